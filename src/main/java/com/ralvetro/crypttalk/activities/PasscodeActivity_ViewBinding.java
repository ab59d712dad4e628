/*
 * Connects PasscodeActivity to its inflated layout through ButterKnife: the constructor finds each
 * required view, writes the three view fields on the activity and installs click listeners on the
 * fingerprint button, the ten digit keys, the delete key and the decline button. Each clicked view
 * is kept in a field so unbind can detach its listener and release it. Construction and unbind are
 * a single pair: after unbind the activity's view fields are null and a second unbind throws.
 */
package com.ralvetro.crypttalk.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.views.LoadingBarAnimationView;

import app.ui.bindings.PasscodeDigitClickListener1;
import app.ui.bindings.PasscodeDigitClickListener2;
import app.ui.bindings.PasscodeDelClickListener;
import app.ui.bindings.PasscodeDeclineClickListener;
import app.ui.bindings.PasscodeFingerprintClickListener;
import app.ui.bindings.PasscodeDigitClickListener3;
import app.ui.bindings.PasscodeDigitClickListener4;
import app.ui.bindings.PasscodeDigitClickListener5;
import app.ui.bindings.PasscodeDigitClickListener6;
import app.ui.bindings.PasscodeDigitClickListener7;
import app.ui.bindings.PasscodeDigitClickListener8;
import app.ui.bindings.PasscodeDigitClickListener9;
import app.ui.bindings.PasscodeDigitClickListener;

public class PasscodeActivity_ViewBinding implements Unbinder
{
	public PasscodeActivity target;
	/**
	 * Each of these fields keeps a view that received a click listener, so unbind can detach
	 * exactly those listeners.
	 */
	public View view2131296712;
	public View view2131296703;
	public View view2131296704;
	public View view2131296705;
	public View view2131296706;
	public View view2131296707;
	public View view2131296708;
	public View view2131296709;
	public View view2131296701;
	public View view2131296702;
	public View view2131296710;
	public View view2131296711;
	public View view2131296700;


	@UiThread
	public PasscodeActivity_ViewBinding(final PasscodeActivity target, View source)
	{
		this.target = target;
		View view;
		// The fingerprint view is both a field and a click target, so it is found once as a plain
		// view and then cast to ImageView.
		view = Utils.findRequiredView(source, R.id.passcode_fingerprint, "field 'fingerprintButton' and method 'onFingerprintClicked'");
		target.fingerprintButton = Utils.castView(view, R.id.passcode_fingerprint, "field 'fingerprintButton'", ImageView.class);
		this.view2131296712 = view;
		view.setOnClickListener(new PasscodeFingerprintClickListener(this, target));
		// The header and loading bar have no click handlers and are only found, type-checked and
		// assigned.
		target.passcodeHeader = Utils.findRequiredViewAsType(source, R.id.text_passcode, "field 'passcodeHeader'", TextView.class);
		target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loadingBar'", LoadingBarAnimationView.class);
		// Each findRequiredView call throws when the id is missing from the inflated layout, using
		// the quoted text to name the binding.
		view = Utils.findRequiredView(source, R.id.passcode_digit_0, "method 'onDigitClicked'");
		this.view2131296703 = view;
		// The listener classes are not numbered by digit: digits 0 to 6 get
		// PasscodeDigitClickListener3 through 9, digit 7 gets PasscodeDigitClickListener, and
		// digits 8 and 9 get PasscodeDigitClickListener1 and 2.
		view.setOnClickListener(new PasscodeDigitClickListener3(this, target));
		view = Utils.findRequiredView(source, R.id.passcode_digit_1, "method 'onDigitClicked'");
		this.view2131296704 = view;
		view.setOnClickListener(new PasscodeDigitClickListener4(this, target));
		view = Utils.findRequiredView(source, R.id.passcode_digit_2, "method 'onDigitClicked'");
		this.view2131296705 = view;
		view.setOnClickListener(new PasscodeDigitClickListener5(this, target));
		view = Utils.findRequiredView(source, R.id.passcode_digit_3, "method 'onDigitClicked'");
		this.view2131296706 = view;
		view.setOnClickListener(new PasscodeDigitClickListener6(this, target));
		view = Utils.findRequiredView(source, R.id.passcode_digit_4, "method 'onDigitClicked'");
		this.view2131296707 = view;
		view.setOnClickListener(new PasscodeDigitClickListener7(this, target));
		view = Utils.findRequiredView(source, R.id.passcode_digit_5, "method 'onDigitClicked'");
		this.view2131296708 = view;
		view.setOnClickListener(new PasscodeDigitClickListener8(this, target));
		view = Utils.findRequiredView(source, R.id.passcode_digit_6, "method 'onDigitClicked'");
		this.view2131296709 = view;
		view.setOnClickListener(new PasscodeDigitClickListener9(this, target));
		view = Utils.findRequiredView(source, R.id.passcode_digit_7, "method 'onDigitClicked'");
		this.view2131296701 = view;
		view.setOnClickListener(new PasscodeDigitClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.passcode_digit_8, "method 'onDigitClicked'");
		this.view2131296702 = view;
		view.setOnClickListener(new PasscodeDigitClickListener1(this, target));
		view = Utils.findRequiredView(source, R.id.passcode_digit_9, "method 'onDigitClicked'");
		this.view2131296710 = view;
		view.setOnClickListener(new PasscodeDigitClickListener2(this, target));
		view = Utils.findRequiredView(source, R.id.passcode_digit_del, "method 'onDelClicked'");
		this.view2131296711 = view;
		// The delete key and the decline button get their own listener classes, separate from the
		// digit keys.
		view.setOnClickListener(new PasscodeDelClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.passcode_decline, "method 'onDeclineClicked'");
		this.view2131296700 = view;
		view.setOnClickListener(new PasscodeDeclineClickListener(this, target));
	}


	@Override
	@CallSuper
	public void unbind()
	{
		PasscodeActivity target = this.target;

		// A null target means unbind has already run, so a second call fails instead of touching
		// released views.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		// The target is nulled first so any further unbind is rejected, and its view fields are
		// cleared before each kept view's listener is removed and the view released.
		this.target = null;
		target.fingerprintButton = null;
		target.passcodeHeader = null;
		target.loadingBar = null;
		this.view2131296712.setOnClickListener(null);
		this.view2131296712 = null;
		this.view2131296703.setOnClickListener(null);
		this.view2131296703 = null;
		this.view2131296704.setOnClickListener(null);
		this.view2131296704 = null;
		this.view2131296705.setOnClickListener(null);
		this.view2131296705 = null;
		this.view2131296706.setOnClickListener(null);
		this.view2131296706 = null;
		this.view2131296707.setOnClickListener(null);
		this.view2131296707 = null;
		this.view2131296708.setOnClickListener(null);
		this.view2131296708 = null;
		this.view2131296709.setOnClickListener(null);
		this.view2131296709 = null;
		this.view2131296701.setOnClickListener(null);
		this.view2131296701 = null;
		this.view2131296702.setOnClickListener(null);
		this.view2131296702 = null;
		this.view2131296710.setOnClickListener(null);
		this.view2131296710 = null;
		this.view2131296711.setOnClickListener(null);
		this.view2131296711 = null;
		this.view2131296700.setOnClickListener(null);
		this.view2131296700 = null;
	}
}
