/*
 * Callback contract for state changes reported by an ApplicationStateMachine. Each method receives
 * the sending machine plus the previous and new value of one state: three states are enums, and
 * four are booleans (device, authenticated, background, in-call).
 */
package app.model;

import com.ralvetro.crypttalk.enums.ApplicationStates;
import com.ralvetro.crypttalk.enums.EndpointStates;
import com.ralvetro.crypttalk.enums.LoginStates;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

public interface StateChangeListener {
    void onEndpointStateChanged(ApplicationStateMachine sender, EndpointStates oldState, EndpointStates newState);

    void onLoginStateChanged(ApplicationStateMachine sender, LoginStates oldState, LoginStates newState);

    void onApplicationStateChanged(ApplicationStateMachine sender, ApplicationStates oldState, ApplicationStates newState);

    void onDeviceStateChanged(ApplicationStateMachine sender, boolean oldState, boolean newState);

    void onAuthenticatedChanged(ApplicationStateMachine sender, boolean oldState, boolean newState);

    void onBackgroundChanged(ApplicationStateMachine sender, boolean oldState, boolean newState);

    void onInCallChanged(ApplicationStateMachine sender, boolean oldState, boolean newState);
}
