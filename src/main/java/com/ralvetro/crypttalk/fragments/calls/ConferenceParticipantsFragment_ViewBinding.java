/*
 * Wires the show-conference button of ConferenceParticipantsFragment to its click handler and
 * removes that handler on unbind. The button must exist in the layout. Its view is kept in a field
 * so unbind can clear the listener.
 */
package com.ralvetro.crypttalk.fragments.calls;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

import app.calls.listeners.ConferenceShowClickListener;

public class ConferenceParticipantsFragment_ViewBinding implements Unbinder {
    public ConferenceParticipantsFragment target;

    public View showConferenceBtnView;

    @UiThread
    public ConferenceParticipantsFragment_ViewBinding(final ConferenceParticipantsFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_show_conference, "method 'onShowConferencePressed'");
        showConferenceBtnView = view;
        view.setOnClickListener(new ConferenceShowClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        // A null target marks this binding as already unbound, so a second call throws. This
        // unbind only detaches the click listener and sets no fragment fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        showConferenceBtnView.setOnClickListener(null);
        showConferenceBtnView = null;
    }
}
