/*
 * Maps each of 32 layout resources to the binding class for its inflated views, and converts
 * between layout ids, root-view tag strings and numeric binding-property ids for androidx data
 * binding, whose DataBinderMapper methods it overrides. The outer static block numbers the layouts
 * 1 to 32 in layoutIds. getDataBinder turns a layout id into that number, checks the root view's
 * tag against the expected string and constructs the matching binding. getLayoutId works the other
 * way, from tag string to layout id, through LayoutTags, and convertBrIdToString reads names from
 * BrIdNames. All state is static tables filled during class initialization and only read by the
 * methods shown.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.ralvetro.crypttalk.R;

import app.ui.binding.ActivityPasscodeBindingImpl;
import app.ui.binding.BroadcastMessageListItemBindingImpl;
import app.ui.binding.CallDetailListItemBindingImpl;
import app.ui.binding.CallHistoryItemBinding;
import app.ui.binding.ClickableNotificationListItemBindingImpl;
import app.ui.binding.CallItemBindingImpl;
import app.ui.binding.ContactListItemBindingImpl;
import app.ui.binding.ContactSearchItemBindingImpl;
import app.ui.binding.MessageStatusBindingImpl;
import app.ui.binding.FileMessageItemBindingImpl;
import app.ui.binding.ConversationListItemBindingImpl;
import app.ui.binding.ConversationStateItemBindingImpl;
import app.ui.binding.SummaryBinding;
import app.ui.binding.CallStateBindingImpl;
import app.ui.binding.CallControlsBindingImpl;
import app.ui.binding.LoadingCallBinding;
import app.ui.binding.CallItemsBindingImpl;
import app.ui.binding.CallDetailsBindingImpl;
import app.ui.binding.CallControlsBinding2;
import app.ui.binding.ThemedFullScreenBinding;
import app.ui.binding.ThemedFullScreenAltBinding;
import app.ui.binding.ButtonBarBinding;
import app.ui.binding.NotificationTextItemBinding;
import app.ui.binding.ContactPickerItemBinding;
import app.ui.binding.FileCardItemBinding;
import app.ui.binding.ContactItemBindingImpl;
import app.ui.binding.SingleContactPickerItemBindingImpl;
import app.ui.binding.SingleLineDetailListItemBindingImpl;
import app.ui.binding.SubscriptionCardItemBindingImpl;
import app.ui.binding.SubscriptionInfoItemBindingImpl;
import app.ui.binding.SubscriptionLabelItemBindingImpl;
import app.ui.binding.TwoLineDetailListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The layoutIds table, the tag table and the switch in getDataBinder must agree. A new layout
 * needs three things: an index in layoutIds, a "layout/<name>_0" key in tagsByLayout, and a case
 * with the same index. If a piece is left out, lookups for that layout return null or 0, or throw.
 */
public class LayoutBinderMapper extends DataBinderMapper {
    // Maps layout resource ids to the internal indices used by getDataBinder.
    public static final SparseIntArray layoutIds = new SparseIntArray(32);

    /**
     * Holder class whose static initializer runs the first time tagsByLayout is read, which in
     * this class happens only in getLayoutId. The tag table is therefore built on demand, not when
     * LayoutBinderMapper itself loads.
     */
    private static class LayoutTags {
        /**
         * Keys are the tag strings carried by bound layout roots, each "layout/" plus the layout
         * name plus "_0". Values are the R.layout ids. Each key names the same layout as its
         * value, and the keys cover the same 32 layouts as layoutIds.
         */
        public static final HashMap<String, Integer> tagsByLayout = new HashMap<>(32);

