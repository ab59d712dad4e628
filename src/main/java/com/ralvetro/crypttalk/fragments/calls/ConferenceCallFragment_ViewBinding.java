/*
 * Connects ConferenceCallFragment's toggle fields to views and its buttons to click handlers, and
 * disconnects them on unbind. Each click listener is built from this binding and the fragment. The
 * View fields keep the clicked views so unbind can remove their listeners. The speaker button is
 * optional, so layouts without it leave speakerBtn null and get no speaker listener. The other
 * four buttons must be present, or construction fails.
 */
package com.ralvetro.crypttalk.fragments.calls;

import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

import app.calls.listeners.ConferenceSpeakerClickListener;
import app.calls.listeners.ConferenceMuteClickListener;
import app.calls.listeners.ConferenceNewCallClickListener;
import app.calls.listeners.ConferenceDeclineClickListener;
import app.calls.listeners.ConferenceParticipantsClickListener;

public class ConferenceCallFragment_ViewBinding implements Unbinder {
    public ConferenceCallFragment target;

    /**
     * This is null when the layout has no speaker button, which unbind checks before clearing its
     * listener.
     */
    public View speakerBtnView;

    public View muteBtnView;

    public View newCallBtnView;

    public View declineCallBtnView;

    public View showParticipantsBtnView;

    @UiThread
    public ConferenceCallFragment_ViewBinding(final ConferenceCallFragment target, View source) {
        this.target = target;

        View view;
        // Plain findViewById returns null instead of failing when the id is absent, and that is
        // what makes the speaker button optional here.
        view = source.findViewById(R.id.btn_speaker);
        target.speakerBtn = Utils.castView(view, R.id.btn_speaker, "field 'speakerBtn'", ToggleButton.class);
        if (view != null) {
            speakerBtnView = view;
            view.setOnClickListener(new ConferenceSpeakerClickListener(this, target));
        }
        // This is a required lookup. The error text names both the field and the click method tied
        // to this id.
        view = Utils.findRequiredView(source, R.id.btn_mute, "field 'muteBtn' and method 'onMuteButtonPressed'");
        target.muteBtn = Utils.castView(view, R.id.btn_mute, "field 'muteBtn'", ToggleButton.class);
        muteBtnView = view;
        view.setOnClickListener(new ConferenceMuteClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_new_call, "method 'onNewCallButtonPressed'");
        newCallBtnView = view;
        view.setOnClickListener(new ConferenceNewCallClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_decline_call, "method 'onDeclineButtonPressed'");
        declineCallBtnView = view;
        view.setOnClickListener(new ConferenceDeclineClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_show_participants, "method 'onShowParticipantsPressed'");
        showParticipantsBtnView = view;
        view.setOnClickListener(new ConferenceParticipantsClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        ConferenceCallFragment target = this.target;
        // target is cleared before anything else, so a repeated unbind throws instead of acting on
        // views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.speakerBtn = null;
        target.muteBtn = null;

        if (speakerBtnView != null) {
            speakerBtnView.setOnClickListener(null);
            speakerBtnView = null;
        }
        // These four views came from required lookups in the constructor, so they are cleared
        // without null checks.
        muteBtnView.setOnClickListener(null);
        muteBtnView = null;
        newCallBtnView.setOnClickListener(null);
        newCallBtnView = null;
        declineCallBtnView.setOnClickListener(null);
        declineCallBtnView = null;
        showParticipantsBtnView.setOnClickListener(null);
        showParticipantsBtnView = null;
    }
}
