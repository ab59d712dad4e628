/*
 * Base class for the app's activities: it injects shared services, applies the stored language,
 * registers itself on the EventBus from onCreate to onDestroy, and turns network, ban, GSM-call,
 * audio-interrupt and alert events into masks or dialogs. Masks are pushed into and popped from
 * the shared maskStack registry; only the entry that getObserver returns is inflated into
 * maskContainer, and only if the subclass lists its type in getMaskTypes. A static pendingAlert
 * carries an alert from EntryActivity to a later Enrollment or Login screen. It also continues or
 * rejects a pending call after the audio permission result and checks call, message and invitation
 * features against contactLimits.
 */
package com.ralvetro.crypttalk.activities;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.ApplicationStates;
import com.ralvetro.crypttalk.enums.CallDirection;
import com.ralvetro.crypttalk.enums.ConditionType;
import com.ralvetro.crypttalk.enums.DesignType;
import com.ralvetro.crypttalk.enums.EndpointStates;
import com.ralvetro.crypttalk.enums.GsmCallStateEnum;
import com.ralvetro.crypttalk.enums.LoginStates;
import com.ralvetro.crypttalk.enums.MaskType;
import com.ralvetro.crypttalk.enums.ScreenTypes;
import com.ralvetro.crypttalk.interfaces.FeatureValidation;
import com.ralvetro.crypttalk.interfaces.IFeatureValidationService;
import com.ralvetro.crypttalk.inttalk.NetworkType;
import com.ralvetro.crypttalk.managers.RemoteParametersManager;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;
import com.ralvetro.crypttalk.utils.BugReportBox;
import com.ralvetro.crypttalk.views.ContentView;

import app.contract.AlertPresenter;
import app.contract.BugReporter;
import app.contract.ConditionState;
import app.contract.ObserverRegistry;
import app.contract.ScreenTracker;
import app.dialogs.AppUtils;
import app.dialogs.ContactConverter;
import app.dialogs.FragmentNavigator;
import app.dialogs.LocaleContextWrapper;
import app.dialogs.MicrophoneManager;
import app.enrollment.CallManager;
import app.enrollment.GsmManager;
import app.event.AlertEvent;
import app.event.AudioInterruptEvent;
import app.event.CustomerEvent;
import app.event.GsmEvent;
import app.event.LanguageChangedEvent;
import app.event.NetworkEvent;
import app.logging.LogManager;
import app.model.MaskProperties;
import app.model.StateChangeListener;
import app.net2.NetworkService;
import app.ui.bindings.BaseActivityBugReportBoxListener;
import app.ui.bindings.BaseActivityCancelClickListener;
import app.ui.bindings.BaseActivityCloseClickListener;
import app.ui.bindings.BaseActivityLongClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base Activity, mely az alkalmazas Activity osztalyainak szuloje
 * Itt helyezkednek el a cover mukodeseert folelos fuggvenyek, illetve az eventek fogadasa
 * es tovabbitasa elso szintje
 */
public abstract class BaseActivity extends AppCompatActivity implements FeatureValidation, StateChangeListener {
	
	/////
	// INJECTIONS
	/////

	@Inject
	public SharedPreferences preferences;
	
	/**
	 * Registry of requested masks; showMask and hideMask register and unregister here and draw
	 * only what getObserver returns, and onBackPressed is blocked while it holds any entry.
	 */
	@Inject
	public ObserverRegistry maskStack;

	@Inject
	public CallManager callManager;

	/**
	 * Holds the call callback and listener that wait for the audio permission answer;
	 * onRequestPermissionsResult reads them and clears them on every branch.
	 */
	@Inject
	public MicrophoneManager callSession;

	/**
	 * Used here only through isRinging, so the audio-interrupt mask is skipped while a call is
	 * ringing.
	 */
	@Inject
	public GsmManager audioMonitor;

	@Inject
	public NetworkService networkMonitor;

	@Inject
	public ScreenTracker screenNavigator;

	@Inject
	public AlertPresenter alertPresenter;

	@Inject
	public ApplicationStateMachine appState;