        static {
            // Example entry: the exact tag "layout/activity_passcode_0" resolves to
            // R.layout.activity_passcode. The string "layout/activity_passcode" without the suffix
            // is absent, so getLayoutId returns 0 for it.
            tagsByLayout.put("layout/activity_passcode_0", R.layout.activity_passcode);
            tagsByLayout.put("layout/broadcast_message_list_item_0", R.layout.broadcast_message_list_item);
            tagsByLayout.put("layout/call_detail_list_item_0", R.layout.call_detail_list_item);
            tagsByLayout.put("layout/call_history_list_item_0", R.layout.call_history_list_item);
            tagsByLayout.put("layout/clickable_notification_list_item_0", R.layout.clickable_notification_list_item);
            tagsByLayout.put("layout/conference_participants_list_item_0", R.layout.conference_participants_list_item);
            tagsByLayout.put("layout/contact_list_item_0", R.layout.contact_list_item);
            tagsByLayout.put("layout/contact_search_item_0", R.layout.contact_search_item);
            tagsByLayout.put("layout/conversation_date_item_0", R.layout.conversation_date_item);
            tagsByLayout.put("layout/conversation_general_item_0", R.layout.conversation_general_item);
            tagsByLayout.put("layout/conversation_list_item_0", R.layout.conversation_list_item);
            tagsByLayout.put("layout/conversation_state_item_0", R.layout.conversation_state_item);
            tagsByLayout.put("layout/fragment_about_settings_0", R.layout.fragment_about_settings);
            tagsByLayout.put("layout/fragment_conference_call_0", R.layout.fragment_conference_call);
            tagsByLayout.put("layout/fragment_encrypted_call_0", R.layout.fragment_encrypted_call);
            tagsByLayout.put("layout/fragment_encrypting_call_0", R.layout.fragment_encrypting_call);
            tagsByLayout.put("layout/fragment_multiple_call_0", R.layout.fragment_multiple_call);
            tagsByLayout.put("layout/fragment_prepare_call_0", R.layout.fragment_prepare_call);
            tagsByLayout.put("layout/fragment_receive_incoming_call_0", R.layout.fragment_receive_incoming_call);
            tagsByLayout.put("layout/fragment_root_blocked_0", R.layout.fragment_root_blocked);
            tagsByLayout.put("layout/fragment_root_declined_0", R.layout.fragment_root_declined);
            tagsByLayout.put("layout/fragment_root_detected_0", R.layout.fragment_root_detected);
            tagsByLayout.put("layout/informal_notification_list_item_0", R.layout.informal_notification_list_item);
            tagsByLayout.put("layout/multi_contact_picker_item_0", R.layout.multi_contact_picker_item);
            tagsByLayout.put("layout/picked_files_list_item_0", R.layout.picked_files_list_item);
            tagsByLayout.put("layout/settings_list_item_0", R.layout.settings_list_item);
            tagsByLayout.put("layout/single_contact_picker_item_0", R.layout.single_contact_picker_item);
            tagsByLayout.put("layout/single_line_detail_list_item_0", R.layout.single_line_detail_list_item);
            tagsByLayout.put("layout/subscription_card_item_0", R.layout.subscription_card_item);
            tagsByLayout.put("layout/subscription_info_item_0", R.layout.subscription_info_item);
            tagsByLayout.put("layout/subscription_label_item_0", R.layout.subscription_label_item);
            tagsByLayout.put("layout/two_line_detail_list_item_0", R.layout.two_line_detail_list_item);
        }

        public LayoutTags() {}
    }

    static {
        // Indices start at 1 because SparseIntArray.get returns 0 for a missing key. getDataBinder
        // relies on that to tell an unknown layout (0) from a known one (1 to 32). Each index here
        // must equal the case label in getDataBinder that handles the same layout.
        layoutIds.put(R.layout.activity_passcode, 1);
        layoutIds.put(R.layout.broadcast_message_list_item, 2);
        layoutIds.put(R.layout.call_detail_list_item, 3);
        layoutIds.put(R.layout.call_history_list_item, 4);
        layoutIds.put(R.layout.clickable_notification_list_item, 5);
        layoutIds.put(R.layout.conference_participants_list_item, 6);
        layoutIds.put(R.layout.contact_list_item, 7);
        layoutIds.put(R.layout.contact_search_item, 8);
        layoutIds.put(R.layout.conversation_date_item, 9);
        layoutIds.put(R.layout.conversation_general_item, 10);
        layoutIds.put(R.layout.conversation_list_item, 11);
        layoutIds.put(R.layout.conversation_state_item, 12);
        layoutIds.put(R.layout.fragment_about_settings, 13);
        layoutIds.put(R.layout.fragment_conference_call, 14);
        layoutIds.put(R.layout.fragment_encrypted_call, 15);
        layoutIds.put(R.layout.fragment_encrypting_call, 16);
        layoutIds.put(R.layout.fragment_multiple_call, 17);
        layoutIds.put(R.layout.fragment_prepare_call, 18);
        layoutIds.put(R.layout.fragment_receive_incoming_call, 19);
        layoutIds.put(R.layout.fragment_root_blocked, 20);
        layoutIds.put(R.layout.fragment_root_declined, 21);
        layoutIds.put(R.layout.fragment_root_detected, 22);
        layoutIds.put(R.layout.informal_notification_list_item, 23);
        layoutIds.put(R.layout.multi_contact_picker_item, 24);
        layoutIds.put(R.layout.picked_files_list_item, 25);
        layoutIds.put(R.layout.settings_list_item, 26);
        layoutIds.put(R.layout.single_contact_picker_item, 27);
        layoutIds.put(R.layout.single_line_detail_list_item, 28);
        layoutIds.put(R.layout.subscription_card_item, 29);
        layoutIds.put(R.layout.subscription_info_item, 30);
        layoutIds.put(R.layout.subscription_label_item, 31);
        layoutIds.put(R.layout.two_line_detail_list_item, 32);
    }

