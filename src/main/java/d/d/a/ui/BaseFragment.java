/*
 * Base for fragments that follow the ApplicationStateMachine. onCreate gets the machine injected
 * through the application's component and registers the fragment as a listener, and onDestroy
 * unregisters it. Every state callback is empty, so subclasses override only the changes they care
 * about. Registering and unregistering happen in the matching create and destroy callbacks, so the
 * machine stops calling a fragment once it is destroyed.
 */
package d.d.a.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.enums.ApplicationStates;
import com.ralvetro.crypttalk.enums.EndpointStates;
import com.ralvetro.crypttalk.enums.LoginStates;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.model.StateChangeListener;

import javax.inject.Inject;

public abstract class BaseFragment extends Fragment implements StateChangeListener
{
    @Inject
    public ApplicationStateMachine stateMachine;

    public ApplicationStateMachine getStateMachine()
    {
        return stateMachine;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Injection runs after super.onCreate and reaches the component through
        // getActivity().getApplication(), so the fragment must already be attached.
        super.onCreate(savedInstanceState);
        ((CryptTalkApplication)getActivity().getApplication()).getAppComponent().inject(this);

        // If injection left no machine, the fragment is not registered. onDestroy checks again, so
        // it never unregisters what was never registered.
        if (stateMachine != null)
        {
            stateMachine.registerListener(this);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (stateMachine != null)
        {
            stateMachine.unregisterListener(this);
        }
    }

    @Override
    public void onApplicationStateChanged(ApplicationStateMachine stateMachine, ApplicationStates oldState, ApplicationStates newState)
    {
    }

    @Override
    public void onEndpointStateChanged(ApplicationStateMachine stateMachine, EndpointStates oldState, EndpointStates newState)
    {
    }

    @Override
    public void onLoginStateChanged(ApplicationStateMachine stateMachine, LoginStates oldState, LoginStates newState)
    {
    }

    @Override
    public void onDeviceStateChanged(ApplicationStateMachine stateMachine, boolean isConnected, boolean oldValue)
    {
    }

    @Override
    public void onAuthenticatedChanged(ApplicationStateMachine stateMachine, boolean wasAuthenticated, boolean authenticated)
    {
    }

    @Override
    public void onBackgroundChanged(ApplicationStateMachine stateMachine, boolean wasInBackground, boolean inBackground)
    {
    }

    @Override
    public void onInCallChanged(ApplicationStateMachine stateMachine, boolean wasInCall, boolean inCall)
    {
    }
}
