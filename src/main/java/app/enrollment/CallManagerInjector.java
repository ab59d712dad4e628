/*
 * Static setters that each assign one collaborator to the matching field of a CallManager, so an
 * injector or a test can fill a CallManager without a constructor. Each method only writes its
 * field, so the calls can come in any order. A null argument leaves that field null, and no method
 * checks whether the instance is already in use.
 */
package app.enrollment;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.utils.database.IdGeneratorService;

import app.audio.AudioMuteController;
import app.contract.AudioRouter;
import app.contract.ConditionState;
import app.contract.ModelCache;
import app.contract.ScreenTracker;
import app.contract.SecureCredentialStore;
import d.d.a.f.fetch.DataFetcher;
import app.dialogs.DndStateProvider;
import app.dialogs.MicrophoneManager;

public final class CallManagerInjector {

    public static void injectAbsService(CallManager instance, ABSService absService) {
        instance.absService = absService;
    }

    public static void injectGsmState(CallManager instance, GsmManager phoneState) {
        instance.gsmState = phoneState;
    }

    public static void injectContactLookup(CallManager instance, ContactManager contactLookup) {
        instance.contactLookup = contactLookup;
    }

    public static void injectPreferences(CallManager instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    /**
     * Any ConditionState implementation can be stored here, CallLimitPolicy being one of them.
     */
    public static void injectCallLimits(CallManager instance, ConditionState limits) {
        instance.callLimits = limits;
    }

    public static void injectCallNotifier(CallManager instance, CallNotifier notifier) {
        instance.callNotifier = notifier;
    }

    public static void injectAudioManager(CallManager instance, AudioRouter audioManager) {
        instance.audioManager = audioManager;
    }

    public static void injectMuteController(CallManager instance, AudioMuteController muteController) {
        instance.muteController = muteController;
    }

    /**
     * A ProximityScreenLock goes into the field named holdController; the type and the field name
     * differ, so trace its uses by the type.
     */
    public static void injectHoldController(CallManager instance, ProximityScreenLock holdController) {
        instance.holdController = holdController;
    }

    /**
     * In the same way a MicrophoneManager is stored as callUiNavigator.
     */
    public static void injectCallUiNavigator(CallManager instance, MicrophoneManager callUiNavigator) {
        instance.callUiNavigator = callUiNavigator;
    }

    /**
     * A ModelCache is stored as callLog; further down, a SecureCredentialStore becomes
     * callHistoryStore and a ScreenTracker becomes appSettings.
     */
    public static void injectCallLog(CallManager instance, ModelCache callLog) {
        instance.callLog = callLog;
    }

    public static void injectTaskExecutor(CallManager instance, DataFetcher taskExecutor) {
        instance.taskExecutor = taskExecutor;
    }

    public static void injectAuthenticator(CallManager instance, Authenticator authenticator) {
        instance.authenticator = authenticator;
    }

    public static void injectCallIdGenerator(CallManager instance, IdGeneratorService generator) {
        instance.callIdGenerator = generator;
    }

    public static void injectCallHistoryStore(CallManager instance, SecureCredentialStore store) {
        instance.callHistoryStore = store;
    }

    public static void injectAppSettings(CallManager instance, ScreenTracker settings) {
        instance.appSettings = settings;
    }

    public static void injectDoNotDisturb(CallManager instance, DndStateProvider state) {
        instance.doNotDisturb = state;
    }
}
