/*
 * Checks in one Robolectric test that every layout holds the views its bindings read. The first
 * pass walks every layout id the data-binding mapper knows, builds its binding from a fresh
 * inflation and looks for view fields left null. The second pass walks a hand-kept table of
 * ButterKnife layouts and constructs each *_ViewBinding against a new target and a fresh
 * inflation. Both passes share one themed inflater and one parent and add to one failure list
 * instead of stopping, so a single run reports every broken layout before the final assertion.
 */
package com.ralvetro.crypttalk;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import app.databinding.LayoutBinderMapper;
import com.ralvetro.crypttalk.activities.BroadcastMessageActivity;
import com.ralvetro.crypttalk.activities.BugReportActivity;
import com.ralvetro.crypttalk.activities.BugReportActivity_ViewBinding;
import com.ralvetro.crypttalk.activities.CallActivity;
import com.ralvetro.crypttalk.activities.ContactPickerActivity;
import com.ralvetro.crypttalk.activities.EnrollmentActivity;
import com.ralvetro.crypttalk.activities.EnrollmentActivityBase_ViewBinding;
import com.ralvetro.crypttalk.activities.MainActivity;
import com.ralvetro.crypttalk.activities.MainActivity_ViewBinding;
import com.ralvetro.crypttalk.activities.PasscodeActivity;
import com.ralvetro.crypttalk.activities.PasscodeActivity_ViewBinding;
import com.ralvetro.crypttalk.activities.SecuredActivity_ViewBinding;
import com.ralvetro.crypttalk.adapters.CallHistoryAdapter;
import com.ralvetro.crypttalk.adapters.CallHistoryAdapter$ViewHolder_ViewBinding;
import com.ralvetro.crypttalk.adapters.ConferenceParticipantsAdapter;
import com.ralvetro.crypttalk.adapters.ConferenceParticipantsAdapter$ViewHolder_ViewBinding;
import com.ralvetro.crypttalk.adapters.ContactListAdapter;
import com.ralvetro.crypttalk.adapters.ContactListAdapter$ViewHolder_ViewBinding;
import com.ralvetro.crypttalk.adapters.ContactPickerAdapter;
import com.ralvetro.crypttalk.adapters.ContactPickerAdapter$MultiContactViewHolder_ViewBinding;
import com.ralvetro.crypttalk.adapters.ContactSearchAdapter;
import com.ralvetro.crypttalk.adapters.ContactSearchAdapter$ViewHolder_ViewBinding;
import com.ralvetro.crypttalk.adapters.NotificationAdapter;
import com.ralvetro.crypttalk.adapters.NotificationAdapter$ClickableViewHolder_ViewBinding;
import com.ralvetro.crypttalk.adapters.PickedFilesAdapter;
import com.ralvetro.crypttalk.adapters.PickedFilesAdapter$ViewHolder_ViewBinding;
import com.ralvetro.crypttalk.adapters.SubscriptionAdapter;
import com.ralvetro.crypttalk.adapters.SubscriptionAdapter$CardViewHolder_ViewBinding;
import com.ralvetro.crypttalk.adapters.SubscriptionAdapter$InfoViewHolder_ViewBinding;
import com.ralvetro.crypttalk.adapters.broadcastmessage.BroadcastMessageListAdapter;
import com.ralvetro.crypttalk.adapters.broadcastmessage.BroadcastMessageListAdapter$ViewHolder_ViewBinding;
import com.ralvetro.crypttalk.adapters.message.ConversationAdapter;
import com.ralvetro.crypttalk.adapters.message.ConversationAdapter$GeneralViewHolder_ViewBinding;
import com.ralvetro.crypttalk.adapters.message.ConversationListAdapter;
import com.ralvetro.crypttalk.adapters.message.ConversationListAdapter$ViewHolder_ViewBinding;
import com.ralvetro.crypttalk.fragments.CallDetailFragment;
import com.ralvetro.crypttalk.fragments.CallDetailFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.CallHistoryFragment;
import com.ralvetro.crypttalk.fragments.CallHistoryFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.LoginFragment;
import com.ralvetro.crypttalk.fragments.LoginFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageFragment;
import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageListFragment;
import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageListFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.broadcastmessage.CreateBroadcastMessageListFragment;
import com.ralvetro.crypttalk.fragments.broadcastmessage.CreateBroadcastMessageListFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.calls.ConferenceCallFragment;
import com.ralvetro.crypttalk.fragments.calls.ConferenceCallFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.calls.ConferenceParticipantsFragment;
import com.ralvetro.crypttalk.fragments.calls.ConferenceParticipantsFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.calls.EncryptedCallFragment;
import com.ralvetro.crypttalk.fragments.calls.EncryptedCallFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.calls.ReceiveIncomingCallFragment;
import com.ralvetro.crypttalk.fragments.calls.ReceiveIncomingCallFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.contact.ContactDetailFragment;
import com.ralvetro.crypttalk.fragments.contact.ContactDetailFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.contact.ContactListFragment;
import com.ralvetro.crypttalk.fragments.contact.ContactListFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.enrollment.ActivationCodeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.ActivationCodeFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.enrollment.LandingFragment;
import com.ralvetro.crypttalk.fragments.enrollment.LandingFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.enrollment.RootBlockedFragment;
import com.ralvetro.crypttalk.fragments.enrollment.RootBlockedFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.enrollment.RootDeclinedFragment;
import com.ralvetro.crypttalk.fragments.enrollment.RootDeclinedFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.enrollment.RootDetectedFragment;
import com.ralvetro.crypttalk.fragments.enrollment.RootDetectedFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.enrollment.SetupFingerprintFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SetupFingerprintFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.enrollment.SetupMicrophoneFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SetupMicrophoneFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.enrollment.SetupPasscodeDescriptionFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SetupPasscodeDescriptionFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.enrollment.SetupPasscodeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SetupPasscodeFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.enrollment.SignInFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SignInFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.enrollment.ThankYouFragment;
import com.ralvetro.crypttalk.fragments.enrollment.ThankYouFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.enrollment.WelcomeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.WelcomeFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.enrollment.lite.RegistrationEmailFragment;
import com.ralvetro.crypttalk.fragments.enrollment.lite.RegistrationEmailFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.enrollment.lite.RegistrationNameFragment;
import com.ralvetro.crypttalk.fragments.enrollment.lite.RegistrationNameFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.enrollment.lite.VerificationCodeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.lite.VerificationCodeFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.invitation.ConnectWithCodeFragment;
import com.ralvetro.crypttalk.fragments.invitation.ConnectWithCodeFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.invitation.InviteByEmailFragment;
import com.ralvetro.crypttalk.fragments.invitation.InviteByEmailFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.message.ConversationFragment;
import com.ralvetro.crypttalk.fragments.message.ConversationFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.message.ConversationListFragment;
import com.ralvetro.crypttalk.fragments.message.ConversationListFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.message.FilePreviewFragment;
import com.ralvetro.crypttalk.fragments.message.FilePreviewFragment_ViewBinding;

