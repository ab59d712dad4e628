/*
 * Shows one SingleCall with a loading animation until the call's encryptionState changes to
 * ENCRYPTED, then tells the animation to decelerate. When the animation reports its end, the
 * parent's commitPendingFragment is called. The call is looked up from the arguments in onCreate,
 * the call listener is added in onCreateView and removed in onDestroyView, and the parent link is
 * held from onAttach to onDetach.
 */
package com.ralvetro.crypttalk.fragments.calls;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.EncryptionStates;
import com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase;
import com.ralvetro.crypttalk.views.LoadingAnimationView;

import app.call.AbstractCall;
import app.call.SingleCall;
import app.call.viewmodel.CallControlViewModel;
import app.calls.listeners.CallFragment;
import app.ui.binding.LoadingCallBindingBase;

/**
 * Shown while an established call negotiates encryption. The loading animation runs until the call
 * reports ENCRYPTED, then winds down; when it has finished, the parent fragment is asked to show
 * any sub-screen it holds back.
 */
public class EncryptingCallFragment extends CallFragment implements AbstractCall.CallListener {

    public EncryptingCallListener listener;
    public CallControlViewModel viewModel;
    public LoadingAnimationView animationView;

    public interface EncryptingCallListener {
        void commitPendingFragment();
    }

    /**
     * The id is stored under Call_object and must resolve to a SingleCall.
     */
    public static EncryptingCallFragment newInstance(int callId) {
        EncryptingCallFragment fragment = new EncryptingCallFragment();
        Bundle args = new Bundle();
        args.putInt("Call_object", callId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching under any other parent fails at once, so listener is set for the whole
        // attached life of the fragment.
        if (!(getParentFragment() instanceof EncryptingCallListener)) {
            throw new RuntimeException("The parent fragment must implement OnChildFragmentInteractionListener");
        }
        listener = (EncryptingCallListener) getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The id stored by newInstance is looked up in the call repository; the result becomes
            // callSession, which onCreateView casts to SingleCall.
            callSession = callRepository.findCallById(getArguments().getInt("Call_object"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LoadingCallBindingBase dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_encrypting_call, container, false);
        View view = dataBinding.getRoot();

        viewModel = new CallControlViewModel((SingleCall) callSession);
        dataBinding.setViewModel(viewModel);
        // The listener stays registered until onDestroyView.
        callSession.addListener(this);

        animationView = dataBinding.animationView;
        animationView.setListener(new LoadingAnimationView.AnimationListener() {
            @Override
            public void onAnimationEnd() {
                // listener is cleared in onDetach, so an animation end reported after that is
                // dropped rather than sent to a parent no longer attached.
                if (listener != null) {
                    listener.commitPendingFragment();
                }
            }
        });
        animationView.startAnimation();

        addCallDetails(view, viewModel);

        return view;
    }

    @Override
    public void onCallPropertyChanged(AbstractCall call, String propertyName, Object oldValue, Object newValue) {
        // Only the change to ENCRYPTED matters here; animationView is null after onDestroyView, so
        // a late property event does nothing.
        if (propertyName.equals("encryptionState") && newValue == EncryptionStates.ENCRYPTED && animationView != null) {
            animationView.decelerate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches addListener in onCreateView, so a recreated view does not leave a second
        // registration on the call.
        callSession.removeListener(this);
        animationView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void refresh() {
        // Marks the view model's call as terminated; viewModel is created in onCreateView, so it
        // exists only after the view has been built.
        viewModel.setCallState(CallViewModelBase.CallStateType.TERMINATED);
    }
}
