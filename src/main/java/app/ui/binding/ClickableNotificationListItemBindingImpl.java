/*
 * Binds a ChatNotificationItem to the clickable notification row. The title text, the title colour
 * and a second text line are filled from the item, while the two buttons and the text container
 * are only looked up by id. setNotificationItem and onChangeNotificationItem set bit 0x1 of
 * mDirtyFlags, and invalidateAll sets 0x2. executeBindings takes and clears the flags under the
 * lock and refreshes all three bound values when either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model2.ChatNotificationItem;

import com.ralvetro.crypttalk.R;

public class ClickableNotificationListItemBindingImpl extends ClickableNotificationListItemBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The views found by id fill slots 3 to 5; slots 1 and 2 hold the tagged text views and
        // slot 0 holds the root.
        sViewsWithIds.put(R.id.text_container, 3);
        sViewsWithIds.put(R.id.btn_decline, 4);
        sViewsWithIds.put(R.id.btn_accept, 5);
    }
    @NonNull
    public final RelativeLayout rootLayout;

    public ClickableNotificationListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps six slots: the root, two tagged text views and three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ClickableNotificationListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array slots are passed in the parent's parameter order: accept, decline, title,
        // container, message.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the texts are set even before an item arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is enough to redraw, since every test in executeBindings uses mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed, which is the registered item.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeNotificationItem((ChatNotificationItem) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 10 is the only one accepted; other ids return false and change nothing.
        if (10 == variableId) {
            setNotificationItem((ChatNotificationItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotificationItem(@Nullable ChatNotificationItem NotificationItem) {
        // Moves the change listener from the previous item to the new one before storing it.
        updateRegistration(0, NotificationItem);
        this.mNotificationItem = NotificationItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public final boolean onChangeNotificationItem(ChatNotificationItem NotificationItem, int fieldId) {
        // Only field id 0, a change of the whole item, marks the row dirty; notifications for
        // single properties return false and do not refresh the views.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Zeroing the flags under the lock lets changes that arrive during this pass schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean read = false;
        int titleTextColor = 0;
        String text = null;
        String timeText = null;
        ChatNotificationItem notificationItem = this.mNotificationItem;

        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves both texts null and read false, so the title gets
                // ActiveColor.
                if (notificationItem != null) {
                    // read notificationItem.text
                    text = notificationItem.getText();
                    // read notificationItem.timeText
                    timeText = notificationItem.getTimeText();
                    // read notificationItem.read2
                    read = notificationItem.isRead2();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (read) {
                        dirtyFlags |= 0x8L;
                    } else {
                        dirtyFlags |= 0x4L;
                    }
                }


                // read notificationItem.read2 ? getColorFromResource(titleText, R.color.PassiveColor) : getColorFromResource(titleText, R.color.ActiveColor)
                titleTextColor = ((read) ? (getColorFromResource(titleText, R.color.PassiveColor)) : (getColorFromResource(titleText, R.color.ActiveColor)));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // text is written into titleText and timeText into messageText.
            TextViewBindingAdapter.setText(this.titleText, text);
            this.titleText.setTextColor(titleTextColor);
            TextViewBindingAdapter.setText(this.messageText, timeText);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
