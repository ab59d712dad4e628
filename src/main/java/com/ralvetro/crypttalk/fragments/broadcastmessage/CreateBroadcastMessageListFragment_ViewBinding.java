/*
 * Binds three views of the broadcast-list creation layout onto fields of a
 * CreateBroadcastMessageListFragment, then clears them again. The constructor looks up each view
 * by id in the source view, checks its type and assigns it. unbind works once; after it the
 * fragment no longer holds the views.
 */
package com.ralvetro.crypttalk.fragments.broadcastmessage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;
import com.google.android.material.textfield.TextInputLayout;

public class CreateBroadcastMessageListFragment_ViewBinding implements Unbinder {
    public CreateBroadcastMessageListFragment target;

    @UiThread
    public CreateBroadcastMessageListFragment_ViewBinding(CreateBroadcastMessageListFragment target, View source) {
        this.target = target;

        // Each lookup is a required one, and the quoted text names the field in the error raised
        // when the id or type does not match.
        target.listNameEditText = Utils.findRequiredViewAsType(source, R.id.edit_list_name, "field 'listNameEditText'", EditText.class);
        target.listNameLayout = Utils.findRequiredViewAsType(source, R.id.layout_list_name, "field 'listNameLayout'", TextInputLayout.class);
        target.membersHeader = Utils.findRequiredViewAsType(source, R.id.members_header, "field 'membersHeader'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CreateBroadcastMessageListFragment target = this.target;
        // The first unbind nulls target, so a second call throws here instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listNameEditText = null;
        target.listNameLayout = null;
        target.membersHeader = null;
    }
}