/**
 * Inflates layouts under the app theme and binds them the way the app does: every data-binding
 * layout through app.databinding.LayoutBinderMapper, every ButterKnife layout through its
 * *_ViewBinding class (built here directly, as ButterKnife.bind passes silently when it finds none).
 * A layout that lacks a view a binding reads, or has it under another type, makes the binding
 * throw or leaves a view field of the data binding null.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /**
     * A single test covers all layouts, so its failure message lists every problem found in the
     * run rather than only the first.
     */
    @Test
    public void everyBoundViewIsInItsLayout() {
        // Inflation goes through the app theme, so attribute references in the layouts resolve as
        // they do in the app. A layout that still cannot be inflated is recorded as a failure,
        // like a missing view.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Passed to every inflate call with attachToRoot false. The parent supplies layout params
        // for each root view, but the inflate calls here add nothing to it, so one parent serves
        // every layout and every view holder.
        ViewGroup parent = new FrameLayout(inflater.getContext());
        // Each entry reads "layout: reason", with the binding class added in the second pass, so a
        // failing run names both the layout file and the binding.
        List<String> failures = new ArrayList<>();

        // One mapper instance serves all layouts; getDataBinder picks the binding class by the
        // layout id passed in.
        LayoutBinderMapper mapper = new LayoutBinderMapper();
        // layoutIds is walked by index and only its keys are used; its values play no part in this
        // test.
        for (int i = 0; i < LayoutBinderMapper.layoutIds.size(); i++) {
            // keyAt gives the layout resource id stored at this index.
            int layout = LayoutBinderMapper.layoutIds.keyAt(i);
            // The resource entry name, such as fragment_sign_in, makes failures readable. An id
            // with no resource would throw here, outside the try, and end the test at once.
            String name = inflater.getContext().getResources().getResourceEntryName(layout);
            // A failure in one layout is recorded and the loop goes on, so every layout is
            // inflated and bound on its own.
            try {
                // The null component is passed through to the mapper, and the binding's
                // constructor reads views from the freshly inflated tree. If the mapper returns
                // null for this layout, getClass on the next line throws NullPointerException,
                // which is caught and recorded.
                ViewDataBinding binding = mapper.getDataBinder(null, inflater.inflate(layout, parent, false), layout);
                // getFields yields the public fields of the binding class and of its superclasses,
                // which is where generated bindings expose their views.
                for (Field field : binding.getClass().getFields()) {
                    // Only fields whose type is View or a subclass are checked, so fields of other
                    // types, such as included bindings, are skipped. field.get may throw
                    // IllegalAccessException, which the ReflectiveOperationException catch
                    // records.
                    if (View.class.isAssignableFrom(field.getType()) && field.get(binding) == null) {
                        // Every null view field adds its own entry, so one layout can report
                        // several missing views.
                        failures.add(name + ": no view for " + field.getName());
                    }
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                // Catching RuntimeException covers inflation errors and exceptions thrown inside
                // the binding, and the loop goes on with the next layout.
                failures.add(name + ": " + e);
            }
        }

        // Targets built with their no-arg constructors: the bindings only set fields and listeners
        // on them. Adapter view holders come from onCreateViewHolder, as some holder classes are
        // package-private. Activities without a binding class of their own get their superclass's
        // from ButterKnife.bind.
        record Bound(int layout, Class<?> binding, Supplier<?> target) {}
        // Each entry pairs a layout with the binding class ButterKnife would use for it and a
        // supplier of the target. A layout may appear more than once, as fragment_conversation
        // does for two fragments, and one binding class may serve several layouts, as
        // SecuredActivity_ViewBinding does for three activities. The view type passed to
        // onCreateViewHolder must make the adapter build the holder whose binding is named in the
        // same entry, such as 1 and 2 for SubscriptionAdapter's card and info holders. Nothing
        // finds ButterKnife layouts automatically, so a new one needs its own entry here.
        List<Bound> butterKnife = List.of(
                new Bound(R.layout.activity_main, MainActivity_ViewBinding.class, MainActivity::new),
                new Bound(R.layout.activity_passcode, PasscodeActivity_ViewBinding.class, PasscodeActivity::new),
                new Bound(R.layout.activity_bug_report, BugReportActivity_ViewBinding.class, BugReportActivity::new),
                new Bound(R.layout.activity_broadcast_message, SecuredActivity_ViewBinding.class, BroadcastMessageActivity::new),
                new Bound(R.layout.activity_contact_picker, SecuredActivity_ViewBinding.class, ContactPickerActivity::new),
                new Bound(R.layout.activity_call, SecuredActivity_ViewBinding.class, CallActivity::new),
                new Bound(R.layout.activity_enrollment, EnrollmentActivityBase_ViewBinding.class, EnrollmentActivity::new),
                new Bound(R.layout.fragment_conversation, ConversationFragment_ViewBinding.class, ConversationFragment::new),
                new Bound(R.layout.fragment_conversation, BroadcastMessageFragment_ViewBinding.class, BroadcastMessageFragment::new),
                new Bound(R.layout.fragment_create_broadcast_message_list, CreateBroadcastMessageListFragment_ViewBinding.class, CreateBroadcastMessageListFragment::new),
                new Bound(R.layout.fragment_broadcast_message_list, BroadcastMessageListFragment_ViewBinding.class, BroadcastMessageListFragment::new),
                new Bound(R.layout.fragment_setup_passcode, SetupPasscodeFragment_ViewBinding.class, SetupPasscodeFragment::new),
                new Bound(R.layout.fragment_setup_microphone, SetupMicrophoneFragment_ViewBinding.class, SetupMicrophoneFragment::new),
                new Bound(R.layout.fragment_verification_code, VerificationCodeFragment_ViewBinding.class, VerificationCodeFragment::new),
                new Bound(R.layout.fragment_registration_email, RegistrationEmailFragment_ViewBinding.class, RegistrationEmailFragment::new),
                new Bound(R.layout.fragment_registration_name, RegistrationNameFragment_ViewBinding.class, RegistrationNameFragment::new),
                new Bound(R.layout.fragment_root_detected, RootDetectedFragment_ViewBinding.class, RootDetectedFragment::new),
                new Bound(R.layout.fragment_fingerprint, SetupFingerprintFragment_ViewBinding.class, SetupFingerprintFragment::new),
                new Bound(R.layout.fragment_thank_you, ThankYouFragment_ViewBinding.class, ThankYouFragment::new),
                new Bound(R.layout.fragment_root_declined, RootDeclinedFragment_ViewBinding.class, RootDeclinedFragment::new),
                new Bound(R.layout.fragment_sign_in, SignInFragment_ViewBinding.class, SignInFragment::new),
                new Bound(R.layout.fragment_setup_passcode_description, SetupPasscodeDescriptionFragment_ViewBinding.class, SetupPasscodeDescriptionFragment::new),
                new Bound(R.layout.fragment_root_blocked, RootBlockedFragment_ViewBinding.class, RootBlockedFragment::new),
                new Bound(R.layout.fragment_activation_code, ActivationCodeFragment_ViewBinding.class, ActivationCodeFragment::new),
                new Bound(R.layout.fragment_welcome, WelcomeFragment_ViewBinding.class, WelcomeFragment::new),
                new Bound(R.layout.fragment_landing, LandingFragment_ViewBinding.class, LandingFragment::new),
                new Bound(R.layout.fragment_conference_participants, ConferenceParticipantsFragment_ViewBinding.class, ConferenceParticipantsFragment::new),
                new Bound(R.layout.fragment_conference_call, ConferenceCallFragment_ViewBinding.class, ConferenceCallFragment::new),
                new Bound(R.layout.fragment_receive_incoming_call, ReceiveIncomingCallFragment_ViewBinding.class, ReceiveIncomingCallFragment::new),
                new Bound(R.layout.fragment_encrypted_call, EncryptedCallFragment_ViewBinding.class, EncryptedCallFragment::new),
                new Bound(R.layout.fragment_login, LoginFragment_ViewBinding.class, LoginFragment::new),
                new Bound(R.layout.fragment_connect_with_code, ConnectWithCodeFragment_ViewBinding.class, ConnectWithCodeFragment::new),
                new Bound(R.layout.fragment_invite_by_email, InviteByEmailFragment_ViewBinding.class, InviteByEmailFragment::new),
                new Bound(R.layout.fragment_contact_list, ContactListFragment_ViewBinding.class, ContactListFragment::new),
                new Bound(R.layout.fragment_contact_detail, ContactDetailFragment_ViewBinding.class, ContactDetailFragment::new),
                new Bound(R.layout.fragment_message, ConversationListFragment_ViewBinding.class, ConversationListFragment::new),
                new Bound(R.layout.fragment_file_preview, FilePreviewFragment_ViewBinding.class, FilePreviewFragment::new),
                new Bound(R.layout.fragment_call_history, CallHistoryFragment_ViewBinding.class, CallHistoryFragment::new),
                new Bound(R.layout.fragment_call_detail, CallDetailFragment_ViewBinding.class, CallDetailFragment::new),
                new Bound(R.layout.contact_list_item, ContactListAdapter$ViewHolder_ViewBinding.class,
                        () -> new ContactListAdapter(new ContactListFragment(), List.of(), null).onCreateViewHolder(parent, 0)),
                new Bound(R.layout.broadcast_message_list_item, BroadcastMessageListAdapter$ViewHolder_ViewBinding.class,
                        () -> new BroadcastMessageListAdapter(new BroadcastMessageListFragment(), List.of()).onCreateViewHolder(parent, 0)),
                new Bound(R.layout.contact_search_item, ContactSearchAdapter$ViewHolder_ViewBinding.class,
                        () -> new ContactSearchAdapter(null).onCreateViewHolder(parent, 0)),
                new Bound(R.layout.multi_contact_picker_item, ContactPickerAdapter$MultiContactViewHolder_ViewBinding.class,
                        () -> new ContactPickerAdapter(null, List.of(), null, true).onCreateViewHolder(parent, 0)),
                new Bound(R.layout.conversation_list_item, ConversationListAdapter$ViewHolder_ViewBinding.class,
                        () -> new ConversationListAdapter(new ConversationListFragment(), List.of()).onCreateViewHolder(parent, 0)),
                new Bound(R.layout.conversation_general_item, ConversationAdapter$GeneralViewHolder_ViewBinding.class,
                        () -> new ConversationAdapter(new ConversationFragment(), List.of(), null).onCreateViewHolder(parent, 1)),
                new Bound(R.layout.clickable_notification_list_item, NotificationAdapter$ClickableViewHolder_ViewBinding.class,
                        () -> new NotificationAdapter(null, List.of()).onCreateViewHolder(parent, 2)),
                new Bound(R.layout.subscription_card_item, SubscriptionAdapter$CardViewHolder_ViewBinding.class,
                        () -> new SubscriptionAdapter(null, List.of()).onCreateViewHolder(parent, 1)),
                new Bound(R.layout.subscription_info_item, SubscriptionAdapter$InfoViewHolder_ViewBinding.class,
                        () -> new SubscriptionAdapter(null, List.of()).onCreateViewHolder(parent, 2)),
                new Bound(R.layout.call_history_list_item, CallHistoryAdapter$ViewHolder_ViewBinding.class,
                        () -> new CallHistoryAdapter(new CallHistoryFragment(), List.of()).onCreateViewHolder(parent, 0)),
                new Bound(R.layout.conference_participants_list_item, ConferenceParticipantsAdapter$ViewHolder_ViewBinding.class,
                        () -> new ConferenceParticipantsAdapter(inflater.getContext(), List.of(), null).onCreateViewHolder(parent, 0)),
                new Bound(R.layout.picked_files_list_item, PickedFilesAdapter$ViewHolder_ViewBinding.class,
                        () -> new PickedFilesAdapter(null, List.of()).onCreateViewHolder(parent, 0)));
        // A fresh inflation and a fresh target are made for every entry.
        for (Bound bound : butterKnife) {
            // Computed outside the try, as in the first pass, so a table entry with an unknown
            // layout id ends the test at once.
            String name = inflater.getContext().getResources().getResourceEntryName(bound.layout());
            // target().get() runs inside the try, so a target whose constructor or
            // onCreateViewHolder throws is recorded against this entry instead of ending the test.
            try {
                // Uses the first public constructor and passes it the target and the inflated
                // view, so it relies on that constructor taking (target, View). The binding then
                // runs its lookups and sets its listeners as in the app. For an activity the views
                // come from the inflated layout, not from the activity's window, so the activity
                // needs no setContentView. A mismatched target or argument list throws
                // IllegalArgumentException, which the second catch records.
                bound.binding().getConstructors()[0].newInstance(bound.target().get(), inflater.inflate(bound.layout(), parent, false));
            } catch (InvocationTargetException e) {
                // Exceptions thrown inside the binding's constructor arrive wrapped, and getCause
                // gives the real error, such as the IllegalStateException from a required lookup
                // whose id is missing. This catch has to stay before the
                // ReflectiveOperationException one, because the compiler rejects a subclass catch
                // placed after its superclass.
                failures.add(name + " (" + bound.binding().getSimpleName() + "): " + e.getCause());
            } catch (ReflectiveOperationException | RuntimeException e) {
                // Covers instantiation and access errors, wrong arguments, and runtime errors from
                // the supplier or from inflation.
                failures.add(name + " (" + bound.binding().getSimpleName() + "): " + e);
            }
        }
        // Comparing with an empty list, rather than checking isEmpty, makes a failure print the
        // whole list of problems.
        assertEquals(Collections.emptyList(), failures);
    }
}