    /**
     * Returns the other mappers the framework should also consult, here a single
     * DataBinderMapperImpl from androidx.databinding.library.baseAdapters. Each call creates a new
     * list and a new mapper instance.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single root view. The layout id is turned into an index through
     * layoutIds, the index picks a case, and that case accepts only the one tag string for its
     * layout. A known layout with the right tag gets a new binding object, and a layout absent
     * from layoutIds gets null. A known layout whose view has no tag raises RuntimeException, and
     * a present but different tag raises IllegalArgumentException. Example:
     * R.layout.contact_list_item maps to 7, so a root tagged "layout/contact_list_item_0" yields a
     * ContactListItemBindingImpl, while "layout/contact_list_item_1" throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Missing keys read as 0, so a layout not registered in the static block skips the whole
        // if and ends at the null return instead of being rejected.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for registered layouts; views of other layouts may carry any
            // tag or none.
            final Object tag = view.getTag();
            // A view without a tag cannot be matched to any case. It is rejected with a plain
            // RuntimeException, separate from the IllegalArgumentException used for a wrong tag.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Cases 1 to 32 cover every index stored in layoutIds, and each case either returns or
            // throws. For a registered layout the switch never falls through, so the final null
            // return is reached only when the outer if fails.
            switch(localizedLayoutId) {
                case 1: {
                    // equals is called on the literal, so a tag of any type can be compared. A
                    // non-String tag never matches and goes to the exception below.
                    if ("layout/activity_passcode_0".equals(tag)) {
                        return new ActivityPasscodeBindingImpl(bindingComponent, view);
                    }
                    // The message names both the expected layout and the tag actually found, which
                    // is the only clue to which layout the view really came from.
                    throw new IllegalArgumentException("The tag for activity_passcode is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/broadcast_message_list_item_0".equals(tag)) {
                        return new BroadcastMessageListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for broadcast_message_list_item is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/call_detail_list_item_0".equals(tag)) {
                        return new CallDetailListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for call_detail_list_item is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/call_history_list_item_0".equals(tag)) {
                        return new CallHistoryItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for call_history_list_item is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/clickable_notification_list_item_0".equals(tag)) {
                        return new ClickableNotificationListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for clickable_notification_list_item is invalid. Received: " + tag);
                }
                // Index 6 is conference_participants_list_item, bound by CallItemBindingImpl. The
                // pairing between layout and binding class is fixed only by these case bodies, so
                // renaming either side means editing the case.
                case 6: {
                    if ("layout/conference_participants_list_item_0".equals(tag)) {
                        return new CallItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for conference_participants_list_item is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/contact_list_item_0".equals(tag)) {
                        return new ContactListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for contact_list_item is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/contact_search_item_0".equals(tag)) {
                        return new ContactSearchItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for contact_search_item is invalid. Received: " + tag);
                }
                // Case 9 pairs conversation_date_item with MessageStatusBindingImpl, and case 10
                // pairs conversation_general_item with FileMessageItemBindingImpl. The tag string
                // checked and the class built must both belong to the layout named in layoutIds
                // for that index.
                case 9: {
                    if ("layout/conversation_date_item_0".equals(tag)) {
                        return new MessageStatusBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for conversation_date_item is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/conversation_general_item_0".equals(tag)) {
                        return new FileMessageItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for conversation_general_item is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/conversation_list_item_0".equals(tag)) {
                        return new ConversationListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for conversation_list_item is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/conversation_state_item_0".equals(tag)) {
                        return new ConversationStateItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for conversation_state_item is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/fragment_about_settings_0".equals(tag)) {
                        return new SummaryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_about_settings is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/fragment_conference_call_0".equals(tag)) {
                        return new CallStateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_conference_call is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/fragment_encrypted_call_0".equals(tag)) {
                        return new CallControlsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_encrypted_call is invalid. Received: " + tag);
                }
                case 16: {
                    if ("layout/fragment_encrypting_call_0".equals(tag)) {
                        return new LoadingCallBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_encrypting_call is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/fragment_multiple_call_0".equals(tag)) {
                        return new CallItemsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_multiple_call is invalid. Received: " + tag);
                }
                case 18: {
                    if ("layout/fragment_prepare_call_0".equals(tag)) {
                        return new CallDetailsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_prepare_call is invalid. Received: " + tag);
                }
                case 19: {
                    if ("layout/fragment_receive_incoming_call_0".equals(tag)) {
                        return new CallControlsBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_receive_incoming_call is invalid. Received: " + tag);
                }
                case 20: {
                    if ("layout/fragment_root_blocked_0".equals(tag)) {
                        return new ThemedFullScreenBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_root_blocked is invalid. Received: " + tag);
                }
                case 21: {
                    if ("layout/fragment_root_declined_0".equals(tag)) {
                        return new ThemedFullScreenAltBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_root_declined is invalid. Received: " + tag);
                }
                case 22: {
                    if ("layout/fragment_root_detected_0".equals(tag)) {
                        return new ButtonBarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_root_detected is invalid. Received: " + tag);
                }
                case 23: {
                    if ("layout/informal_notification_list_item_0".equals(tag)) {
                        return new NotificationTextItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for informal_notification_list_item is invalid. Received: " + tag);
                }
                case 24: {
                    if ("layout/multi_contact_picker_item_0".equals(tag)) {
                        return new ContactPickerItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for multi_contact_picker_item is invalid. Received: " + tag);
                }
                case 25: {
                    if ("layout/picked_files_list_item_0".equals(tag)) {
                        return new FileCardItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for picked_files_list_item is invalid. Received: " + tag);
                }
                // settings_list_item is index 26 and is bound by ContactItemBindingImpl. The label
                // must stay equal to the value put for R.layout.settings_list_item in the static
                // block, or a settings view would reach the wrong case and throw.
                case 26: {
                    if ("layout/settings_list_item_0".equals(tag)) {
                        return new ContactItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for settings_list_item is invalid. Received: " + tag);
                }
                case 27: {
                    if ("layout/single_contact_picker_item_0".equals(tag)) {
                        return new SingleContactPickerItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for single_contact_picker_item is invalid. Received: " + tag);
                }
                case 28: {
                    if ("layout/single_line_detail_list_item_0".equals(tag)) {
                        return new SingleLineDetailListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for single_line_detail_list_item is invalid. Received: " + tag);
                }
                case 29: {
                    if ("layout/subscription_card_item_0".equals(tag)) {
                        return new SubscriptionCardItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for subscription_card_item is invalid. Received: " + tag);
                }
                case 30: {
                    if ("layout/subscription_info_item_0".equals(tag)) {
                        return new SubscriptionInfoItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for subscription_info_item is invalid. Received: " + tag);
                }
                case 31: {
                    if ("layout/subscription_label_item_0".equals(tag)) {
                        return new SubscriptionLabelItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for subscription_label_item is invalid. Received: " + tag);
                }
                // Index 32 is the highest entry. A further layout would take index 33 in layoutIds
                // and need a case 33 here.
                case 32: {
                    if ("layout/two_line_detail_list_item_0".equals(tag)) {
                        return new TwoLineDetailListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for two_line_detail_list_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached for any layout id that the static block did not register.
        return null;
    }

    /**
     * Variant for a root made of several views. It returns null for a null or empty array and for
     * unregistered layouts. For a registered layout it only requires the first view to have a tag,
     * then returns null, since no binding is constructed from an array here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Checked first so that reading views[0] below cannot throw
        // ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as in the single-view method: 0 means the layout is not registered here.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined; tags on later views in the array are never
            // read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Turns a root-view tag into its layout resource id. Example:
     * "layout/subscription_info_item_0" gives R.layout.subscription_info_item. A null, an unknown
     * string or a name without the "layout/" prefix and "_0" suffix gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // HashMap would accept a null key, but no null entry exists, so this early return gives
        // the same 0 without initializing LayoutTags.
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = LayoutTags.tagsByLayout.get(tag);
        // Unboxing a missing value directly would throw NullPointerException, so absence is mapped
        // to 0 explicitly before the Integer is unboxed.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a binding-property id into its name via BrIdNames. Ids 0 to 63 have names; any other
     * id, negative or larger, yields null because SparseArray.get returns null for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = BrIdNames.namesById.get(localId);
        return tmpVal;
    }

    /**
     * Holder class like LayoutTags. namesById is filled when this class is first used, which here
     * happens only through convertBrIdToString.
     */
    private static class BrIdNames {
        /**
         * Holds 64 entries, ids 0 to 63, so the initial capacity of 65 fits all of them without
         * the array growing.
         */
        public static final SparseArray<String> namesById = new SparseArray<>(65);

