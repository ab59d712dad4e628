/*
 * Runs when the user confirms saving their details. It validates the display name, title, first
 * name and last name fields among the fragment's visible items, marks invalid fields and clears
 * errors on the rest, and collects only values that differ from the stored profile. If all are
 * valid and something changed, it writes the changes into the profile, saves it and sends the
 * changed keys; the fragment's update callback then leaves edit mode. With no changes, it leaves
 * edit mode at once.
 */
package app.ui.settings;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.service.bean.ModifyOwnContactDataKeys;
import com.ralvetro.crypttalk.abs.service.bean.Profile;
import com.ralvetro.crypttalk.utils.AlertDialogHandler;
import com.ralvetro.crypttalk.utils.Validator;

import app.model2.InputFieldViewModel;
import app.model2.ItemViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDetailsSaveListener implements AlertDialogHandler.DialogListener {

    public final MyDetailsFragment fragment;

    public MyDetailsSaveListener(MyDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        boolean error = false;
        // This profile receives the changed values below and is then passed to saveProfile and
        // updateProfileKeys.
        Profile profile = fragment.profileManager.getProfile();
        // Keyed by field, so each field appears at most once. HashMap order is unspecified, so the
        // order of fields sent is too.
        Map<ModifyOwnContactDataKeys, String> items = new HashMap<>();
        // Only visible items are checked; read-only fields are held in pendingItems while editing
        // and are not in this list.
        List<ItemViewModel> allItems = MyDetailsFragment.getItems(fragment);

        for (ItemViewModel item : allItems) {
            if (item instanceof InputFieldViewModel) {
                InputFieldViewModel holder = (InputFieldViewModel) item;

                String key = holder.getHint();
                String value = holder.getText();
                // Fields with any other hint are not validated and count as valid, so their error
                // is cleared.
                boolean valid = true;

                // Validate values for: display name, title, first name and last name
                if (key.equals(fragment.getString(R.string.android_contact_display_name))) {
                    if (Validator.isValid(Validator.DataType.DISPLAY_NAME, value)) {
                        // A null profile value counts as a change. For example, if the profile
                        // title is null and the field holds "", equals(null) is false, so "" is
                        // put under TITLE when it passes validation.
                        if (!value.equals(profile.displayName())) {
                            items.put(ModifyOwnContactDataKeys.DISPLAYNAME, value);
                        }
                    } else {
                        valid = false;
                    }
                } else if (key.equals(fragment.getString(R.string.contact_title))) {
                    if (Validator.isValid(Validator.DataType.TITLE, value)) {
                        if (!value.equals(profile.title())) {
                            items.put(ModifyOwnContactDataKeys.TITLE, value);
                        }
                    } else {
                        valid = false;
                    }
                } else if (key.equals(fragment.getString(R.string.contact_first_name))) {
                    if (Validator.isValid(Validator.DataType.FIRST_NAME, value)) {
                        if (!value.equals(profile.firstName())) {
                            items.put(ModifyOwnContactDataKeys.FIRSTNAME, value);
                        }
                    } else {
                        valid = false;
                    }
                } else if (key.equals(fragment.getString(R.string.contact_last_name))) {
                    if (Validator.isValid(Validator.DataType.LAST_NAME, value)) {
                        if (!value.equals(profile.lastName())) {
                            items.put(ModifyOwnContactDataKeys.LASTNAME, value);
                        }
                    } else {
                        valid = false;
                    }
                }

                // If a field is not valid, show error but continue verifying the rest.
                if (!valid) {
                    // Any invalid field blocks the whole save and leaves the screen in edit mode.
                    error = true;
                    // Every invalid field gets the error, not only the first one found.
                    holder.setError(fragment.getString(R.string.global_alert_title_input_error));
                } else {
                    holder.setError(null);
                }
            }
        }

        // If all fields are valid, store the profile and send the changed fields.
        if (!error) {
            // With nothing changed there is no save or update call.
            if (!items.isEmpty()) {
                List<ModifyOwnContactDataKeys> fields = new ArrayList<>();

                // Apply the changed values to the profile.
                for (Map.Entry<ModifyOwnContactDataKeys, String> item : items.entrySet()) {
                    // The switch covers exactly the four keys that can be put into the map above.
                    switch (item.getKey()) {
                        case DISPLAYNAME:
                            profile.displayName(item.getValue());
                            break;
                        case TITLE:
                            profile.title(item.getValue());
                            break;
                        case FIRSTNAME:
                            profile.firstName(item.getValue());
                            break;
                        case LASTNAME:
                            profile.lastName(item.getValue());
                            break;
                    }

                    // fields ends up with the same keys that were applied to the profile.
                    fields.add(item.getKey());
                }

                // Store the updated profile.
                fragment.profileManager.saveProfile(profile);

                // Send the changed fields.
                fragment.contactService.updateProfileKeys(profile, fields,
                        MyDetailsFragment.getUpdateListener(fragment));
            } else {
                // Leaves edit mode directly, because no update callback will arrive to do it.
                MyDetailsFragment.toggleEditMode(fragment);
            }
        }
    }

    @Override
    public void onNegative() {
    }
}
