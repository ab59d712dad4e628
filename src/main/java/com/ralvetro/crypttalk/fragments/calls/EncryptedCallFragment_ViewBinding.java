/*
 * Connects the buttons and labels of EncryptedCallFragment's layout to its fields and click
 * handlers, and disconnects them on unbind. The speaker button is optional and found with plain
 * findViewById. The mute, new-call and decline buttons are required. Each one gets a listener
 * built from this binding and the fragment, and its view is kept in a field for unbind. The call
 * and paused-call labels are required LinearLayouts that are bound to fields only, with no
 * listeners.
 */
package com.ralvetro.crypttalk.fragments.calls;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

import app.calls.listeners.EncryptedSpeakerClickListener;
import app.calls.listeners.EncryptedMuteClickListener;
import app.calls.listeners.EncryptedNewCallClickListener;
import app.calls.listeners.EncryptedDeclineClickListener;

public class EncryptedCallFragment_ViewBinding implements Unbinder {
    public EncryptedCallFragment target;

    /**
     * This stays null when the layout has no speaker button, and unbind checks it before removing
     * the listener.
     */
    public View speakerBtnView;

    public View muteBtnView;

    public View newCallBtnView;

    public View declineCallBtnView;

    @UiThread
    public EncryptedCallFragment_ViewBinding(final EncryptedCallFragment target, View source) {
        this.target = target;

        View view;
        // findViewById yields null instead of failing when the id is absent, so speakerBtn may end
        // up null.
        view = source.findViewById(R.id.btn_speaker);
        target.speakerBtn = Utils.castView(view, R.id.btn_speaker, "field 'speakerBtn'", ToggleButton.class);
        if (view != null) {
            speakerBtnView = view;
            view.setOnClickListener(new EncryptedSpeakerClickListener(this, target));
        }
        // This is a required lookup followed by a cast. The error text names both the field and
        // the click method bound to this id.
        view = Utils.findRequiredView(source, R.id.btn_mute, "field 'muteBtn' and method 'onMuteButtonPressed'");
        target.muteBtn = Utils.castView(view, R.id.btn_mute, "field 'muteBtn'", ToggleButton.class);
        muteBtnView = view;
        view.setOnClickListener(new EncryptedMuteClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_new_call, "field 'newCallBtn' and method 'onNewCallButtonPressed'");
        target.newCallBtn = Utils.castView(view, R.id.btn_new_call, "field 'newCallBtn'", Button.class);
        newCallBtnView = view;
        view.setOnClickListener(new EncryptedNewCallClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_decline_call, "field 'declineCallButton' and method 'onDeclineButtonPressed'");
        target.declineCallButton = Utils.castView(view, R.id.btn_decline_call, "field 'declineCallButton'", Button.class);
        declineCallBtnView = view;
        view.setOnClickListener(new EncryptedDeclineClickListener(this, target));
        // The two labels get no click listener, so unbind only nulls their fields.
        target.callLabel = Utils.findRequiredViewAsType(source, R.id.call_label, "field 'callLabel'", LinearLayout.class);
        target.pauseCallLabel = Utils.findRequiredViewAsType(source, R.id.paused_call_label, "field 'pauseCallLabel'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EncryptedCallFragment target = this.target;
        // target is nulled first, which makes a repeated unbind throw instead of touching views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.speakerBtn = null;
        target.muteBtn = null;
        target.newCallBtn = null;
        target.declineCallButton = null;
        target.callLabel = null;
        target.pauseCallLabel = null;

        if (speakerBtnView != null) {
            speakerBtnView.setOnClickListener(null);
            speakerBtnView = null;
        }
        // These three views came from required lookups in the constructor, so they are cleared
        // without null checks.
        muteBtnView.setOnClickListener(null);
        muteBtnView = null;
        newCallBtnView.setOnClickListener(null);
        newCallBtnView = null;
        declineCallBtnView.setOnClickListener(null);
        declineCallBtnView = null;
    }
}
