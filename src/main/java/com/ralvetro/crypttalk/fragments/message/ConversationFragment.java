/*
 * Shows a one-to-one conversation with a single SipContact and controls whether the user may type
 * and call. createInstance stores the contact and an AvailabilityState in the arguments, and
 * onCreate reads them back, injects dependencies, listens for contact property changes, registers
 * with EventBus and starts loadMessages. The fragment adds and removes messageListCallback on
 * messageManager2's message list as it resumes, pauses, loads or receives a SecureToggleEvent, and
 * callbackRegistered records whether it is attached so each add site can skip a second add.
 * refreshAvailability recomputes the state from the contact status, and updateViewsForAvailability
 * applies it to the call menu item and to the edit and read-only views.
 */
package com.ralvetro.crypttalk.fragments.message;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableList;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.service.bean.JailbreakStatus;
import com.ralvetro.crypttalk.enums.ContactStatus;

import app.event.SecureToggleEvent;
import app.message.listeners.ClosingCallback;
import app.message.listeners.ConversationItemChangeCallback;
import app.message.listeners.ConversationLoadCallback;
import app.message.listeners.SendMessageRunnable;
import app.message.listeners.StatusChangeListener;
import app.contract.Dismissable;
import app.contract.MessageActions;
import app.contract.SecureSession;
import app.enrollment.ChatMessagesPresenter;
import app.enrollment.ContactManager;
import app.model.MainNavigationProperties;
import app.model.ObservableModel;
import app.model.SipContact;
import app.model2.MessageViewModel;
import app.dialogs.AppUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationFragment extends BaseConversationFragment {
    @Inject
    public ContactManager conversationsRepository;

    @Inject
    public SecureSession sessionManager;

    @Inject
    public ChatMessagesPresenter messageManager2;

    public SipContact contact;
    public FragmentInteractionListener listener3;
    /**
     * Code 1 marks a load started by loadMessages that is still running. onStop turns 0 and 1 into
     * 0 and any other value into 2, and onResume re-attaches the message callback only at 2.
     */
    public int loadingState;
    /**
     * True while messageListCallback is added to messageManager2's message list. Every add and
     * remove in this class updates it, so the guards that read it stay accurate.
     */
    public boolean callbackRegistered;
    /**
     * Read from the arguments in onCreate. NOT_ALLOWED never changes after that, because
     * refreshAvailability only recomputes the other two states.
     */
    public AvailabilityState availability;
    /**
     * Stays null until onCreateOptionsMenu runs, which is why updateViewsForAvailability checks it
     * before use.
     */
    public MenuItem callMenuItem;
    public ObservableModel.PropertyChangedListener contactPropertyListener;
    public ObservableList.OnListChangedCallback<ObservableList<SipContact>> conversationListCallback;
    @BindView(R.id.edit_controls)
    public LinearLayout editContainer;
    @BindView(R.id.read_only_text)
    public TextView readOnlyContainer;

    /**
     * Always passes available = true, so the state is AVAILABLE or CONTACT_NOT_READY depending on
     * the contact status, never NOT_ALLOWED.
     */
    public static ConversationFragment newInstance(SipContact contact) {
        return createInstance(contact, true);
    }

    /**
     * These static accessors read or change the fragment's state for any code that holds a
     * fragment reference.
     */
    public static boolean isCallbackRegistered(ConversationFragment fragment) {
        return fragment.callbackRegistered;
    }

    public static void setCallbackRegistered(ConversationFragment fragment, boolean callbackRegistered) {
        fragment.callbackRegistered = callbackRegistered;
    }

    public static void setLoadingState(ConversationFragment fragment, int loadingState) {
        fragment.loadingState = loadingState;
    }

    public static SipContact getContact(ConversationFragment fragment) {
        return fragment.contact;
    }

    public static void refreshAvailabilityFor(ConversationFragment fragment) {
        fragment.refreshAvailability();
    }

    @Override
    public List<SipContact> getParticipants() {
        // Builds a new one-element list on every call, so callers may change it without touching
        // the fragment.
        List<SipContact> list = new ArrayList<>();
        list.add(contact);
        return list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentInteractionListener. Any other host makes attachment
        // fail with a RuntimeException.
        if (context instanceof ConversationFragment.FragmentInteractionListener) {
            listener3 = (ConversationFragment.FragmentInteractionListener) context;
        }
        else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CryptTalkApplication) getActivity().getApplication()).getAppComponent().inject(this);

        if (getArguments() != null) {
            contact = getArguments().getParcelable("com.ralvetro.crypttalk.messages.contact");
            String name = getArguments().getString("com.ralvetro.crypttalk.messages.availability");
            // valueOf needs the exact constant name; createInstance writes it with name(), so the
            // two calls round-trip.
            availability = ConversationFragment.AvailabilityState.valueOf(name);

            if (contact != null) {
                // The listener instance is kept so that onDestroy can unregister the same object.
                contactPropertyListener = new StatusChangeListener(this);
                contact.registerPropertyChangedListener(contactPropertyListener);
            }
        }

        conversationListCallback = new ConversationItemChangeCallback(this);

        messages = new ArrayList<>();

        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Loading starts before any view exists; the load result is handled by
        // ConversationLoadCallback.
        loadMessages();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.conversation_app_bar_menu, menu);
        callMenuItem = menu.findItem(R.id.action_call);
        // Now that callMenuItem exists, the state is applied again so the call icon matches it.
        refreshAvailability();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // contact is read without a null check, so the arguments must supply it by this point.
        setActionBarConfig(MainNavigationProperties.builder()
                .needBottomNavigation(false)
                .title(contact.getFormattedName())
                .needHomeBtn(true)
                .needOptions(true)
                .build());

        // The extra bar from addCallView is added only when the contact's jailbreak status is YES.
        if(contact.getJailbreakStatus()== JailbreakStatus.YES) {
            addCallView(view);
        }

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDatabaseEvent(SecureToggleEvent event) {
        boolean visible = listener3 != null && listener3.isVisible();

        // The handler does nothing when the event is disabled, when the event is marked visible,
        // or when the host reports it is visible.
        if (!event.isEnabled() || event.isVisible() || visible) {
            return;
        }

        if (contact == null) {
            return;
        }

        // An empty or null list starts a fresh load. Otherwise the callback is re-attached only if
        // it is not attached and no load is running. For example, with 3 messages,
        // callbackRegistered false and loadingState 2, the callback is added.
        if (messages == null || messages.size() == 0) {
            loadMessages();
        }
        else if (!callbackRegistered && messageListCallback != null) {
            if (loadingState != 1) {
                messageManager2.getMessages().addOnListChangedCallback(messageListCallback);
                callbackRegistered = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the party that loadMessages set on messageManager2 through loadParty.
        messageManager2.clearParty();

        // The listener exists only if onCreate found a contact, so the check keeps unregistering
        // paired with registering.
        if (contactPropertyListener != null) {
            contact.unregisterPropertyChangedListener(contactPropertyListener);
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, listener3 is null. onPause and onOptionsItemSelected dereference it, so
        // they rely on the fragment being attached.
        listener3 = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home: {
                getActivity().onBackPressed();
                return true;
            }
            case R.id.action_call: {
                listener3.onCallPressed(contact);
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The message callback stays attached while the host reports it is visible. The
        // contact-list callback is removed on every pause and added back in onResume.
        if (callbackRegistered && messageListCallback != null && !listener3.isVisible()) {
            messageManager2.getMessages().removeOnListChangedCallback(messageListCallback);
            callbackRegistered = false;
        }

        if (conversationListCallback != null) {
            conversationsRepository.getContactList().removeOnListChangedCallback(conversationListCallback);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The message callback is re-attached only after a completed load, when loadingState is 2.
        if (!callbackRegistered && messageListCallback != null && loadingState == 2) {
            messageManager2.getMessages().addOnListChangedCallback(messageListCallback);
            callbackRegistered = true;
        }

        conversationsRepository.getContactList().addOnListChangedCallback(conversationListCallback);
    }

    @Override
    public BigInteger getConversationId() {
        return null;
    }

    @OnClick(R.id.btn_send_message)
    public void onSendButtonPressed(View v) {
        // Fades the button from full to half opacity as press feedback.
        v.startAnimation(new AlphaAnimation(1f, 0.5f));

        String message = messageEditText.getText().toString();

        // Only an exactly empty string is skipped; text made only of spaces is still sent.
        if ("".equals(message)) {
            return;
        }

        // new Handler() uses the calling thread's looper, so the send runs after this click
        // handler has returned.
        Handler handler = new Handler();
        handler.post(new SendMessageRunnable(this, message));
    }

    @Override
    public void onStop() {
        super.onStop();

        // A load that has not finished yet is reset so it can be started again
        if (loadingState == 0 || loadingState == 1) {
            loadingState = 0;
        } else {
            loadingState = 2;
        }

        // Hides the soft keyboard whenever the fragment stops.
        AppUtils.hideKeyboard(messageEditText, getActivity());
    }

    @Override
    public boolean supportsReadReceipts() {
        return true;
    }

    @Override
    public void onMessageOpened(MessageViewModel model) {
        // Removes the opened message from messageManager2. A file message is also passed to the
        // base class's messageManager.attach.
        messageManager2.removeMessage(model.getMessage());

        if (AppUtils.isFileMessage(model.getMessage())) {
            messageManager.attach(model.getMessage());
        }
    }

    @Override
    public void onMessageCancel(MessageViewModel model, Dismissable dismissable) {
        // Updates the message status through the base class's encryptionManager. ClosingCallback
        // receives the dismissable so it can be closed when the update finishes.
        encryptionManager.updateStatus(model.getMessage(), new ClosingCallback(this, dismissable));
    }

    public final void loadMessages() {
        // No load happens while the session reports it is closed or unlocked.
        if (sessionManager.isClosed() || sessionManager.isUnlocked()) {
            return;
        }

        // loadingState 1 means a load is already running, so repeated calls start only one load.
        if (loadingState == 1) {
            return;
        }

        loadingState = 1;

        // The callback is detached for the duration of the load; onResume or onDatabaseEvent
        // attach it again later.
        if (callbackRegistered) {
            messageManager2.getMessages().removeOnListChangedCallback(messageListCallback);
            callbackRegistered = false;
        }

        // The fragment is passed to ConversationLoadCallback twice, in both constructor roles.
        messageManager2.loadParty(contact, new ConversationLoadCallback(this, this));
    }

    public final void refreshAvailability() {
        // Contact status R gives AVAILABLE and any other status gives CONTACT_NOT_READY.
        // NOT_ALLOWED is left as it is.
        if (availability != ConversationFragment.AvailabilityState.NOT_ALLOWED) {
            if (contact.getStatus() == ContactStatus.R) {
                availability = ConversationFragment.AvailabilityState.AVAILABLE;
            } else {
                availability = ConversationFragment.AvailabilityState.CONTACT_NOT_READY;
            }
        }

        updateViewsForAvailability();
    }

    /**
     * Each branch null-checks the views because this can run before onCreateView or
     * onCreateOptionsMenu. An alpha of 127 out of 255 shows the disabled call icon at about half
     * opacity.
     */
    public final void updateViewsForAvailability() {
        switch (availability) {
            case NOT_ALLOWED: {
                if (callMenuItem != null) {
                    callMenuItem.setEnabled(true);
                    callMenuItem.getIcon().setAlpha(255);
                }

                // For NOT_ALLOWED, the call item stays enabled at full opacity, while typing is
                // replaced by the no-subscription text.
                if (editContainer != null && readOnlyContainer != null) {
                    editContainer.setVisibility(View.GONE);
                    readOnlyContainer.setText(R.string.about_no_subscription);
                    readOnlyContainer.setVisibility(View.VISIBLE);
                }

                break;
            }
            case CONTACT_NOT_READY: {
                if (callMenuItem != null) {
                    callMenuItem.setEnabled(false);
                    callMenuItem.getIcon().setAlpha(127);
                }

                if (editContainer != null && readOnlyContainer != null) {
                    editContainer.setVisibility(View.GONE);
                    readOnlyContainer.setText(R.string.messages_read_only_mode);
                    readOnlyContainer.setVisibility(View.VISIBLE);
                }

                break;
            }
            case AVAILABLE: {
                if (callMenuItem != null) {
                    callMenuItem.setEnabled(true);
                    callMenuItem.getIcon().setAlpha(255);
                }

                if (editContainer != null && readOnlyContainer != null) {
                    editContainer.setVisibility(View.VISIBLE);
                    readOnlyContainer.setVisibility(View.GONE);
                }

                break;
            }
        }
    }

    public static ConversationFragment createInstance(SipContact contact, boolean available) {
        ConversationFragment fragment = new ConversationFragment();

        Bundle args = new Bundle();
        ConversationFragment.AvailabilityState availability;

        // available = false wins over the status. For example, (contact with status R, false)
        // gives NOT_ALLOWED, while (status other than R, true) gives CONTACT_NOT_READY.
        if (!available) {
            availability = ConversationFragment.AvailabilityState.NOT_ALLOWED;
        } else if (contact.getStatus() != ContactStatus.R) {
            availability = ConversationFragment.AvailabilityState.CONTACT_NOT_READY;
        } else {
            availability = ConversationFragment.AvailabilityState.AVAILABLE;
        }

        // These keys must match the ones onCreate reads back.
        args.putParcelable("com.ralvetro.crypttalk.messages.contact", contact);
        args.putString("com.ralvetro.crypttalk.messages.availability", availability.name());
        args.putBoolean("com.ralvetro.crypttalk.BaseFragment.needTransition", false);
        fragment.setArguments(args);

        return fragment;
    }

    public final void addCallView(View parentView) {
        // The bar height is the screen height in pixels times two float dimension resources. For
        // example, 2000 × 0.1 × 0.5 = 100 px after rounding.
        float height = Resources.getSystem().getDisplayMetrics().heightPixels;
        TypedValue typedValue = new TypedValue();
        getResources().getValue(R.dimen.root_bar_height, typedValue, true);
        height *= typedValue.getFloat();
        getResources().getValue(R.dimen.call_header_height, typedValue, true);
        height *= typedValue.getFloat();
        int barHeight = Math.round(height);
        RelativeLayout layout = parentView.findViewById(R.id.messages_container);
        TextView callBar = AppUtils.createRootWarningView(getActivity());
        // The bar spans the full width of the messages container and is pinned to its top.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.height = barHeight;
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
        layout.addView(callBar, rlp);
        callBar.requestLayout();
    }

    public interface FragmentInteractionListener extends MessageActions {
        void onCallPressed(SipContact contact);
    }

    public enum AvailabilityState {
        AVAILABLE, CONTACT_NOT_READY, NOT_ALLOWED
    }
}
