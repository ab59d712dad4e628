/*
 * Makes a BroadcastMessageList observable for data binding, showing its name through a bindable
 * getter and giving out the wrapped object itself.
 */
package app.ui.items.wrapper;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import app.model.parcel.BroadcastMessageList;

public class ItemWrapper extends BaseObservable {

    public BroadcastMessageList item;

    /**
     * item must not be null, because getName reads from it.
     */
    public ItemWrapper(BroadcastMessageList item) {
        this.item = item;
    }

    public BroadcastMessageList getItem() {
        return item;
    }

    @Bindable
    public String getName() {
        return item.getName();
    }
}
