/*
 * Keeps three badge counts, shows each on its own tab of an AHBottomNavigation and pushes their
 * sum to the launcher icon through ShortcutBadger. bind seeds the counts from SharedPreferences
 * while the session is closed and from the injected repositories while it is open. After that,
 * BadgeEvent posts refresh one count at a time on the main thread. Each setter stores the value,
 * updates the icon total, persists the value as an int and updates its tab if the view is still
 * alive.
 */
package app.enrollment;

import android.app.Application;
import android.content.SharedPreferences;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.service.bean.JailbreakStatus;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import app.audio.SecureMessenger;
import app.contract.BottomNavController;
import app.contract.SecureSession;
import calls.repository.CallRepository;
import d.d.a.f.message.MessageRepository;
import d.d.a.f.repository.ItemRepository;
import app.dialogs.JailbreakStatusHolder;
import app.event.BadgeEvent;
import app.logging.LogManager;

public class BadgeManager implements BottomNavController {
    public long messageCount;
    public long notificationCount;
    public long callHistoryCount;

    /**
     * True only after a bind that had a navigation view; while it is true, further bind calls
     * return at once.
     */
    public boolean attached;

    @Inject
    public CallRepository notificationCounter;
    @Inject
    public SecureMessenger messageCounter;
    @Inject
    public MessageRepository incomingMessageCounter;
    @Inject
    public ItemRepository callHistoryCounter;
    @Inject
    public SecureSession sessionState;
    @Inject
    public SharedPreferences preferences;

    /**
     * Held weakly so this manager does not keep the view alive; each use checks both the reference
     * and its target for null.
     */
    public WeakReference<AHBottomNavigation> navigationRef;
    public Application application;

    /**
     * Injection has to run before bind, which reads sessionState and preferences. Binding with
     * null registers for events and loads the counts without setting attached, so a later bind
     * with a real view still runs.
     */
    public BadgeManager(Application application) {
        this.application = application;
        ((CryptTalkApplication) application).getAppComponent().inject(this);
        bind(null);
    }

    @Override
    public void bind(AHBottomNavigation navigation) {
        if (attached) {
            return;
        }

        // EventBus throws if the same subscriber registers twice, and bind can run again after
        // unbind.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (navigation != null) {
            navigationRef = new WeakReference<>(navigation);
        }

        // With the session closed the repositories are not queried; the last persisted counts are
        // restored, defaulting to 0.
        if (sessionState.isClosed()) {
            setCallHistoryBadge(preferences.getInt(application.getString(R.string.call_history_badge), 0));
            setMessageBadge(preferences.getInt(application.getString(R.string.messages_badge), 0));
            setSelectedItem(preferences.getInt(application.getString(R.string.notification_badge), 0));
        } else {
            // update badges
            setCallHistoryBadge(callHistoryCounter.count());
            setMessageBadge(incomingMessageCounter.count());
            setSelectedItem(notificationCounter.countCalls());
        }

        if (navigationRef != null) {
            attached = true;
        }

        updateBadges();
    }

    @Override
    public void unbind() {
        // Only clears the flag: the EventBus registration and the weak view reference stay, so
        // events keep updating the old view until a bind with a new view replaces it.
        attached = false;
    }

    public void setCallHistoryBadge(long callHistoryCount) {
        this.callHistoryCount = callHistoryCount;
        updateBadges();
        preferences.edit()
                .putInt(application.getString(R.string.call_history_badge), (int) this.callHistoryCount)
                .apply();
        if (navigationRef != null && navigationRef.get() != null) {
            navigationRef.get().setNotification(formatBadge(this.callHistoryCount), 1);
        }
    }

    public void setMessageBadge(long messageCount) {
        this.messageCount = messageCount;
        updateBadges();
        preferences.edit()
                .putInt(application.getString(R.string.messages_badge), (int) this.messageCount)
                .apply();
        if (navigationRef != null && navigationRef.get() != null) {
            navigationRef.get().setNotification(formatBadge(this.messageCount), 2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateBadgeEvent(BadgeEvent event) {
        // Open session: the count is re-read from its source. Closed session: the held count goes
        // up by one per event, e.g. a stored message count of 4 becomes 5.
        switch (event.badgeType) {
            case CALL_HISTORY:
                if (!sessionState.isClosed()) {
                    setCallHistoryBadge(callHistoryCounter.count());
                } else {
                    setCallHistoryBadge(++callHistoryCount);
                }
                break;
            case MESSAGE:
                if (!sessionState.isClosed()) {
                    long count = incomingMessageCounter.count();
                    int incomingMessagesCount = messageCounter.getIncomingMessagesCount();
                    LogManager.appLogger.info("Message count (unread/incoming): " + count + "/" + incomingMessagesCount);
                    // The tab shows unread plus incoming, e.g. 3 unread and 2 incoming give 5.
                    setMessageBadge(count + incomingMessagesCount);
                } else {
                    setMessageBadge(++messageCount);
                }
                break;
            case NOTIFICATION:
                if (!sessionState.isClosed()) {
                    setSelectedItem(notificationCounter.countCalls());
                } else {
                    setSelectedItem(++notificationCount);
                }
                break;
        }
    }

    /**
     * Returns an empty string for counts of 0 or less, so the tab shows no badge, and the decimal
     * digits otherwise, e.g. 12 gives "12".
     */
    public final String formatBadge(long count) {
        if (count <= 0) {
            return "";
        }
        return String.valueOf(count);
    }

    public final void updateBadges() {
        // The icon total sums all three counts, e.g. 2 messages, 1 notification and 3 calls give
        // 6; the sum is narrowed to int.
        long badgeCount = messageCount + notificationCount + callHistoryCount;
        // apply the total count to the app badge
        me.leolin.shortcutbadger.ShortcutBadger.applyCount(application, (int) badgeCount);
    }

    @Override
    public void setSelectedItem(long count) {
        notificationCount = count;
        updateBadges();
        preferences.edit()
                .putInt(application.getString(R.string.notification_badge), (int) notificationCount)
                .apply();
        if (navigationRef != null && navigationRef.get() != null) {
            String badge = formatBadge(notificationCount);
            // A zero count on position 3 is replaced by "!" when the stored jailbreak status is
            // YES, so that tab still shows a mark.
            if ("".equals(badge)
                    && JailbreakStatusHolder.getStatus() == JailbreakStatus.YES) {
                badge = "!";
            }
            navigationRef.get().setNotification(badge, 3);
        }
    }

    @Override
    public long getSelectedItem() {
        return notificationCount;
    }
}
