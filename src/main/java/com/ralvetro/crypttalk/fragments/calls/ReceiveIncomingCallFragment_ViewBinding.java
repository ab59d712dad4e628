/*
 * Connects six call-control buttons of an incoming-call layout to click listeners, and detaches
 * them again. The constructor looks up each button by id under the given root view and stores it
 * in a field. It then gives the button a listener built from this binding and the target fragment.
 * unbind is the counterpart: it clears the target, then removes each listener and drops each
 * stored view. It may run only once per binding.
 */
package com.ralvetro.crypttalk.fragments.calls;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

import app.calls.listeners.ReceiveCallMuteListener;
import app.calls.listeners.ReceiveCallDeclineListener;
import app.calls.listeners.ReceiveCallAcceptListener;
import app.calls.listeners.ReceiveCallDeclineSecondListener;
import app.calls.listeners.ReceiveCallHoldAcceptListener;
import app.calls.listeners.ReceiveCallEndAcceptListener;

public class ReceiveIncomingCallFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so a null value marks a binding that has
     * already been released.
     */
    public ReceiveIncomingCallFragment target;

    /**
     * The six view fields exist so unbind can reach the same views the constructor found; each is
     * null after unbind.
     */
    public View muteView;
    public View declineCallView;
    public View acceptCallView;
    public View declineSecondCallView;
    public View holdAndAcceptCallView;
    public View endAndAcceptCallView;


    @UiThread
    public ReceiveIncomingCallFragment_ViewBinding(final ReceiveIncomingCallFragment target, View source) {
        this.target = target;

        View view;

        // findRequiredView throws if no view with this id exists under source; the quoted method
        // description only names the binding in that error.
        view = Utils.findRequiredView(source, R.id.btn_mute, "method 'onMuteButtonPressed'");
        muteView = view;
        // Each listener is built with both the binding and the fragment, so a button keeps that
        // listener, which was given the fragment, until unbind clears it.
        view.setOnClickListener(new ReceiveCallMuteListener(this, target));

        view = Utils.findRequiredView(source, R.id.btn_decline_call, "method 'onDeclineButtonPressed'");
        declineCallView = view;
        view.setOnClickListener(new ReceiveCallDeclineListener(this, target));

        view = Utils.findRequiredView(source, R.id.btn_accept_call, "method 'onAcceptButtonPressed'");
        acceptCallView = view;
        view.setOnClickListener(new ReceiveCallAcceptListener(this, target));

        view = Utils.findRequiredView(source, R.id.btn_decline_second_call, "method 'onDeclineSecondCallButtonPressed'");
        declineSecondCallView = view;
        view.setOnClickListener(new ReceiveCallDeclineSecondListener(this, target));

        view = Utils.findRequiredView(source, R.id.btn_hold_and_accept_call, "method 'onHoldAndAcceptButtonPressed'");
        holdAndAcceptCallView = view;
        view.setOnClickListener(new ReceiveCallHoldAcceptListener(this, target));

        view = Utils.findRequiredView(source, R.id.btn_end_and_accept_call, "method 'onEndAndAcceptButtonPressed'");
        endAndAcceptCallView = view;
        view.setOnClickListener(new ReceiveCallEndAcceptListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is checked and cleared before any view is touched, so a second call fails
        // here instead of dereferencing view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener before dropping the field leaves the button without a listener
        // that was given the fragment.
        muteView.setOnClickListener(null);
        muteView = null;
        declineCallView.setOnClickListener(null);
        declineCallView = null;
        acceptCallView.setOnClickListener(null);
        acceptCallView = null;
        declineSecondCallView.setOnClickListener(null);
        declineSecondCallView = null;
        holdAndAcceptCallView.setOnClickListener(null);
        holdAndAcceptCallView = null;
        endAndAcceptCallView.setOnClickListener(null);
        endAndAcceptCallView = null;
    }
}
