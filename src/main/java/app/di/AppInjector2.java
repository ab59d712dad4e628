/*
 * Declares member-injection entry points: each overload receives an object that already exists,
 * such as an activity, fragment, messaging service, broadcast receiver or manager, and is meant to
 * fill its injectable fields from the application graph. Java chooses the overload from the
 * argument's static type at the call site, so a call like inject(this) made inside a base class
 * reaches the base-class overload. The base-class overload sees only the fields known to that
 * type. Calls should be made after construction and before the injected fields are first read.
 */
package app.di;

import com.ralvetro.crypttalk.activities.BaseActivity;
import com.ralvetro.crypttalk.activities.BroadcastMessageActivity;
import com.ralvetro.crypttalk.activities.BugReportActivity;
import com.ralvetro.crypttalk.activities.CallActivity;
import com.ralvetro.crypttalk.activities.ContactPickerActivity;
import com.ralvetro.crypttalk.activities.EnrollmentActivity;
import com.ralvetro.crypttalk.activities.EntryActivity;
import com.ralvetro.crypttalk.activities.FilePickerActivity;
import com.ralvetro.crypttalk.activities.LoginActivity;
import com.ralvetro.crypttalk.activities.MainActivity;
import com.ralvetro.crypttalk.activities.PasscodeActivity;
import com.ralvetro.crypttalk.fcm.FcmMessageHandler;
import com.ralvetro.crypttalk.fragments.CallDetailFragment;
import com.ralvetro.crypttalk.fragments.CallHistoryFragment;
import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageFragment;
import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageListFragment;
import com.ralvetro.crypttalk.fragments.broadcastmessage.CreateBroadcastMessageListFragment;
import com.ralvetro.crypttalk.fragments.contact.ContactDetailFragment;
import com.ralvetro.crypttalk.fragments.contact.ContactListFragment;
import com.ralvetro.crypttalk.fragments.enrollment.ActivationCodeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SignInFragment;
import com.ralvetro.crypttalk.fragments.invitation.ConnectWithCodeFragment;
import com.ralvetro.crypttalk.fragments.invitation.InviteByEmailFragment;
import com.ralvetro.crypttalk.fragments.message.BaseConversationFragment;
import com.ralvetro.crypttalk.fragments.message.ConversationFragment;
import com.ralvetro.crypttalk.fragments.message.ConversationListFragment;
import com.ralvetro.crypttalk.fragments.message.FilePreviewFragment;
import com.ralvetro.crypttalk.services.intent.NotificationCancelReceiver;

import app.enrollment.AudioEventSubscriber;
import app.enrollment.BadgeManager;
import app.enrollment.BroadcastListManager;
import app.enrollment.CallHistoryManager;
import app.enrollment.CallManager;
import app.enrollment.ContactManager;
import app.enrollment.LoginManager;
import app.enrollment.NotificationManager2;
import app.enrollment.ProfilePresenter;
import app.enrollment.RecoveryViewModel;
import app.ui.settings.AboutFragment;
import app.ui.settings.ApplicationSettingsFragment;
import app.ui.settings.BasePreferenceFragment;
import app.ui.settings.CallSettingsFragment;
import app.ui.settings.DiagnosticsSettingsFragment;
import app.ui.settings.NotificationsFragment;
import app.ui.settings.MyDetailsFragment;
import app.ui.settings.SecuritySettingsFragment;
import app.ui.settings.SettingsFragment;
import app.ui.settings.SettingsListFragment;
import app.invitation.ui.ContactSearchFragment;
import app.calls.listeners.CallFragment;
import d.d.a.ui.BaseFragment;

/**
 * Groups overloads by caller kind: activities first, then the messaging handler, fragments, the
 * notification receiver, settings fragments, and finally app.enrollment managers that are not UI
 * components.
 */
public interface AppInjector2 {
  /**
   * Any subclass passed here is handled as a BaseActivity, so only fields declared on BaseActivity
   * or its supertypes are covered; a subclass with its own injected fields needs its own overload,
   * as CallActivity and MainActivity have.
   */
  void inject(BaseActivity activity);

  void inject(BroadcastMessageActivity activity);

  void inject(BugReportActivity activity);

  void inject(CallActivity activity);

  void inject(ContactPickerActivity activity);

  void inject(EnrollmentActivity activity);

  void inject(EntryActivity activity);

  void inject(FilePickerActivity activity);

  void inject(LoginActivity activity);

  void inject(MainActivity activity);

  void inject(PasscodeActivity activity);

  void inject(FcmMessageHandler service);

  void inject(ContactDetailFragment fragment);

  void inject(ContactListFragment fragment);

  void inject(CallDetailFragment fragment);

  void inject(CallHistoryFragment fragment);

  void inject(BroadcastMessageFragment fragment);

  void inject(BroadcastMessageListFragment fragment);

  void inject(CreateBroadcastMessageListFragment fragment);

  void inject(ActivationCodeFragment fragment);

  void inject(SignInFragment fragment);

  void inject(ConnectWithCodeFragment fragment);

  void inject(InviteByEmailFragment fragment);

  /**
   * BaseConversationFragment and ConversationFragment both have overloads, so which fields get
   * filled depends on the declared type of the reference passed in.
   */
  void inject(BaseConversationFragment fragment);

  void inject(ConversationFragment fragment);

  void inject(ConversationListFragment fragment);

  void inject(FilePreviewFragment fragment);

  /**
   * The parameter is a broadcast receiver, which has no lifecycle callback for injection, so it
   * must call this itself before reading injected fields.
   */
  void inject(NotificationCancelReceiver r);

  /**
   * Fragments whose own overloads are not listed can fall back to this one, which fills only the
   * fields BaseFragment knows about.
   */
  void inject(BaseFragment fragment);

  void inject(CallFragment fragment);

  void inject(ContactSearchFragment dialogFragment);

  void inject(NotificationsFragment fragment);

  void inject(SecuritySettingsFragment fragment);

  void inject(SettingsFragment fragment);

  void inject(SettingsListFragment fragment);

  void inject(AboutFragment fragment);

  void inject(ApplicationSettingsFragment fragment);

  /**
   * Same base-versus-subclass rule: the settings fragments listed around this line each have their
   * own overload for their own fields.
   */
  void inject(BasePreferenceFragment fragment);

  void inject(CallSettingsFragment fragment);

  void inject(MyDetailsFragment fragment);

  void inject(DiagnosticsSettingsFragment fragment);

  /**
   * These manager types are also constructed by AppModule2 providers; calling inject on such an
   * instance fills any field-injected members on top of what its constructor received.
   */
  void inject(BroadcastListManager broadcastListManager);

  void inject(CallHistoryManager contactStore);

  void inject(CallManager conversations);

  void inject(AudioEventSubscriber broadcastStore);

  void inject(LoginManager loginManager);

  void inject(BadgeManager sessionManager);

  void inject(ContactManager storage);

  void inject(ProfilePresenter profileSync);

  void inject(NotificationManager2 notifications);

  void inject(RecoveryViewModel accounts);
}
