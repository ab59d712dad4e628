/*
 * Keeps an observable in-memory list of call records for the UI, filled from callHistoryDao when
 * the database is open and the state machine reports activation. The constructor registers on the
 * default EventBus and injects its dependencies before the first load. Two flags coordinate
 * reloads. loaded makes load a no-op until network loss or a secure toggle event resets it.
 * pendingFilter asks the next load to drop records whose contact no longer exists. Clearing,
 * removing and mark-read passes post a call-history BadgeEvent.
 */
package app.enrollment;

import android.app.Application;

import androidx.databinding.ObservableArrayList;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.enums.BadgeType;
import com.ralvetro.crypttalk.enums.CallResult;
import com.ralvetro.crypttalk.inttalk.NetworkType;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;
import com.ralvetro.crypttalk.utils.database.IdGeneratorService;

import app.contract.BadgeListener;
import app.contract.ModelCache;
import app.contract.SecureSession;
import d.d.a.f.repository.ItemRepository;
import app.database.CallRecord;
import app.event.BadgeEvent;
import app.event.ContactDeletedEvent;
import app.event.ContactVisibilityEvent;
import app.event.NetworkEvent;
import app.event.SecureToggleEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallHistoryManager implements BadgeListener {

    /**
     * The list the UI binds to. ObservableArrayList notifies bound observers of each add and
     * remove.
     */
    public ObservableArrayList<CallRecord> callHistory;
    /**
     * Set once load has filled the list, after which load returns at once. Network loss and secure
     * toggle events other than enabled-and-not-visible clear it, so a later load call fills the
     * list again.
     */
    public boolean loaded;
    /**
     * When true, the next load checks each stored record against contactRepository and evicts
     * those whose contact is gone. It starts true so the first load filters. It is set again when
     * a contact is deleted while the database is closed, or when the deletion save fails.
     */
    public boolean pendingFilter;

    @Inject
    public ApplicationStateMachine stateMachine;
    @Inject
    public SecureSession database;
    @Inject
    public ItemRepository callHistoryDao;
    @Inject
    public ModelCache callHistoryRepository;
    @Inject
    public ContactManager contactRepository;
    @Inject
    public ABSService absService;
    @Inject
    @Named("callHistoryIdGeneratorService")
    public IdGeneratorService idGenerator;

    public CallHistoryManager(Application app) {
        EventBus.getDefault().register(this);
        ((CryptTalkApplication) app).getAppComponent().inject(this);
        pendingFilter = true;
        callHistory = new ObservableArrayList<>();
        // The database field is set only by the inject call above, so injection must come before
        // this check.
        if (!database.isClosed()) {
            load();
        }
    }

    /**
     * Fills callHistory from callHistoryDao at most once per loaded cycle, and only when the state
     * machine reports activation and the database is open; otherwise the list is left as it was.
     * Example: three stored records with pendingFilter true, where one record's contact is
     * missing. Two records are listed, the third is evicted from callHistoryRepository, and
     * pendingFilter becomes false.
     */
    public void load() {
        if (loaded) {
            return;
        }
        if (!stateMachine.isActivated()) {
            return;
        }
        if (!database.isClosed()) {
            // Clearing first avoids duplicate entries when a reload follows a reset of loaded.
            callHistory.clear();
            List<CallRecord> calls = callHistoryDao.getAll();
            if (pendingFilter) {
                for (CallRecord record : calls) {
                    if (contactRepository.findContactById(record.getContactId()) == null) {
                        callHistoryRepository.evict(record);
                    } else {
                        callHistory.add(record);
                    }
                }
                pendingFilter = false;
            } else {
                callHistory.addAll(calls);
            }
            // The missed-call request is asynchronous. MissedCallsListener stores new records
            // through callHistoryRepository and does not add them to callHistory.
            requestMissedCalls();
            notifyBadgeUpdate();
            loaded = true;
        }
    }

    public final void requestMissedCalls() {
        absService.getMissedCalls(new MissedCallsListener(this));
    }

    /**
     * Evicts only the records currently in callHistory, then empties the list and posts one badge
     * update.
     */
    public void clearHistory() {
        for (CallRecord log : callHistory) {
            callHistoryRepository.evict(log);
        }
        callHistory.clear();
        notifyBadgeUpdate();
    }

    public void notifyBadgeUpdate() {
        EventBus.getDefault().post(new BadgeEvent(BadgeType.CALL_HISTORY));
    }

    /**
     * Marks every unread record in the list as read and hands each changed record to
     * callHistoryRepository. It posts a single badge update after the whole pass rather than one
     * per record.
     */
    public void markAllMissedRead() {
        for (CallRecord log : callHistory) {
            if (!log.isRead()) {
                log.setRead(true);
                callHistoryRepository.isCached(log);
            }
        }

        notifyBadgeUpdate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCallHistoryEvent(ContactVisibilityEvent event) {
        // Visible records go in at index 0, keeping the newest call first. A missed call updates
        // the badge even when its record is not shown.
        if (event.visible) {
            callHistory.add(0, event.info);
        }
        if (event.info.getResult() == CallResult.MISSED) {
            notifyBadgeUpdate();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactDeleted(ContactDeletedEvent event) {
        // With the database open, the contact is saved through callHistoryDao, and
        // ContactDeletionCallback prunes the list when the save finishes. With it closed,
        // pendingFilter defers the pruning to the next load.
        if (!database.isClosed()) {
            callHistoryDao.save(event.getContact(), new ContactDeletionCallback(this, event));
        } else {
            pendingFilter = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDatabaseEvent(SecureToggleEvent event) {
        // Only enabled-and-not-visible triggers a load. Every other combination just clears
        // loaded, leaving the list unchanged until a later load call.
        if (event.isEnabled() && !event.isVisible()) {
            load();
        } else {
            loaded = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChanged(NetworkEvent event) {
        // No network clears loaded. Any other network type calls load, which returns at once if
        // the list is already loaded.
        if (event.getNetworkType() == NetworkType.None) {
            loaded = false;
        } else {
            load();
        }
    }

    public ObservableArrayList<CallRecord> getCallHistory() {
        return callHistory;
    }

    /**
     * Loops over a copy so that removing from callHistory does not disturb the iteration. Each
     * record found in callRecords by equality is removed by index and evicted from
     * callHistoryRepository.
     */
    public void removeCalls(List<CallRecord> callRecords) {
        List<CallRecord> toRemove = new ArrayList<>();
        toRemove.addAll(callHistory);
        for (CallRecord call : toRemove) {
            if (callRecords.contains(call)) {
                int index = callHistory.indexOf(call);
                callHistory.remove(index);
                callHistoryRepository.evict(call);
            }
        }
        notifyBadgeUpdate();
    }
}
