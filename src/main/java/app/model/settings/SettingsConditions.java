package app.model.settings;

import com.ralvetro.crypttalk.models.settings.SecuritySettingsConditions;

import lombok.Builder;
import lombok.Getter;

/**
 * The conditions of the settings pages that take them, built once by SettingsFragment.
 */
@Getter
@Builder(setterPrefix = "set")
public class SettingsConditions {
    public SecuritySettingsConditions securityConditions;
    public MessageSettingsConditions messageConditions;
    public DiagnosticsSettingsConditions diagnosticsConditions;
}
