/*
 * Keeps an observable, in-memory copy of the user's broadcast lists and sends create, delete,
 * update and fetch requests for them through absService, each with a listener object that is given
 * this manager and an optional ResultCallback. The constructor registers on the EventBus, injects
 * its fields and loads at once when the session is open. loadIfActivated is the one reload path:
 * it runs only when not paused, the state machine is activated and the session is open, and then
 * empties broadcastLists and fetches from the server. Both main-thread event handlers go through
 * that same path.
 */
package app.enrollment;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableArrayList;

import app.chat.net.ChatApi;
import app.contract.SecureSession;
import app.contract.ToggleListener;
import app.event.ContactDeletedEvent;
import app.event.SecureToggleEvent;
import app.model.SipContact;
import app.model.parcel.BroadcastMessageList;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.abs.service.bean.FoundList;
import com.ralvetro.crypttalk.abs.service.bean.Member;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BroadcastListManager {
    /**
     * When true, loadIfActivated returns without touching the lists; change it through setPaused
     * so listeners hear each transition.
     */
    public boolean paused;
    public List<ToggleListener> listeners;
    public ObservableArrayList<BroadcastMessageList> broadcastLists;
    public Handler mainHandler;

    @Inject
    public SecureSession session;

    @Inject
    public ApplicationStateMachine stateMachine;

    @Inject
    public ContactManager contactRepository;

    @Inject
    public ChatApi taskExecutor;

    @Inject
    public ABSService absService;

    @Inject
    public BroadcastMessageRepository messageRepository;

    public BroadcastListManager(Application application) {
        // Registration comes first, and injection on the next line must finish before the session
        // check below, since session is null until it is injected.
        EventBus.getDefault().register(this);
        ((CryptTalkApplication)application).getAppComponent().inject(this);
        mainHandler = new Handler(Looper.getMainLooper());
        this.listeners = new ArrayList<ToggleListener>();
        this.broadcastLists = new ObservableArrayList<BroadcastMessageList>();

        if (!session.isClosed()) {
            // loadIfActivated checks the session again and also requires not paused and an
            // activated state machine.
            loadIfActivated();
        }
    }

    public ObservableArrayList<BroadcastMessageList> getBroadcastLists() {
        return broadcastLists;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        // Setting the value it already has returns early, so listeners hear only real changes.
        if (this.paused == paused) {
            return;
        }

        this.paused = paused;
        if (!listeners.isEmpty()) {
            for (ToggleListener listener : listeners) {
                // Arguments are (!paused, paused): pausing calls onToggled(false, true) and
                // resuming calls onToggled(true, false).
                listener.onToggled(!paused, paused);
            }
        }
    }

    public void addListener(ToggleListener listener) {
        // Membership uses equals, so an equal listener is never added twice and removeListener
        // drops the match.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public void removeListener(ToggleListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Maps each contact to its customer id in list order; a null list gives an empty list, not
     * null.
     */
    public final List<BigInteger> toCustomerIds(List<SipContact> members) {
        List<BigInteger> memberIds = new ArrayList<BigInteger>();
        if (members != null) {
            for (SipContact member : members) {
                memberIds.add(member.getCustomerId());
            }
        }

        return memberIds;
    }

    public void loadIfActivated() {
        if (paused) {
            return;
        }

        if (!stateMachine.isActivated()) {
            return;
        }

        if (!session.isClosed()) {
            // The old entries are removed before the request is sent.
            broadcastLists.clear();

            fetchListsFromServer(new RefreshForwarder(this));
        }
    }

    public void createBroadcastList(String name, List<SipContact> members, ResultCallback callback) {
        // Members go to the server as customer ids; the listener also receives the name and the
        // original contacts.
        absService.createBroadcastMessageList(name, toCustomerIds(members), new CreateBroadcastListListener(this, name, members, callback));
    }

    public void deleteBroadcastList(BroadcastMessageList list, ResultCallback callback) {
        absService.deleteBroadcastMessageList(list.getId(), new BroadcastDeleteListener(this, list, callback));
    }

    public void updateBroadcastList(BroadcastMessageList list, ResultCallback callback) {
        absService.updateBroadcastMessageList(list.getId(), toCustomerIds(list.getMembers()), new BroadcastUpdateListener(this, list, callback));
    }

    public final void fetchListsFromServer(ResultCallback callback) {
        absService.getBroadcastMessageLists(null, new BroadcastListsListener(this, callback));
    }

    public final void fetchBroadcastLists() {
        taskExecutor.loadChats(new BroadcastListsLoadedCallback(this));
    }

    /**
     * Builds one local list per server list with the same id and name. Each member is resolved
     * through contactRepository and ids with no local contact are dropped, so a server list of 3
     * members with 1 unknown locally becomes a list of 2.
     */
    public final List<BroadcastMessageList> convertFoundLists(List<FoundList> serverLists) {
        List<BroadcastMessageList> localLists = new ArrayList<BroadcastMessageList>();

        for (FoundList serverList : serverLists) {
            BroadcastMessageList localList = new BroadcastMessageList();
            localList.setId(serverList.listId());
            localList.setName(serverList.name());
            List<SipContact> members = new ArrayList<SipContact>();
            for (Member member : serverList.members()) {
                SipContact contact = contactRepository.findContactById(member.memberId());
                if (contact != null) {
                    members.add(contact);
                }
            }
            localList.setMembers(members);
            localLists.add(localList);
        }

        return localLists;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDatabaseEvent(SecureToggleEvent event) {
        // Enabled and not visible reloads without changing paused, so a paused manager stays idle;
        // every other combination unpauses first and then reloads.
        if (event.isEnabled() && event.isVisible() == false) {

            this.loadIfActivated();

        } else {
            this.setPaused(false);

            this.loadIfActivated();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactDeleted(ContactDeletedEvent event) {
        // Events without a contact are ignored; otherwise the manager is unpaused and reloaded.
        if (event.getContact() != null) {
            this.setPaused(false);
            loadIfActivated();
        }
    }

    static ObservableArrayList<BroadcastMessageList> getBroadcastListsOf(BroadcastListManager manager) {
        return manager.broadcastLists;
    }

    static void setBroadcastListsOf(BroadcastListManager manager, ObservableArrayList<BroadcastMessageList> broadcastLists) {
        // Replaces the instance, so a list obtained earlier from getBroadcastLists keeps its old
        // contents.
        manager.broadcastLists = broadcastLists;
    }

    static List<BroadcastMessageList> convertFoundListsOf(BroadcastListManager manager, List<FoundList> serverLists) {
        return manager.convertFoundLists(serverLists);
    }

    static void fetchBroadcastListsFor(BroadcastListManager manager) {
        manager.fetchBroadcastLists();
    }

    public interface ResultCallback {
        /**
         * successful reports the outcome and code carries a number; the shown repository passes 0
         * as the code in every case.
         */
        void onResult(boolean successful, int code);
    }

}
