/*
 * Shows a six-digit keypad that either checks the user's passcode or, when started with the
 * ChangePasscode extra, collects a new passcode twice and returns it as the activity result. Each
 * digit goes into enteredPasscode, and updatePasscodeView mirrors the digit count onto the loading
 * bar and the toggle view model. Validation results arrive as ErrorCodeEvent posts on the EventBus
 * and are counted until success, a fatal error or the fourth failure. Fingerprint listening starts
 * in onResume when the device supports it, the touch id preference is on and the
 * FingerprintLimited flag is clear. The unlocked flag, set on success, decides in onDestroy
 * whether pending authentication is cancelled and a pre-accepting call paused.
 */
package com.ralvetro.crypttalk.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.otp.ValidationType;
import com.ralvetro.crypttalk.enums.ApplicationStates;
import com.ralvetro.crypttalk.enums.CallStates;
import com.ralvetro.crypttalk.enums.DesignType;
import com.ralvetro.crypttalk.enums.MaskType;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.exceptions.FingerprintException;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;
import com.ralvetro.crypttalk.utils.Timer;
import com.ralvetro.crypttalk.utils.security.SecureString;
import com.ralvetro.crypttalk.views.LoadingBarAnimationView;

import app.ui.bindings.PasscodeFingerprintCallback;
import app.ui.bindings.PasscodeProgressHideRunnable;
import app.ui.bindings.PasscodeTimerTask;
import app.ui.binding.ActivityPasscodeBinding;
import app.event.ProgressEvent;
import app.event.ErrorCodeEvent;
import app.contract.NotificationPoster;
import app.contract.SecureCredentialStore;
import app.contract.SecureRecordStore;
import app.contract.FingerprintAuthenticator;
import app.contract.ProgressListener;
import app.ui.ChatActions;
import app.enrollment.Authenticator;
import app.enrollment.CallManager;
import app.enrollment.LoginManager;
import app.dialogs.AppUtils;
import app.model2.ToggleViewModel;
import app.logging.LogManager;
import app.call.AbstractCall;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PasscodeActivity
	extends BaseActivity
	implements ProgressListener, Timer.OnTimerListener
{
	/**
	 * The injected fields are null until the inject call in onCreate, so every lifecycle method
	 * after it relies on that call running first.
	 */
	@Inject public LoginManager signInController;
	@Inject public ApplicationStateMachine stateMachine;
	@Inject public SecureCredentialStore passcodeStorage;
	@Inject public Authenticator cryptoHelper;
	@Inject public FingerprintAuthenticator fingerprintAuthenticator;
	@Inject public CallManager callManager3;
	@Inject public SecureRecordStore callStateProvider;
	@Inject public SharedPreferences preferences4;
	@Inject public NotificationPoster sessionTimer;
	@BindView(R.id.passcode_fingerprint) public ImageView fingerprintButton;
	@BindView(R.id.text_passcode) public TextView passcodeHeader;
	@BindView(R.id.loading_bar) public LoadingBarAnimationView loadingBar;
	public Unbinder unbinder;
	public Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * fingerprintAvailable is refreshed on every onResume, while touchIdEnabled is read from
	 * preferences once in onCreate.
	 */
	public boolean fingerprintAvailable = false, touchIdEnabled = true;
	/**
	 * The icon's opacity runs from 0.2 to 1.0 and becomes the drawable alpha as (int)(value *
	 * 255), so 1.0 gives 255 and 0.2 gives 51.
	 */
	public float fingerprintAlpha = 1.0f;
	public ValidationType validationType;
	/**
	 * Holds the first entry of a new passcode while the user types it again to confirm it.
	 */
	public SecureString passcodeToConfirm = new SecureString();
	public boolean stopped = false;
	public ChatActions fingerprintCallback = new PasscodeFingerprintCallback(this);
	public SecureString enteredPasscode = new SecureString();
	/**
	 * Counts rejected validations; the fourth one closes the screen.
	 */
	public int failedAttempts = 0;
	public Timer fingerprintTimer;
	public boolean changePasscode;
	public boolean confirmingNewPasscode;
	/**
	 * Set only when validation succeeds, and cleared again when the application stops, so
	 * onDestroy can tell an unlock from a dismissal.
	 */
	public boolean unlocked;
	public ToggleViewModel toggleViewModel;
	/**
	 * Created in onCreate and cancelled and nulled in onDestroy, so scheduleDelayTask only works
	 * between those two calls.
	 */
	public java.util.Timer delayTimer;
	public TimerTask delayTask;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		((CryptTalkApplication) getApplication()).getAppComponent().inject(this);
		Window window = this.getWindow();
		ActivityPasscodeBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_passcode);
		// The toggle starts checked or unchecked according to whether a call is in progress when
		// the screen opens.
		this.toggleViewModel = new ToggleViewModel(stateMachine.isInCall());
		binding.setViewModel(toggleViewModel);

		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);

		if (stateMachine.isInCall())
			///While in a call this screen is shown over the lock screen
			window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

		this.stateMachine.registerListener(this);
		// Binding the views here, before the ChangePasscode handling, matters because
		// resetPasscodeEntry writes to the header, loading bar and fingerprint button.
		unbinder = ButterKnife.bind(this);
		this.touchIdEnabled = this.preferences4.getBoolean(this.getString(R.string.touch_id_key), false);

		validationType = ValidationType.OTHER;
		if (this.getIntent().hasExtra("ValidationType"))
			validationType = ValidationType.valueOf(this.getIntent().getStringExtra("ValidationType"));

		if (this.getIntent().hasExtra("ChangePasscode"))
		{
			changePasscode = this.getIntent().getBooleanExtra("ChangePasscode", false);

			if (changePasscode)
				this.resetPasscodeEntry();
		}

		delayTimer = new java.util.Timer();
	}


	@Override
	public void onPause()
	{
		super.onPause();

		if (this.fingerprintTimer != null)
		{
			// Clearing the listener before stopping keeps a late tick from reaching the activity;
			// nulling the timer makes onResume build a fresh one.
			this.fingerprintTimer.clearListener();
			this.fingerprintTimer.stop();
			this.fingerprintTimer = null;
		}

		if (fingerprintAuthenticator != null)
			fingerprintAuthenticator.cancel(false);

		this.overridePendingTransition(R.anim.stay, R.anim.slide_out_down);

		// Any pending three-second delay task is cancelled here and is not rescheduled until the
		// next digit is typed during a call.
		cancelDelayTask();
	}


	@Override
	public void onDestroy()
	{
		super.onDestroy();

		if (delayTimer != null)
		{
			// Cancelling the java.util.Timer ends its thread, and purge drops the cancelled tasks
			// still queued on it.
			delayTimer.cancel();
			delayTimer.purge();
			delayTimer = null;
		}

		if (fingerprintTimer != null)
		{
			fingerprintTimer.stop();
			fingerprintTimer = null;
		}

		if (fingerprintAuthenticator != null)
			fingerprintAuthenticator.cancel(true);

		// An unlocked screen leaves the authentication it let through to finish (accepting a call).
		if (cryptoHelper != null && !this.unlocked)
			cryptoHelper.cancelAuthentication();

		unbinder.unbind();

		if (stateMachine.isInCall())
		{
			AbstractCall call = callManager3.getCallLines().getActiveCall();

			if (call != null)
			{
				// A call still in PREACCEPTING state is paused only when the screen closes without
				// an unlock; after a successful unlock the call is left to proceed.
				if ((call.getStates().getCallState() == CallStates.PREACCEPTING) && !this.unlocked)
					call.pauseCall(486);
			}
		}

		if (this.stateMachine != null)
			this.stateMachine.unregisterListener(this);

		// The success path in onPasscodeValidated has already unregistered from the EventBus, so
		// this call also runs for a subscriber that is no longer registered.
		EventBus.getDefault().unregister(this);
		this.cancelDelayTask();
	}


	@Override
	public void onResume()
	{
		super.onResume();
		this.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
		// All three conditions must hold for fingerprint listening to start; otherwise the icon is
		// dimmed to 0.2 opacity.
		boolean forceFingerprintLimited = isFingerprintLimited();
		fingerprintAvailable = fingerprintAuthenticator.isAvailable(this);

		if (fingerprintAvailable && this.touchIdEnabled && !forceFingerprintLimited)
		{
			updateFingerprintAlpha(true);
			this.startFingerprintListening();
		}
		else
			updateFingerprintAlpha(false);

		// The fingerprint button is disabled on every resume, so taps on it are not handled here.
		this.fingerprintButton.setEnabled(false);

		if (this.fingerprintTimer == null)
		{
			this.fingerprintTimer = new Timer("FingerprintActivityTimer", 50);
			this.fingerprintTimer.setListener(this);
		}

		// The timer is restarted on each resume, whether it was just created or survived from
		// earlier.
		this.fingerprintTimer.restart();
		sessionTimer.cancelAll();
	}


	@Override
	public void complete()
	{
	}


	@Override
	public void onBackPressed()
	{
		// While any mask is showing, the back button does nothing.
		if (!maskStack.isEmpty())
			return;

		// For sign-in, back logs the user out; for a preference change it closes the screen; any
		// other validation type ignores back.
		if (validationType == ValidationType.FOR_SIGN_IN)
			signInController.logout();
		else if (validationType == ValidationType.FOR_CHANGE_PREFERENCE)
			finish();
	}


	@Override
	public void onTick(String name, long tick)
	{
		// The fade only runs when the alpha lies strictly between 0.2 and 1.0, which
		// updateFingerprintAlpha never leaves it at, so it moves only after setFingerprintAlpha
		// sets a middle value. From 0.5, ten ticks of 0.05 reach 1.0, and the clamp below absorbs
		// float overshoot.
		if (this.fingerprintAvailable && this.touchIdEnabled && this.fingerprintAlpha < 1.0f && this.fingerprintAlpha > 0.2f)
		{
			this.fingerprintAlpha += 0.05f;

			if (this.fingerprintAlpha > 1.0f)
				this.fingerprintAlpha = 1.0f;

			this.fingerprintButton.getDrawable().setAlpha((int) (this.fingerprintAlpha * 255));
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPasscodeValidated(ErrorCodeEvent errorCodeEvent)
	{
		if (errorCodeEvent.isSuccess())
		{
			///Clear the limited fingerprint (because it's been validated) and finish
			saveFingerprintLimited(false);
			EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));
			// Setting unlocked before finish keeps onDestroy from cancelling the authentication or
			// pausing a pre-accepting call.
			this.unlocked = true;
			this.finish();
			EventBus.getDefault().unregister(this);
		}
		else
		{
			EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));
			passcodeStorage.storeSecret(new SecureString());
			++this.failedAttempts;

			// Reaching four failures or receiving a fatal error closes the screen instead of
			// asking again.
			if ((this.failedAttempts == 4) || errorCodeEvent.isFatal())
				this.finish();
			else
			{
				loadingBar.stopLoading();

				// The first failure shows the plain failure text; later ones insert the count, so
				// the second failure formats the message with "2".
				if ((this.failedAttempts == 1) && (this.passcodeHeader != null))
					this.passcodeHeader.setText(R.string.passcodeview_passcode_entry_failed);
				else
				{
					String messageWithInsertion = this.getString(R.string.passcodeview_passcode_entry_failed_1ph,
																 Integer.valueOf(this.failedAttempts).toString());
					this.passcodeHeader.setText(messageWithInsertion);
				}
				// The rejected digits are wiped and the bars reset so the next attempt starts from
				// an empty entry.
				enteredPasscode.wipe();
				updatePasscodeView();
			}
		}
	}


	@Override
	public void onProgress(ProgressEventTypes operationType)
	{
		if (this.loadingBar != null)
			this.loadingBar.startLoading();
	}


	@Override
	public void onInCallChanged(ApplicationStateMachine stateMachine, boolean wasInCall, boolean inCall)
	{
		super.onInCallChanged(stateMachine, wasInCall, inCall);

		if (toggleViewModel != null)
		{
			// When a call starts the toggle is unchecked and usable. When it ends it is disabled
			// and checked only if digits were entered.
			if (inCall)
			{
				toggleViewModel.setChecked(false);
				toggleViewModel.setEnabled(true);
			}
			else
			{
				toggleViewModel.setEnabled(false);

				///Checked only while something has been entered
				if ((enteredPasscode != null) && (enteredPasscode.length() > 0))
					toggleViewModel.setChecked(true);
				else
					toggleViewModel.setChecked(false);
			}
		}
	}


	@Override
	public void onApplicationStateChanged(ApplicationStateMachine stateMachine,
										  ApplicationStates oldState,
										  ApplicationStates newState)
	{
		super.onApplicationStateChanged(stateMachine, oldState, newState);

		///Close this screen once the application has stopped
		if (newState == ApplicationStates.STOPPED)
		{
			this.unlocked = false;
			this.finish();
		}
	}


	public final boolean isFingerprintLimited()
	{
		// The FingerprintLimited flag lives in shared preferences, so it outlasts this activity
		// and is cleared only by a successful validation or a saveFingerprintLimited(false) call.
		return this.preferences4.getBoolean("FingerprintLimited", false);
	}


	public final void saveFingerprintLimited(boolean value)
	{
		this.preferences4.edit().putBoolean("FingerprintLimited", value).apply();
	}


	@OnClick(R.id.passcode_fingerprint)
	public void onFingerprintClicked()
	{
	}


	public final void updateFingerprintAlpha(boolean widen)
	{
		if (widen)
		{
			this.fingerprintAlpha = 1.0f;
			this.fingerprintButton.getDrawable().setAlpha((int) (this.fingerprintAlpha * 255));
		}
		else
		{
			this.fingerprintAlpha = 0.2f;
			this.fingerprintButton.getDrawable().setAlpha((int) (0.2 * 255));
		}
	}


	public final void startFingerprintListening()
	{
		try
		{
			// The touch id preference is read again here instead of the touchIdEnabled field, so a
			// changed preference takes effect without recreating the activity.
			if (this.fingerprintAuthenticator.isAvailable(this) && this.preferences4.getBoolean(getString(R.string.touch_id_key), false))
				this.fingerprintAuthenticator.authenticate(this, this.fingerprintCallback);
		}
		catch (FingerprintException e)
		{
			// A fingerprint failure is only logged, leaving passcode entry as the way in.
			LogManager.appLogger.error(e.toString());
		}
	}


	@Override
	public List<MaskType> getMaskTypes()
	{
		DesignType designType = DesignType.LIGHT;
		List<MaskType> dialogTypes = new ArrayList<>();

		{
			MaskType mask = MaskType.NO_NETWORK;
			// The design type is set on the shared enum constant, so LIGHT is seen wherever
			// NO_NETWORK and BAN are used afterwards.
			mask.designType = designType;
			dialogTypes.add(mask);
		}

		{
			MaskType mask = MaskType.BAN;
			mask.designType = designType;
			dialogTypes.add(mask);
		}

		return dialogTypes;
	}


	public final void cancelDelayTask()
	{
		try
		{
			// Cancelling stops a task that has not run yet; the delayTask field keeps its
			// reference.
			if (delayTask != null)
				delayTask.cancel();
		}
		catch (Exception e)
		{
			LogManager.appLogger.error(e.toString());
		}
	}


	public final void removeLastDigit()
	{
		if (this.enteredPasscode.length() > 0)
			this.enteredPasscode.removeLast();
	}


	@OnClick({R.id.passcode_digit_0,
			  R.id.passcode_digit_1,
			  R.id.passcode_digit_2,
			  R.id.passcode_digit_3,
			  R.id.passcode_digit_4,
			  R.id.passcode_digit_5,
			  R.id.passcode_digit_6,
			  R.id.passcode_digit_7,
			  R.id.passcode_digit_8,
			  R.id.passcode_digit_9})
	public void onDigitClicked(Button button)
	{
		// Once six digits are entered, further digit taps are ignored until the entry is wiped or
		// shortened.
		if (enteredPasscode != null && enteredPasscode.length() == 6)
			return;

		appendDigit(button.getText().toString());

		if (stateMachine.isInCall())
		{
			// During a call each digit cancels the previous delay task, disables the toggle, and
			// starts a new three-second task, so the task runs only three seconds after the last
			// digit.
			cancelDelayTask();
			toggleViewModel.setEnabled(false);
			scheduleDelayTask();
		}

		updatePasscodeView();

		if (enteredPasscode.length() == 6)
		{
			if (this.changePasscode)
			{
				if (confirmingNewPasscode)
				{
					// The second entry in change mode is compared with the stored first entry; a
					// mismatch restarts the whole new-passcode flow, not just the confirmation.
					if (!enteredPasscode.equals(passcodeToConfirm))
					{
						resetPasscodeEntry();
						Toast.makeText(this, R.string.global_alert_passcode_dont_match, Toast.LENGTH_SHORT).show();
					}
					else
					{
						Intent intent = new Intent();
						// On a match the new passcode is returned as bytes under NewPasscode with
						// result code 1.
						intent.putExtra("NewPasscode", enteredPasscode.getBytes());
						this.setResult(1, intent);
						finish();
					}
				}
				else
				{
					// The first new entry must pass AppUtils.isValidPin before the confirm step is
					// offered.
					if (!AppUtils.isValidPin(enteredPasscode))
					{
						resetPasscodeEntry();
						Toast.makeText(this, R.string.global_alert_passcode_not_complex_enough, Toast.LENGTH_SHORT).show();
					}
					else
						confirmNewPasscode();
				}
			}
			else
				new Handler().postDelayed(new PasscodeProgressHideRunnable(this), 100);
		}
	}


	public final void confirmNewPasscode()
	{
		// The first entry is copied into passcodeToConfirm before enteredPasscode is wiped, so the
		// second entry can be compared against it.
		passcodeToConfirm.set(enteredPasscode);
		enteredPasscode.wipe();
		loadingBar.stopLoading();
		passcodeHeader.setText(R.string.enrollment_setup_passcode_header_confirm_passcode);
		confirmingNewPasscode = true;
		updatePasscodeView();
	}


	public final void resetPasscodeEntry()
	{
		passcodeToConfirm.wipe();
		enteredPasscode.wipe();
		loadingBar.stopLoading();
		passcodeHeader.setText(R.string.passcodeview_enter_new_passcode);
		fingerprintButton.setVisibility(View.GONE);
		confirmingNewPasscode = false;
		updatePasscodeView();
	}


	@OnClick(R.id.passcode_digit_del)
	public void onDelClicked(Button button)
	{
		removeLastDigit();
		updatePasscodeView();
	}


	@OnClick(R.id.passcode_decline)
	public void onDeclineClicked(ImageView imageView)
	{
		AbstractCall call = this.callManager3.getCallLines().getActiveCall();

		if (call != null)
		{
			call.endCall();
		}
	}


	public final void scheduleDelayTask()
	{
		delayTask = new PasscodeTimerTask(this);
		delayTimer.schedule(delayTask, 3 * 1000);
	}


	public final void appendDigit(String digit)
	{
		if (enteredPasscode.length() < 6)
			enteredPasscode.append((byte) digit.charAt(0));
	}


	public final void updatePasscodeView()
	{
		// The loading bar is null once the views are unbound, and the method then does nothing.
		if (this.loadingBar == null)
			return;

		if (!this.loadingBar.isAnimating())
		{
			// Bars below the digit count are highlighted and the rest reset; with three digits on
			// six bars, bars 0 to 2 light up and 3 to 5 clear.
			for (int i = 0; i < this.loadingBar.getSize(); ++i)
			{
				if (enteredPasscode.length() > i)
					this.loadingBar.highlightBar(i);
				else
					this.loadingBar.resetBar(i);
			}
		}

		// Any entered digit checks and locks the toggle; with no digits it is unchecked and
		// enabled only while a call is in progress.
		if (enteredPasscode != null && enteredPasscode.length() > 0)
		{
			toggleViewModel.setChecked(true);
			toggleViewModel.setEnabled(false);
		}
		else
		{
			toggleViewModel.setChecked(false);

			if (stateMachine.isInCall())
				toggleViewModel.setEnabled(true);
			else
				toggleViewModel.setEnabled(false);
		}
	}

	/**
	 * Static accessors give callers that hold an activity reference access to its stopped flag,
	 * fingerprint state, main handler, entered passcode and toggle view model.
	 */
	public static void setStopped(PasscodeActivity activity, boolean stopped)
	{
		activity.stopped = stopped;
	}

	public static boolean isStopped(PasscodeActivity activity)
	{
		return activity.stopped;
	}

	public static void setFingerprintAlpha(PasscodeActivity activity, float alpha)
	{
		activity.fingerprintAlpha = alpha;
	}

	public static void setTouchIdEnabled(PasscodeActivity activity, boolean enabled)
	{
		activity.touchIdEnabled = enabled;
	}

	public static void updateFingerprintView(PasscodeActivity activity, boolean widen)
	{
		activity.updateFingerprintAlpha(widen);
	}

	public static void setFingerprintLimited(PasscodeActivity activity, boolean limited)
	{
		activity.saveFingerprintLimited(limited);
	}

	public static boolean checkFingerprintLimited(PasscodeActivity activity)
	{
		return activity.isFingerprintLimited();
	}

	public static void startFingerprintFor(PasscodeActivity activity)
	{
		activity.startFingerprintListening();
	}

	public static Handler getMainHandler(PasscodeActivity activity)
	{
		return activity.mainHandler;
	}

	public static SecureString getEnteredPasscode(PasscodeActivity activity)
	{
		return activity.enteredPasscode;
	}

	public static ToggleViewModel getMaskState(PasscodeActivity activity)
	{
		return activity.toggleViewModel;
	}
}
