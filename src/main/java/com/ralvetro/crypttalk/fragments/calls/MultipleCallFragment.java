/*
 * Controls two calls at once: the first and second calls are looked up from the arguments in
 * onCreate, and callSession is set to the second. onCreateView builds a DualCallViewModel over
 * both calls and registers this fragment as a listener on each. It also seeds the speaker, mute
 * and hold toggles and wires taps to the parent listener or to the repository's call lines.
 * Property changes reach the view model only for the call the call lines report as active.
 */
package com.ralvetro.crypttalk.fragments.calls;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingUtil;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.ActiveCallNumberEnum;
import com.ralvetro.crypttalk.enums.CallQuality;
import com.ralvetro.crypttalk.exceptions.CallNotFoundException;
import com.ralvetro.crypttalk.interfaces.FeatureValidation;
import com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase;

import app.call.AbstractCall;
import app.call.SingleCall;
import app.call.viewmodel.DualCallViewModel;
import app.calls.listeners.CallFragment;
import app.ui.binding.CallControlsBindingBase;

/**
 * Shown while two calls are held, one on each line. Tapping a call's row makes it the active line;
 * merge joins both into a conference. The parent fragment must implement MultipleCallListener,
 * which carries out the speaker and mute actions and answers the feature checks.
 */
public class MultipleCallFragment extends CallFragment implements AbstractCall.CallListener {

    public MultipleCallListener listener;
    public DualCallViewModel viewModel;
    public AbstractCall firstCall;
    public AbstractCall secondCall;

    public interface MultipleCallListener extends FeatureValidation {
        void setSpeakerEnabled(boolean enabled);
        void setMuted(boolean isMuted, boolean setAudioManagerMode);
        boolean isSpeakerOn();
        boolean isMuted();
    }

    /**
     * The first id is the waiting call, which may be a conference; the second id is the active
     * call and must resolve to a SingleCall.
     */
    public static MultipleCallFragment newInstance(int firstCallId, int secondCallId) {
        MultipleCallFragment fragment = new MultipleCallFragment();
        Bundle args = new Bundle();
        args.putInt("First_call_object", firstCallId);
        args.putInt("Second_call_object", secondCallId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other parent makes attach fail, so the click handlers can use listener without null
        // checks while the fragment is attached.
        if (!(getParentFragment() instanceof MultipleCallListener)) {
            throw new RuntimeException("The parent fragment must implement OnChildFragmentInteractionListener");
        }
        listener = (MultipleCallListener) getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstCall = callRepository.findCallById(getArguments().getInt("First_call_object"));
            secondCall = callRepository.findCallById(getArguments().getInt("Second_call_object"));
            // The second call becomes callSession, so base-class code that reads callSession sees
            // that call.
            callSession = secondCall;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CallControlsBindingBase dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_multiple_call, container, false);
        View view = dataBinding.getRoot();

        // The cast requires the second id to name a SingleCall; the first call may be any
        // AbstractCall.
        viewModel = new DualCallViewModel(firstCall, (SingleCall) secondCall);
        dataBinding.setViewModel(viewModel);
        // Both listeners stay registered until onDestroyView.
        firstCall.addListener(this);
        secondCall.addListener(this);

        // Speaker and mute start from the parent's audio state, while the hold toggle starts from
        // the second call, not from whichever line is active.
        dataBinding.speakerButton.setChecked(listener.isSpeakerOn());
        dataBinding.muteButton.setChecked(listener.isMuted());
        dataBinding.pausedButton.setChecked(secondCall.isPaused());
        dataBinding.speakerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setSpeakerEnabled(((ToggleButton) v).isChecked());
            }
        });
        dataBinding.muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setMuted(((ToggleButton) v).isChecked(), true);
            }
        });
        // On AbstractCall, resume() puts a call on hold and mute() takes it off hold.
        dataBinding.pausedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hold toggle acts on the call that is active at the moment of the tap, which
                // may not be the call it was seeded from. If there is no active call, the tap only
                // flips the toggle.
                AbstractCall activeCall = callRepository.getCallLines().getActiveCall();
                if (activeCall == null) return;
                if (((ToggleButton) v).isChecked()) activeCall.resume();
                else activeCall.mute();
            }
        });
        dataBinding.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Merging runs only when the parent allows CONFERENCE_CALL; true is passed as that
                // check's second argument.
                if (listener.isFeatureAllowed(FeatureValidation.FeatureType.CONFERENCE_CALL, true)) {
                    callRepository.getCallLines().merge();
                }
            }
        });
        view.findViewById(R.id.first_call_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row passes its own call and line number, so the view model's active number
                // follows the row that was tapped.
                activate(firstCall, ActiveCallNumberEnum.FIRST);
            }
        });
        view.findViewById(R.id.second_call_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activate(secondCall, ActiveCallNumberEnum.SECOND);
            }
        });

        addCallDetails(view, viewModel);

        return view;
    }

    /**
     * Moves the tapped call to the active line; tapping the active call changes nothing.
     */
    public final void activate(AbstractCall call, ActiveCallNumberEnum number) {
        // swapLines runs first; if it throws CallNotFoundException, the view model's active number
        // is left unchanged and the stack trace is printed.
        try {
            callRepository.getCallLines().swapLines(call);
            viewModel.setActiveNumber(number);
        } catch (CallNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The view model tracks only the active call, so changes of the waiting call are ignored.
     */
    @Override
    public void onCallPropertyChanged(AbstractCall call, String propertyName, Object oldValue, Object newValue) {
        // Compares by identity with the current active call, so events from the other line are
        // dropped. After a swap the roles switch without re-registering listeners.
        if (call != callRepository.getCallLines().getActiveCall()) {
            return;
        }
        if (propertyName.equals("duration")) {
            // duration is cast to Long and quality to int, so the call must publish those boxed
            // types or the cast throws.
            viewModel.setActiveDuration((Long) newValue);
        } else if (propertyName.equals("quality")) {
            // For example, a quality of 3 maps to ACCEPTABLE, while a value outside 0 to 5 falls
            // back to CHECKING.
            viewModel.setActiveQuality(CallQuality.fromValue((int) newValue));
        } else if (propertyName.equals("pauseState")) {
            // newValue is not read here; the paused state comes from the call itself.
            viewModel.setCallState(call.isPaused() ? CallViewModelBase.CallStateType.PAUSED : CallViewModelBase.CallStateType.NORMAL);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        firstCall.removeListener(this);
        secondCall.removeListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void refresh() {
        // Marks the shared view model as terminated; viewModel is set only once onCreateView has
        // run.
        viewModel.setCallState(CallViewModelBase.CallStateType.TERMINATED);
    }
}