        static {
            // Id 0 is "_all", the name androidx data binding uses for a change that affects every
            // property. It sits apart from the named properties 1 to 63.
            namesById.put(0, "_all");
            // Ids run contiguously upward from 1, so the name for id n is the value in the put
            // whose key is n. For example, id 25 gives "vm" and id 27 gives "viewModel".
            namesById.put(1, "fileName");
            namesById.put(2, "resendButtonEnable");
            namesById.put(3, "masked");
            namesById.put(4, "selectable");
            namesById.put(5, "clickable");
            namesById.put(6, "available");
            namesById.put(7, "callType");
            namesById.put(8, "lastMessageDate");
            namesById.put(9, "state");
            namesById.put(10, "notificationViewModel");
            namesById.put(11, "newCallEnabled");
            namesById.put(12, "needBadge");
            namesById.put(13, "contactName");
            namesById.put(14, "count");
            namesById.put(15, "hasUnreadMessages");
            namesById.put(16, "addedByUser");
            namesById.put(17, "settingsViewModel");
            namesById.put(18, "contactViewModel");
            namesById.put(19, "callConnectionIcon");
            namesById.put(20, "broadcastMessageListViewModel");
            namesById.put(21, "secondDuration");
            namesById.put(22, "callConnectionTitle");
            namesById.put(23, "fileSize");
            namesById.put(24, "editMode");
            namesById.put(25, "vm");
            namesById.put(26, "name");
            namesById.put(27, "viewModel");
            namesById.put(28, "stateLabel");
            namesById.put(29, "dateViewModel");
            namesById.put(30, "aboutViewModel");
            namesById.put(31, "rootViewModel");
            namesById.put(32, "declineEnabled");
            namesById.put(33, "detailName");
            namesById.put(34, "displayName");
            namesById.put(35, "pending");
            namesById.put(36, "stateType");
            namesById.put(37, "statusIcon");
            namesById.put(38, "activeCall");
            namesById.put(39, "deleteEnabled");
            namesById.put(40, "enabled");
            namesById.put(41, "result");
            namesById.put(42, "duration");
            namesById.put(43, "highlight");
            namesById.put(44, "generalViewModel");
            namesById.put(45, "resultIcon");
            namesById.put(46, "pickedFileViewModel");
            namesById.put(47, "callQualityTitle");
            namesById.put(48, "timestamp");
            namesById.put(49, "passcodeViewModel");
            namesById.put(50, "fingerprintAvailable");
            namesById.put(51, "firstDuration");
            namesById.put(52, "callViewModel");
            namesById.put(53, "callRecordViewModel");
            namesById.put(54, "editable");
            namesById.put(55, "detailValue");
            namesById.put(56, "errorMessage");
            namesById.put(57, "shieldIcon");
            namesById.put(58, "stateViewModel");
            namesById.put(59, "callHistoryViewModel");
            namesById.put(60, "detailViewModel");
            namesById.put(61, "callQualityIcon");
            namesById.put(62, "fileMessage");
            namesById.put(63, "activated");
        }

        public BrIdNames() {}
    }
}
