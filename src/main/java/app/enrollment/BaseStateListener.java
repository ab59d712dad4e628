/*
 * Base class that registers with an ApplicationStateMachine when constructed and gives empty
 * handlers for each StateChangeListener callback, so subclasses override only the changes they
 * care about.
 */
package app.enrollment;

import com.ralvetro.crypttalk.enums.ApplicationStates;
import com.ralvetro.crypttalk.enums.EndpointStates;
import com.ralvetro.crypttalk.enums.LoginStates;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.model.StateChangeListener;

public abstract class BaseStateListener implements StateChangeListener{

    public ApplicationStateMachine stateMachine;

    public BaseStateListener(ApplicationStateMachine stateMachine){
        this.stateMachine = stateMachine;
        // Registration happens inside the super constructor. A state change fired at that moment
        // reaches subclass overrides before the subclass's own fields are set.
        this.stateMachine.registerListener(this);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        if(stateMachine != null){
            stateMachine.unregisterListener(this);
        }
    }

    /**
     * Each default handler is a no-op, so calling super from an override is harmless.
     */
    @Override
    public void onApplicationStateChanged(ApplicationStateMachine sender, ApplicationStates oldValue, ApplicationStates newValue) {
    }

    @Override
    public void onEndpointStateChanged(ApplicationStateMachine sender, EndpointStates oldValue, EndpointStates newValue) {

    }

    @Override
    public void onLoginStateChanged(ApplicationStateMachine sender, LoginStates oldValue, LoginStates newValue) {

    }

    @Override
    public void onDeviceStateChanged(ApplicationStateMachine sender, boolean oldValue, boolean newValue) {

    }

    @Override
    public void onAuthenticatedChanged(ApplicationStateMachine sender, boolean oldValue, boolean newValue) {

    }

    @Override
    public void onBackgroundChanged(ApplicationStateMachine sender, boolean oldValue, boolean newValue) {

    }

    @Override
    public void onInCallChanged(ApplicationStateMachine sender, boolean oldValue, boolean newValue) {

    }
}
