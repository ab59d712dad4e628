/*
 * Connects the five view fields of a conversation message holder to views found by id under a
 * source view, and sets them back to null on unbind. The constructor fills the target's fields
 * right away. unbind clears them once, and any later call throws because the stored target is
 * already null.
 */
package com.ralvetro.crypttalk.adapters.message;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ConversationAdapter$GeneralViewHolder_ViewBinding implements Unbinder {
    public ConversationAdapter.GeneralViewHolder target;

    @UiThread
    public ConversationAdapter$GeneralViewHolder_ViewBinding(ConversationAdapter.GeneralViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the given
        // class; the quoted field name is used in that error message.
        target.messageBubble = Utils.findRequiredViewAsType(source, R.id.message_bubble_text, "field 'messageBubble'", TextView.class);
        target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_file_download, "field 'btnDownload'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_file_cancel, "field 'btnCancel'", Button.class);
        target.btnView = Utils.findRequiredViewAsType(source, R.id.btn_file_view, "field 'btnView'", Button.class);
        target.downloadIndicator = Utils.findRequiredViewAsType(source, R.id.download_indicator, "field 'downloadIndicator'", AVLoadingIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConversationAdapter.GeneralViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The stored target is cleared before the fields, so a repeated unbind fails at the null
        // check instead of clearing a holder twice.
        this.target = null;

        target.messageBubble = null;
        target.btnDownload = null;
        target.btnCancel = null;
        target.btnView = null;
        target.downloadIndicator = null;
    }
}