	/**
	 * Read only by isFeatureAllowed, which checks a different flag of it for each feature type.
	 */
	@Inject
	public ConditionState contactLimits;

	@Inject
	public IFeatureValidationService featureValidationService;

	@Inject
	public RemoteParametersManager remoteParameters;

	@Inject
	public BugReporter sessionManager;

	////
	// FIELDS
	////

	public static int launchCount = 0;
	/**
	 * Static, so shared by every activity instance: EntryActivity parks an alert here, and the
	 * next EnrollmentActivity or LoginActivity to resume shows it and clears it.
	 */
	public static AlertEvent pendingAlert = null;
	// A maszkok megjeleniteseert felelos container
	public FrameLayout maskContainer;
	//Az Activityk fo tartalmeban lévő elemeket tartalmazo layout
	public View contentView;
	//boolean, ami jelzi, hogy hivas miatti maszk aktiv-e
	public boolean coverActive;
	public FragmentNavigator fragmentNavigator;
	// KeyguardManager a kijelzo zarolasi allapotanak vizsgalatara
	public KeyguardManager keyguardManager;
	//A log_btn azonositoju gomb
	public Button logButton;

	/////
	// LIFECYCLE METHODS
	/////
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The keyguard service and the status bar style are set up right after the super call,
		// before the subclass builds its layout.
		super.onCreate(savedInstanceState);

		keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);

		updateStatusBar();

		// Kulso vagy belso esemenyek regisztralasa
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);

		// getTaskId in the log line tells apart instances of the same class in different tasks.
		LogManager.uiLogger.debug(getSimpleClassName() + " onCreate (" + getTaskId() + ")");

		// Debug info
		AppUtils.logTasks(this, "Create");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		
		// The no-network mask is pushed or popped on each resume, since network events may have
		// arrived while the activity was not subscribed.
		NetworkType netType = networkMonitor.getNetworkType();
		MaskProperties mask = new MaskProperties(MaskType.NO_NETWORK);
		if (netType == NetworkType.None)
		{
			showMask(mask);
		}
		else if (netType != NetworkType.None)
		{
			hideMask(mask);
		}

		// The container is looked up only after the network check, so on the first resume showMask
		// registers the mask but returns early with no container; the block below then draws
		// whichever mask is on top.
		maskContainer = findViewById(R.id.mask_container);

		if (maskStack != null)
		{
			// Redraws the top mask of the registry, covering masks registered by events that came
			// before this activity had a container.
			MaskProperties observer = maskStack.getObserver();
			if (observer != null)
				showMask(observer);
		}

		// Only these two screens consume an alert parked by EntryActivity.
		if (this instanceof EnrollmentActivity || this instanceof LoginActivity)
		{
			if (pendingAlert != null)
			{
				if (pendingAlert.getCode() != null)
				{
					// A code wins over an alert object; a parked alert is shown with a null
					// payload.
					alertPresenter.showAlertById(this, pendingAlert.getCode(), null);
				}
				else if (pendingAlert.getAlert() != null)
				{
					alertPresenter.showAlert(this, pendingAlert.getAlert(), pendingAlert.getNames(), null);
				}
				// Cleared after showing, so a parked alert appears at most once.
				pendingAlert = null;
			}
		}
		
		LogManager.uiLogger.debug(getSimpleClassName() + " onResume (" + getTaskId() + ")");
	}
	
	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);

		LogManager.uiLogger.debug(getSimpleClassName() + " onNewIntent (" + getTaskId() + ")");
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		
		LogManager.uiLogger.debug(getSimpleClassName() + " onPause (" + getTaskId() + ")");
	}
	
	@Override
	public void onStart()
	{
		super.onStart();

		// Looked up in onStart, which runs before onResume, so showMask can already hide the
		// content when onResume draws a mask.
		contentView = findViewById(R.id.content);
		logButton = findViewById(R.id.log_btn);

		if (logButton != null)
		{
			// A long press on the log button is handled by BaseActivityLongClickListener; screens
			// without that button skip this.
			logButton.setOnLongClickListener(new BaseActivityLongClickListener(this));
		}

		LogManager.uiLogger.debug(getSimpleClassName() + " onStart (" + getTaskId() + ")");
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		
		LogManager.uiLogger.debug(getSimpleClassName() + " onStop (" + getTaskId() + ")");
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Kulso vagy belso esemenyek regisztralasanak torlese
		EventBus.getDefault().unregister(this);

		LogManager.uiLogger.debug(getSimpleClassName() + " onDestroy (" + getTaskId() + ")");

		// Debug info
		AppUtils.logTasks(this, "Destroy");
	}

	@Override
	public void attachBaseContext(Context base)
	{
		// Injection runs here, before super.attachBaseContext, so preferences is set in time to
		// choose the locale; the cast requires the application to be a CryptTalkApplication.
		CryptTalkApplication app = (CryptTalkApplication)base.getApplicationContext();
		app.getAppComponent().inject(this);

		// Meg kell vizsgalni, hogy a nyelv az utolso megemlbrezett nyelvi beallitas szerint legyen megadva
		String defaultValue = AppUtils.getSystemLanguage();
		String locale;
		// With no injected preferences the system language is used, as it also is when no language
		// key is stored.
		if (preferences != null)
		{
			locale = preferences.getString(base.getString(R.string.language_key), defaultValue);
		}
		else
		{
			locale = defaultValue;
		}
		// The wrapped context carries the chosen locale, so resources load in that language from
		// the start.
		super.attachBaseContext(LocaleContextWrapper.wrapContext(base, locale));
	}

	/////
	// EVENT FUNCTIONS
	/////

	/**
	 * A nyelv valtozasakor kivaltodo esemenyt kezeli
	 * Ekkor a megkapott nyelvi azonositonak konfigurálása szuksges
	 *
	 * @param event A nyelvkonfiguracionak megfelelo nyelvi azonosito Stringet tartalmazo beteltett esemeny
	 */
	@Subscribe (threadMode = ThreadMode.MAIN)
	public void onLanguageChanged (LanguageChangedEvent event)
	{
		LocaleContextWrapper.wrapContext(this, event.getLanguage());
	}

	/**
	 * A network allapot valtozasanak hatasara kivaltodo esemeny kezelese
	 *
	 * @param networkEvent Hálózat beallitasanak informaciojat tartalmazo beteltett esemeny
	 */
	@Subscribe (threadMode = ThreadMode.MAIN)
	public void onNetworkChanged(NetworkEvent networkEvent)
	{
		MaskProperties mask = new MaskProperties(MaskType.NO_NETWORK);
		
		if (networkEvent.getNetworkType() == NetworkType.None)
		{
			showMask(mask);
		}
		else if (networkEvent.getNetworkType() != NetworkType.None)
		{
			hideMask(mask);
		}
	}
	
	/**
	 * Priority 1 makes EventBus deliver this before default-priority subscribers of the same event
	 * on the same thread mode.
	 */
	@Subscribe (priority = 1, threadMode = ThreadMode.MAIN)
	public void onCustomerEvent(CustomerEvent customerEvent)
	{
		MaskProperties mask = new MaskProperties(MaskType.BAN);

		switch (customerEvent.eventType)
		{
			case BANNED:
				showMask(mask);
				break;
			case UNBANNED:
				hideMask(mask);
				break;
			case RESET:
				// On RESET every subscribed activity except EntryActivity finishes itself.
				if (!(this instanceof EntryActivity))
				{
					finish();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * A GSM hivas allapotanak valtozasakor kivaltodo metodus, mely
	 * GSM hivas alatt takaro maszkot mutat a felhasznalonak
	 *
	 * @param gsmEvent A GSM hivas allapotat leiro beteltett esemeny
	 */
	@Subscribe (threadMode = ThreadMode.MAIN)
	public void onGsmEvent(GsmEvent gsmEvent)
	{
		// NONE drops the GSM cover and RINGING changes nothing; only IN_CALL puts the cover up.
		if (gsmEvent.getGsmCallState() == GsmCallStateEnum.NONE)
		{
			coverActive = false;
			hideMask(new MaskProperties(MaskType.PRIORITY_CALL_WAIT));
		}
		else if (gsmEvent.getGsmCallState() == GsmCallStateEnum.RINGING)
		{
			//TODO Valaszt KERDES
		}
		else if (gsmEvent.getGsmCallState() == GsmCallStateEnum.IN_CALL)
		{
			coverActive = true;
			// The end button of the GSM cover layout is wired to the close listener; showMask
			// binds listeners by view id inside the inflated mask.
			BaseActivityCloseClickListener clickListener = new BaseActivityCloseClickListener(this);
			Map<Integer, View.OnClickListener> onClickListeners = new HashMap<>();
			onClickListeners.put(R.id.btn_end, clickListener);
			showMask(new MaskProperties(MaskType.PRIORITY_CALL_WAIT, onClickListeners));
		}
	}

	/**
	 * Azt az esemenyt figyeli, mellyet a hang hasznalatat megszakito esemenyek hatasara dob
	 *
	 * @param audioInterruptEvent A megszakitas allapotat tartalmazo beteltett esemeny
	 */
	@Subscribe (threadMode = ThreadMode.MAIN)
	public void onAudioInterruptEvent(AudioInterruptEvent audioInterruptEvent)
	{
		if (audioInterruptEvent.isInterrupted())
		{
			// Ha hivas jon, nem kell mutatni
			if (audioMonitor.isRinging())
			{
				// An incoming ringing call takes precedence, so no interrupt cover is shown and
				// coverActive keeps its value.
				return;
			}
			
			coverActive = true;
			// Same wiring as the GSM cover, but the btn_end view gets the cancel listener.
			BaseActivityCancelClickListener cancelClickListener = new BaseActivityCancelClickListener(this);
			Map<Integer, View.OnClickListener> onClickListeners = new HashMap<>();
			onClickListeners.put(R.id.btn_end, cancelClickListener);
			showMask(new MaskProperties(MaskType.AUDIO_INTTERUPT, onClickListeners));
		}
		else
		{
			coverActive = false;
			hideMask(new MaskProperties(MaskType.AUDIO_INTTERUPT));
		}
	}
	
	
	@Subscribe (threadMode = ThreadMode.MAIN)
	public void onAlertEvent(AlertEvent alertEvent)
	{
		// Every subscribed activity gets the alert, so only the one at the top of its task handles
		// it; if the task reports no top activity, its base activity handles it instead.
		if (AppUtils.hasTopActivity(this, getTaskId()))
		{
			if (AppUtils.isTopActivityMatching(this, this.getComponentName().getClassName()))
			{
				if (this instanceof EntryActivity)
				{
					// EntryActivity does not show alerts itself; it parks the alert for the next
					// Enrollment or Login screen.
					pendingAlert = alertEvent;
				}
				else
				{
					// A direct showing drops any alert still parked, so an older alert does not
					// appear later.
					pendingAlert = null;

					if (alertEvent.getCode() != null)
					{
						// A code wins over an alert object, and here the event's payload is passed
						// on.
						alertPresenter.showAlertById(this, alertEvent.getCode(), alertEvent.getPayload());
					}
					else if (alertEvent.getAlert() != null)
					{
						alertPresenter.showAlert(this, alertEvent.getAlert(), alertEvent.getNames(), alertEvent.getPayload());
					}

				}
			}
		}
		else
		{
			// Fallback branch with the same handling, matched on the base activity of the task.
			if (AppUtils.hasBaseActivity(this, getTaskId()))
			{
				if (AppUtils.isBaseActivityMatching(this, this.getComponentName().getClassName()))
				{
					if (this instanceof EntryActivity)
					{
						pendingAlert = alertEvent;
					}
					else
					{
						pendingAlert = null;

						if (alertEvent.getCode() != null)
						{
							alertPresenter.showAlertById(this, alertEvent.getCode(), alertEvent.getPayload());
						}
						else if (alertEvent.getAlert() != null)
						{
							alertPresenter.showAlert(this, alertEvent.getAlert(), alertEvent.getNames(), alertEvent.getPayload());
						}

					}
				}

			}
		}

	}

    @Override
    public void onBackPressed()
    {
        // Back is swallowed while any mask is registered, so the user can't leave a screen from
        // under a cover.
        if (maskStack.isEmpty())
        {
            super.onBackPressed();
        }
    }

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		// Only request code 500 is handled here; results for other codes are ignored.
		if (requestCode == 500)
		{
			// An empty result array, which Android returns when the request is interrupted, is
			// treated like a denial.
			if (grantResults.length > 0)
			{
				// Only the first result is checked, so the request is expected to ask for one
				// permission.
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					// The pending callback's direction picks the path: outgoing calls are started
					// with the pending listener, incoming ones are accepted, and the pending pair
					// is cleared afterwards.
					if (callSession.getPendingCallback().getDirection() == CallDirection.OUTGOING)
					{
						callManager.startOutgoingCall(callSession.getPendingCallback(), callSession.getPendingListener());

						callSession.clearPending();
					}
					else
					{
						callManager.completeAcceptCall(callSession.getPendingCallback());

						callSession.clearPending();
					}
				}
				else
				{
					// When the system would no longer show a rationale after a denial, the static
					// flag ContactConverter.forced is set.
					if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO))
					{
						ContactConverter.forced = true;
					}
					callSession.getPendingCallback().pauseCall(486); // Busy here
					callSession.clearPending();
				}
			}
			else
			{
				callSession.getPendingCallback().pauseCall(486); // Busy here
				callSession.clearPending();
			}
		}
	}

	/////
	// STATUS BAR FUNCTIONS
	/////

	public final void updateStatusBar()
	{
		// Enrollment, entry and login screens get a translucent status bar; every other screen
		// gets the primary colour.
		if(this instanceof EnrollmentActivity || this instanceof EntryActivity || this instanceof LoginActivity)
		{
			setTransparentStatusBar();
		}
		else
		{
			setColoredStatusBar();
		}
	}

	public final void setColoredStatusBar()
	{
		Window window = getWindow();
		// setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the
		// translucent flag cleared.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(getColor(R.color.PrimaryColorNormal));
	}

	public final void setTransparentStatusBar()
	{
		Window window = getWindow();
		// The reverse flags: the system stops drawing the bar background and the bar turns
		// translucent.
		window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}

	/////
	// ABSTRACT FUNCTIONS
	/////
	
	public abstract List<MaskType> getMaskTypes();
	
	/////
	// MASK AND HELPER FUNCTIONS
	/////

	/**
	 * Az observer pattern reszekent a Cover mukodeseert felelos funkcio
	 * Metodus keretein belul a Cover mutatasa is megtortenik
	 *
	 * @param props Az a beteltett objektum, melybe a kodolas soran elhelyezesre kerultek a megjelenitesi adatok
	 */
	public void showMask(MaskProperties props)
	{
		//observer registry bovitese a legutolsoval.
		maskStack.register(props);
		// Registration always happens, but drawing only when the new mask is now the top one; a
		// lower mask stays registered and hideMask draws it once the masks above are popped.
		MaskProperties observer = maskStack.getObserver();

		//az utolso esemeny nem ehhez tartozik.
		if (!observer.equals(props))
		{
			return;
		}

		// Ha nincs container az activityben, nincs Cover sem
		if (maskContainer == null)
			return;

		// Emptied first so only one mask view sits in the container; if the type below is not
		// supported, the container stays empty and nothing else changes.
		maskContainer.removeAllViews();

		MaskType maskType = props.getMaskType();
		List<MaskType> maskTypes = getMaskTypes();

		// Csak az Activity altal tamogatott maszkok jelennek meg
		if (maskTypes.contains(maskType))
		{
			//KEYBOARD HIDE
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// The soft keyboard is hidden so it does not stay over the cover.
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

			// -1 marks a type with no layout; those types fall through and nothing is inflated.
			int layoutResId = -1;
			switch (props.getMaskType())
			{
				case NO_NETWORK:
					layoutResId = R.layout.mask_no_network_view;
					break;
				case LICENCE:
					layoutResId = R.layout.mask_licence_view;
					break;
				case BAN:
					layoutResId = R.layout.mask_ban_view;
					break;
				case PRIORITY_CALL_WAIT:
					layoutResId = R.layout.mask_gsm_cover_view;
					break;
				case AUDIO_INTTERUPT:
					layoutResId = R.layout.mask_audio_interrupt_cover_view;
					break;
				default:
					break;
			}

			if (layoutResId != -1)
			{
				//activity layout elrejtese
				if (contentView != null)
					contentView.setVisibility(View.GONE);

				LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
				// With a non-null root, inflate attaches the layout to the container and returns
				// the container, so the lookups below search the whole container.
				View maskView = inflater.inflate(layoutResId, maskContainer);

				//Sotet vagy vilagos maszkot betoltese az enum-nak megfeleloen
				ViewGroup maskViewBackground = maskView.findViewById(R.id.full_container);
				ContentView maskViewText = maskView.findViewById(R.id.content_view);
				if (maskViewBackground != null && maskViewText != null)
				{
					// The mask type's design picks the look: LIGHT gives a white background with
					// dark text, DARK a transparent background with light text; both views must
					// exist for either to apply.
					if (maskType.designType == DesignType.LIGHT)
					{
						maskViewBackground.setBackgroundColor(getColor(android.R.color.white));
						maskViewText.setTextStyle(ContentView.TextStyle.DARK);
					}
					else if (maskType.designType == DesignType.DARK)
					{
						maskViewBackground.setBackgroundColor(getColor(android.R.color.transparent));
						maskViewText.setTextStyle(ContentView.TextStyle.LIGHT);
					}

				}

				// Listeners are bound by view id; ids missing from this layout are skipped.
				if (props.getClickListeners() != null)
				{
					for (Map.Entry<Integer, View.OnClickListener> entry : props.getClickListeners().entrySet())
					{
						View view = maskView.findViewById(entry.getKey());
						if (view != null)
						{
							view.setOnClickListener(entry.getValue());
						}
					}
				}
				
				// The bar stays translucent while a mask is shown; hideMask restores it through
				// updateStatusBar when no mask is left.
				setTransparentStatusBar();
				
				maskContainer.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Az observer pattern reszekent a Cover mukodeseert felelos funkcio
	 * Metodus keretein belul a Cover elrejtese is megtortenik, vagy a kovetkezo Cover mutatasa
	 *
	 * @param props Az a beteltett objektum, melybe a kodolas soran elhelyezesre kerultek a megjelenitesi adatok
	 */
	public void hideMask(MaskProperties props)
	{
		// After unregistering, the next mask in the registry is redrawn through showMask; with
		// none left the screen style and content come back.
		maskStack.unregister(props);
		MaskProperties observer = maskStack.getObserver();

		if (observer == null)
		{
			// With no container there are no mask views to undo, so only the registry changes.
			if (maskContainer != null)
			{
				updateStatusBar();

				maskContainer.setVisibility(View.GONE);

				if (contentView != null)
					contentView.setVisibility(View.VISIBLE);
			}
		}
		else
			showMask(observer);
	}

	public final String getSimpleClassName()
	{
		// For example, com.ralvetro.crypttalk.activities.LoginActivity gives LoginActivity; a name
		// with no dot is returned unchanged.
		String className = this.getClass().getName();
		if (className.contains("."))
		{
			return className.substring(className.lastIndexOf(".") + 1);
		}
		else
		{
			return className;
		}
	}

	public boolean finishIfNotActivated()
	{
		// Returns true after finishing, so a caller can stop its own setup.
		if (!appState.isActivated())
		{
			finish();

			return true;
		}

		return false;
	}

	/////
	// PUBLIC FUNCTIONS
	/////

	public static Button getLogButton(BaseActivity activity)
	{
		// Static accessor that returns the button set in onStart, or null before that or on
		// screens without a log button.
		return activity.logButton;
	}

	public static void requestBugReport(BaseActivity activity, boolean isLoggedIn)
	{
		// Static entry point that forwards to showBugReport on the given activity.
		activity.showBugReport(isLoggedIn);
	}

	public final void showBugReport(boolean isLoggedIn)
	{
		// A logged-in user gets the bug report screen through the navigator; otherwise a
		// BugReportBox dialog is shown.
		if (isLoggedIn)
		{
			screenNavigator.onScreenEnter(this, ScreenTypes.BUG_REPORT);
		}
		else
		{
			BugReportBox.show(this, new BaseActivityBugReportBoxListener(this, this));
		}
	}

	/////
	// INTERFACE FUNCTIONWS
	/////

	@Override
	public boolean isFeatureAllowed(final FeatureType type, final boolean showError)
	{
		boolean allowed;
		// Reason stays NOT_ALLOWED when the feature's own flag is off or the type is unknown; it
		// becomes a contact-limit reason only when the flag is on but the limit check fails.
		IFeatureValidationService.Reason reason = IFeatureValidationService.Reason.NOT_ALLOWED;
		switch (type)
		{
			// Each feature checks its own flag first, then the limit comparison, for example
			// MESSAGE with isActive true but LESS_EQUAL not matched returns false with
			// CONTACT_LIMIT_MESSAGE.
			case CONFERENCE_CALL:
				if (contactLimits.isValid())
				{
					if (contactLimits.matches(ConditionType.LESS_EQUAL))
					{
						allowed = true;
					}
					else
					{
						allowed = false;
						reason = IFeatureValidationService.Reason.CONTACT_LIMIT_CALL;
					}
				}
				else
				{
					allowed = false;
				}
				break;
			case MESSAGE:
				if (contactLimits.isActive())
				{
					if (contactLimits.matches(ConditionType.LESS_EQUAL))
					{
						allowed = true;
					}
					else
					{
						allowed = false;
						reason = IFeatureValidationService.Reason.CONTACT_LIMIT_MESSAGE;
					}
				}
				else
				{
					allowed = false;
				}
				break;
			case INVITATION:
				if (contactLimits.isLocked())
				{
					// Invitations use the strict LESS comparison, while the call and message
					// features accept LESS_EQUAL.
					if (contactLimits.matches(ConditionType.LESS))
					{
						allowed = true;
					}
					else
					{
						allowed = false;
						reason = IFeatureValidationService.Reason.CONTACT_LIMIT_INVITATION;
					}
				}
				else
				{
					allowed = false;
				}
				break;
			case SINGLE_CALL:
				if (contactLimits.isEnabled())
				{
					if (contactLimits.matches(ConditionType.LESS_EQUAL))
					{
						allowed = true;
					}
					else
					{
						allowed = false;
						reason = IFeatureValidationService.Reason.CONTACT_LIMIT_CALL;
					}
				}
				else
				{
					allowed = false;
				}
				break;
			default:
				allowed = false;
				break;
		}

		// A denial is reported only when the caller asks for it, so a silent check can be made
		// first.
		if (showError && !allowed)
		{
			featureValidationService.reportRestriction(reason);
		}

		return allowed;
	}

	/**
	 * The state-change callbacks have empty bodies here, so a subclass overrides only the ones it
	 * needs.
	 */
	@Override
	public void onApplicationStateChanged(ApplicationStateMachine sender, ApplicationStates before, ApplicationStates after)
	{
	}

	@Override
	public void onEndpointStateChanged(ApplicationStateMachine sender, EndpointStates before, EndpointStates after)
	{
	}

	@Override
	public void onLoginStateChanged(ApplicationStateMachine sender, LoginStates before, LoginStates after)
	{
	}

	@Override
	public void onDeviceStateChanged(ApplicationStateMachine sender, boolean before, boolean after)
	{
	}

	@Override
	public void onAuthenticatedChanged(ApplicationStateMachine sender, boolean before, boolean after)
	{
	}

	@Override
	public void onBackgroundChanged(ApplicationStateMachine sender, boolean before, boolean after)
	{
	}

	@Override
	public void onInCallChanged(ApplicationStateMachine sender, boolean before, boolean after)
	{
	}
}
