/*
 * Keeps server-supplied parameters as a list, persisted in SharedPreferences under "Parameters" as
 * a Gson JSON array. Loading and saving both pass through applyUseTurnSetting, which overwrites
 * the "UseTurn" entry with the local relay-server preference, defaulting to true. Lookups search
 * the list by name, fall back to built-in defaults, and return null when neither has the name.
 */
package com.ralvetro.crypttalk.managers;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.service.bean.Parameter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RemoteParametersManager {

    public SharedPreferences preferences;
    public List<Parameter> parameters;

    public RemoteParametersManager(SharedPreferences preferences) {
        this.preferences = preferences;
        // Starts empty, so lookups fall back to the defaults when nothing has been stored.
        parameters = new ArrayList<>();
        loadParameters();
    }

    public List<Parameter> getParameters() {
        return parameters;
    }

    public void loadParameters() {
        Gson gson = new Gson();
        String jsonParams = preferences.getString("Parameters", null);

        if (jsonParams != null) {
            // Arrays.asList gives a fixed-size list backed by the array: entries can be changed in
            // place, but none can be added or removed.
            parameters = Arrays.asList(gson.fromJson(jsonParams, Parameter[].class));

            applyUseTurnSetting();
        }
    }

    public final void applyUseTurnSetting() {
        boolean enableRelayServer = preferences.getBoolean(
                CryptTalkApplication.getAppContext().getString(R.string.enable_relay_server_key), true);

        // Only the first "UseTurn" entry is changed; if the list has none, nothing is added.
        for (Parameter param : parameters) {
            if ("UseTurn".equals(param.name())) {
                param.value(Boolean.toString(enableRelayServer));
                break;
            }
        }
    }

    public void setParameters(List<Parameter> allParam) {
        if (parameters == null) {
            return;
        }
        parameters = allParam;

        applyUseTurnSetting();

        Gson gson = new Gson();

        // Saved after the UseTurn override, so the stored JSON already holds the local relay
        // setting.
        String jsonParams = gson.toJson(parameters.toArray(), Parameter[].class);
        preferences.edit().putString("Parameters", jsonParams).apply();
    }

    /**
     * Linear search of the defaults: "KexPoolSize" gives "30", while a name not listed gives null.
     */
    public final String getDefaultValue(String paramName) {
        String result = null;

        for (RemoteParameterDefaults def : RemoteParameterDefaults.values()) {
            if (def.getName().equals(paramName)) {
                result = def.getValue();
                break;
            }
        }

        return result;
    }

    /**
     * A stored entry wins whatever its value; defaults apply only when no entry has that name.
     */
    public String getParameterValue(String paramName) {
        if (parameters != null && parameters.size() > 0) {
            for (Parameter p : parameters) {
                if (p.name().equals(paramName)) {
                    return p.value();
                }
            }
        }
        return getDefaultValue(paramName);
    }

    /**
     * Fallbacks for names missing from the stored list. Every value is a string that callers must
     * parse themselves, for example PasscodeTimeout "86400".
     */
    private enum RemoteParameterDefaults {
        DEFAULT_MAX_FILE_SIZE("MaxFileSize", "10M"),
        DEFAULT_ALLOWED_FILE_TYPES("AllowedFileTypes", ".jpg:image/jpeg;.png:image/png;.txt:text/plain;.pdf:application/pdf"),
        DEFAULT_PASSCODE_TIMEOUT("PasscodeTimeout", "86400"),
        DEFAULT_FILE_TRANSFER_ENABLED("FileTransferEnabled", "false"),
        DEFAULT_BROADCAST_MESSAGE_ENABLED("BroadcastMessageEnabled", "false"),
        DEFAULT_BUG_REPORT_SERVICE("AbsBugReportEnabled", "false"),
        DEFAULT_KEX_POOL_SIZE("KexPoolSize", "30");

        public String name;
        public String value;

        RemoteParameterDefaults(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
