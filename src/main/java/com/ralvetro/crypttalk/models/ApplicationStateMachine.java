/*
 * Tracks the app's overall state, derived from an endpoint state, a login state and an activation
 * flag. It persists itself to SharedPreferences as Gson JSON under the key
 * "ApplicationStateMachine" and notifies registered StateChangeListener objects. The setters for
 * endpoint, login and activation recompute the state through determineApplicationState, save, and
 * then call each listener; the other setters only change their field, and some of them notify.
 * load builds a new machine from the saved JSON. Each instance registers itself on the default
 * EventBus in its constructor so it receives proximity sensor events.
 */
package com.ralvetro.crypttalk.models;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.enums.ApplicationStates;
import com.ralvetro.crypttalk.enums.EndpointStates;
import com.ralvetro.crypttalk.enums.LoginStates;

import app.event.OngoingServiceEvent;
import app.event.ProximitySensorEvent;
import app.logging.LogManager;
import app.model.StateChangeListener;
import app.binding.AnnotationMatcher;
import app.binding.PreferencesBinding;

import com.google.gson.GsonBuilder;

import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ApplicationStateMachine {

    /**
     * Store that save writes to; when it is null, save logs a warning and writes nothing.
     */
    @PreferencesBinding
    public SharedPreferences preferences;

    @PreferencesBinding
    public ApplicationStates state;
    @PreferencesBinding
    public String mandatoryVersion;

    @PreferencesBinding
    public boolean inBackground;
    @PreferencesBinding
    public boolean authenticated;
    @PreferencesBinding
    public EndpointStates endpointState;
    @PreferencesBinding
    public LoginStates loginState;
    public boolean activated;
    @PreferencesBinding
    public int lastRc;

    @PreferencesBinding
    public String nonce;

    public boolean proximityLock = false;
    @PreferencesBinding
    public boolean screenOffByProximity;
    @PreferencesBinding
    public boolean inCall;

    /**
     * Copy-on-write list, so a listener may register or unregister while a notification loop is
     * iterating without causing a ConcurrentModificationException.
     */
    @PreferencesBinding
    public CopyOnWriteArrayList<StateChangeListener> listeners = new CopyOnWriteArrayList<StateChangeListener>();

    /**
     * Starts stopped, logged out, unauthenticated and in the background, and state stays null
     * until determineApplicationState runs. Every instance built through this constructor,
     * including the one load creates, is registered with EventBus here.
     */
    public ApplicationStateMachine(SharedPreferences preferences) {
        this.preferences = preferences;
        endpointState = EndpointStates.STOPPED;
        loginState = LoginStates.NONE;
        authenticated = false;
        inBackground = true;
        EventBus.getDefault().register(this);
    }

    /**
     * The state is set to UNDETERMINED first, so any endpoint and login combination not matched
     * below keeps that value. Examples: STARTED with INITIALIZING gives STARTING, and REGISTERED
     * with INITIALIZED gives COMPLETE.
     */
    private void determineApplicationState() {
        state = ApplicationStates.UNDETERMINED;
        LogManager.appLogger.debug("EndPoint state: " + endpointState);
        switch (endpointState) {
            // While the endpoint is stopped, any login state other than NONE counts as starting.
            case STOPPED: // Endpoint is stopped.
                if (loginState != LoginStates.NONE) {
                    state = ApplicationStates.STARTING;
                } else {
                    state = ApplicationStates.STOPPED;
                }
                break;
            case STARTING: // Endpoint is starting.
                state = ApplicationStates.STARTING;
                break;
            case STARTED: // Endpoint is started.
            case REGISTERING: // Endpoint is registering.
                switch (loginState) {
                    case NONE: // Initialization was not finished yet.
                    case INITIALIZING: // Initialization was not finished yet.
                        state = ApplicationStates.STARTING;
                        break;
                    case INITIALIZED:
                        state = ApplicationStates.STANDBY;
                        break;
                }
                break;
            // A registered endpoint reports READY even before login initialization finishes; only
            // INITIALIZED reaches COMPLETE.
            case REGISTERED: // Endpoint is registered.
                switch (loginState) {
                    case NONE: // Initialization was not finished yet.
                    case INITIALIZING: // Initialization was not finished yet.
                        state = ApplicationStates.READY;
                        break;
                    case INITIALIZED:
                        state = ApplicationStates.COMPLETE;
                        break;
                }
                break;
        }
        LogManager.appLogger.debug("App State: " + state);
    }


    public EndpointStates getEndpointState() {
        return endpointState;
    }


    public int getLastRc() {
        return lastRc;
    }


    public LoginStates getLoginState() {
        return loginState;
    }


    public String getMandatoryVersion() {
        return mandatoryVersion;
    }


    public String getNonce() {
        return nonce;
    }


    public ApplicationStates getState() {
        return state;
    }


    public boolean isActivated() {
        return activated;
    }


    public boolean isAuthenticated() {
        return authenticated;
    }


    public boolean isInBackground() {
        return inBackground;
    }


    public boolean isInCall() {
        return inCall;
    }


    public boolean isPoximityLock() {
        return proximityLock;
    }

    public boolean isScreenOffByProximity() {
        return screenOffByProximity;
    }

    /**
     * Returns null when nothing is saved; otherwise it returns a new machine, not this one. Only
     * activated is copied from the parsed JSON, and authentication, endpoint and login are set to
     * their defaults, so no other saved value is restored here.
     */
    public ApplicationStateMachine load(SharedPreferences preferences) {
        //load from preferences;
        String json = preferences.getString("ApplicationStateMachine", null);
        if (json == null) return null;
        ApplicationStateMachine machine = new ApplicationStateMachine(preferences);

        try {
            // Which fields are read and written depends on the AnnotationMatcher exclusion
            // strategy, which is used both here and in save. If parsing throws, the error is
            // logged and activated stays false.
            ApplicationStateMachine loadedMachine = new GsonBuilder().addSerializationExclusionStrategy(new AnnotationMatcher()).addDeserializationExclusionStrategy(new AnnotationMatcher()).create().fromJson(json, ApplicationStateMachine.class);
            // On the fresh machine these three values already match, so these setters return early
            // without saving or notifying. setActivated(true), by contrast, recomputes the state
            // and saves.
            machine.setAuthenticated(false);
            machine.setEndpointState(EndpointStates.STOPPED);
            machine.setLoginState(LoginStates.NONE);
            machine.setActivated(loadedMachine.isActivated());
        } catch (Exception ex) {
            LogManager.appLogger.error(ex.toString());
        }
        // Runs on every path, so the returned machine has a computed state even when parsing
        // failed.
        machine.determineApplicationState();
        return machine;
    }

    /**
     * Writes the fields directly, so listeners are not told and state is not recomputed until the
     * next endpoint, login or activation change.
     */
    public void logout() {
        authenticated = false;
        loginState = LoginStates.NONE;
        save();
    }

    /**
     * EventBus calls this on the main thread; proximityLock simply mirrors whether the sensor
     * reports near.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProximitySensorEvent(ProximitySensorEvent event) {
        proximityLock = event.isNear();
    }

    /**
     * A listener that is already present is ignored, so each listener is called once per change.
     */
    public void registerListener(StateChangeListener listener) {
        if (listeners.contains(listener)) return;
        listeners.add(listener);
    }

    /**
     * Sets state to null instead of recomputing it, calls no listeners, and saves the result at
     * once.
     */
    public void reset() {
        activated = false;
        state = null;
        authenticated = false;
        endpointState = EndpointStates.STOPPED;
        loginState = LoginStates.NONE;
        save();
    }

    /**
     * Serializes this object through Gson with the AnnotationMatcher strategy and stores it with
     * apply, replacing the previous snapshot.
     */
    public void save() {
        if (preferences == null) {
            LogManager.appLogger.warn("State is not saved due to null preferences.");
            return;
        }

        String jsonString = new GsonBuilder().addSerializationExclusionStrategy(new AnnotationMatcher()).addDeserializationExclusionStrategy(new AnnotationMatcher()).create().toJson(this);
        preferences.edit().putString("ApplicationStateMachine", jsonString).apply();
        LogManager.appLogger.info("ApplicationStateMachine saved");
    }

    /**
     * Same as setActivated(activated, 0), so lastRc is set to 0 whenever the flag actually
     * changes.
     */
    public void setActivated(boolean activated) {
        setActivated(activated, 0);
    }

    /**
     * Calls onAuthenticatedChanged only when the value really changes; it neither saves nor
     * recomputes the state.
     */
    public void setAuthenticated(boolean authenticated) {
        boolean lastValue = this.authenticated;

        if (lastValue == authenticated) return;
        this.authenticated = authenticated;
        for (StateChangeListener listener : listeners)
            listener.onAuthenticatedChanged(this, lastValue, this.authenticated);
    }

    /**
     * The state is recomputed and saved before listeners run, so a listener reading getState or
     * the stored snapshot sees the new values. Each listener gets onEndpointStateChanged first and
     * then, only if the overall state moved, onApplicationStateChanged.
     */
    public void setEndpointState(EndpointStates endpointState) {
        EndpointStates lastValue = this.endpointState;
        if (lastValue == endpointState) return;
        ApplicationStates lastApplicationState = state;
        this.endpointState = endpointState;
        determineApplicationState();
        save();
        for (StateChangeListener listener : listeners) {
            listener.onEndpointStateChanged(this, lastValue, this.endpointState);
            if (lastApplicationState != state)
                listener.onApplicationStateChanged(this, lastApplicationState, state);
        }
    }

    /**
     * Moving to the background clears authenticated directly, without calling
     * onAuthenticatedChanged, and nothing is saved. The old value passed to listeners is the
     * negation of the new one.
     */
    public void setInBackground(boolean inBackground) {
        if (this.inBackground == inBackground) return;
        this.inBackground = inBackground;
        if (this.inBackground)
            authenticated = false;
        for (StateChangeListener listener : listeners)
            listener.onBackgroundChanged(this, !inBackground, inBackground);
    }


    /**
     * Posts an OngoingServiceEvent on the default EventBus before telling listeners; the change is
     * not saved.
     */
    public void setInCall(boolean value) {
        if (inCall == value) return;
        inCall = value;
        EventBus.getDefault().post(new OngoingServiceEvent(value));
        for (StateChangeListener listener : listeners)
            listener.onInCallChanged(this, !value, value);
    }


    public void setLastRc(int lastRc) {
        this.lastRc = lastRc;
    }


    /**
     * Same order as setEndpointState: recompute, save, then for each listener onLoginStateChanged
     * followed by onApplicationStateChanged when the overall state differs.
     */
    public void setLoginState(LoginStates loginState) {
        LoginStates lastValue = this.loginState;
        if (lastValue == loginState) return;
        ApplicationStates lastApplicationState = state;
        this.loginState = loginState;
        determineApplicationState();
        save();
        for (StateChangeListener listener : listeners) {
            listener.onLoginStateChanged(this, lastValue, this.loginState);
            if (lastApplicationState != state)
                listener.onApplicationStateChanged(this, lastApplicationState, state);
        }
    }


    public void setMandatoryVersion(String mandatoryVersion) {
        this.mandatoryVersion = mandatoryVersion;
    }


    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setScreenOffByProximity(boolean screenOffByProximity) {
        this.screenOffByProximity = screenOffByProximity;
    }

    public void unregisterListener(StateChangeListener listener) {
        if (listeners.contains(listener)) listeners.remove(listener);
    }

    public void setActivated(boolean activated, int lastRc) {
        setActivated(activated, lastRc, false);
    }

    /**
     * forceSave makes the call run even when activated is unchanged, so it saves and notifies
     * again. When deactivating, listeners are told the state became INACTIVE but the state field
     * keeps its previous value. Example: active and COMPLETE, then setActivated(false) reports
     * COMPLETE to INACTIVE while getState still returns COMPLETE.
     */
    public void setActivated(boolean activated, int lastRc, boolean forceSave) {
        if (this.activated == activated && !forceSave)
            return;
        this.lastRc = lastRc;
        ApplicationStates lastApplicationState = state;

        this.activated = activated;
        ApplicationStates newApplicationState = ApplicationStates.INACTIVE;
        if (this.activated) {
            determineApplicationState();
            newApplicationState = state;
        }
        save();
        for (StateChangeListener listener : listeners) {
            // The old value passed here is always the negation of the new one, including on a
            // forced call where nothing changed.
            listener.onDeviceStateChanged(this, !this.activated, this.activated);
            if (lastApplicationState != newApplicationState)
                listener.onApplicationStateChanged(this, lastApplicationState, newApplicationState);
        }
    }

}
