/*
 * Binds the list fragment's empty-state view and add button, and clears both on unbind. The
 * constructor stores the EmptyListView in the fragment's field and gives the add button a click
 * listener built from this binding and the fragment.
 */
package com.ralvetro.crypttalk.fragments.broadcastmessage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.views.EmptyListView;

import app.ui.broadcast.wiring.AddBroadcastClickListener;

public class BroadcastMessageListFragment_ViewBinding implements Unbinder
{
    public BroadcastMessageListFragment target;

    public View addItemView;

    @UiThread
    public BroadcastMessageListFragment_ViewBinding(BroadcastMessageListFragment target, View source)
    {
        this.target = target;

        View view;
        target.emptyListLayout = Utils.findRequiredViewAsType(source, R.id.empty_list_layout, "field 'emptyListLayout'", EmptyListView.class);
        view = Utils.findRequiredView(source, R.id.fab_add_item, "method 'onAddItemPressed'");
        addItemView = view;
        view.setOnClickListener(new AddBroadcastClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind()
    {
        BroadcastMessageListFragment target = this.target;
        // Because target is cleared on the first call, a second unbind throws. The local copy
        // still lets this call null the fragment's field afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyListLayout = null;

        addItemView.setOnClickListener(null);
        addItemView = null;
    }
}
