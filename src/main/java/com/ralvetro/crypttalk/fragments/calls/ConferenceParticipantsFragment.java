/*
 * Lists the participants of a conference call, hosted in a parent fragment that can switch back to
 * the conference screen. onCreate resolves the conference from the id in the arguments.
 * onCreateView wraps each participant SingleCall in a CallIndicatorViewModel, listens to each call
 * and shows the list in a divided RecyclerView. Adapter row actions end a participant or pass it
 * to the call lines. Quality and pause changes update the matching row by call id. onDestroyView
 * walks the same list to unregister.
 */
package com.ralvetro.crypttalk.fragments.calls;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.adapters.ConferenceParticipantsAdapter;
import com.ralvetro.crypttalk.enums.CallQuality;
import com.ralvetro.crypttalk.exceptions.NoAvailableLineException;
import com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase;

import app.calls.listeners.CallFragment;
import app.call.AbstractCall;
import app.call.ConferenceCall;
import app.call.SingleCall;
import app.call.viewmodel.CallIndicatorViewModel;

import java.util.ArrayList;
import java.util.List;

public class ConferenceParticipantsFragment extends CallFragment implements ConferenceParticipantsAdapter.ConferenceListener, AbstractCall.CallListener {

    public ParticipantsHost listener;
    public Unbinder unbinder;
    public RecyclerView participantsRecyclerView;
    /**
     * This list is filled in onCreateView in the conference's participant order, so entry i wraps
     * participant i. onDestroyView and onCallPropertyChanged both search it.
     */
    public List<CallIndicatorViewModel> participants;

    public interface ParticipantsHost {
        void showConference(ConferenceCall conference);
    }

    public static ConferenceParticipantsFragment newInstance(int conferenceId) {
        ConferenceParticipantsFragment fragment = new ConferenceParticipantsFragment();
        Bundle args = new Bundle();
        args.putInt("Conference_object", conferenceId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This is a no-op here; rows update through onCallPropertyChanged instead.
     */
    @Override
    public void refresh() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if ( !(getParentFragment() instanceof ConferenceCallFragment.CallFragmentListener) ) {
            throw new RuntimeException("The parent fragment must implement OnChildFragmentInteractionListener");
        }
        listener = (ConferenceParticipantsFragment.ParticipantsHost) getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if ( getArguments() != null ) {
            int conferenceId = getArguments().getInt("Conference_object");
            this.callSession = callRepository.findCallById(conferenceId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conference_participants, container, false);

        unbinder = ButterKnife.bind(this, view);

        participants = new ArrayList<>();
        for (int i=0; i<((ConferenceCall)callSession).getParticipantCount(); i++) {
            SingleCall participant = ((ConferenceCall)callSession).getParticipant(i);
            CallIndicatorViewModel indicator = new CallIndicatorViewModel(participant);
            // Each participant call gets this fragment as its listener. onDestroyView removes
            // these listeners by walking the indicators built here.
            participant.addListener(this);
            participants.add(indicator);
        }

        ConferenceParticipantsAdapter adapter = new ConferenceParticipantsAdapter(getContext(), participants, this);
        participantsRecyclerView = (RecyclerView) view.findViewById(R.id.participants_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity().getApplicationContext());
        participantsRecyclerView.setLayoutManager(manager);
        participantsRecyclerView.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(participantsRecyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        participantsRecyclerView.addItemDecoration(dividerItemDecoration);

        addActiveCallDetails(view, participants);

        return view;
    }

    @Override
    public void onEndCall(int position) {
        SingleCall participant = ((ConferenceCall)callSession).getParticipant(position);
        if(participant != null) {
            participant.endCall();
            ((ConferenceCall)callSession).handleParticipantRemoved(participant);
        }
    }

    @Override
    public void onPrivate(int position) {
        SingleCall participant = ((ConferenceCall)callSession).getParticipant(position);
        try {
            callRepository.getCallLines().addToConference(participant);
        } catch (NoAvailableLineException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // This walks the indicators built in onCreateView, casting each wrapped call back to
        // SingleCall to drop this fragment as its listener.
        for (CallIndicatorViewModel indicator : participants) {
            ((SingleCall) indicator.getCall()).removeListener(this);
        }
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick(R.id.btn_show_conference)
    public void onShowConferencePressed(View view) {
        listener.showConference((ConferenceCall)this.callSession);
    }

    @Override
    public void onCallPropertyChanged(AbstractCall call, String propertyName, Object oldValue, Object newValue) {
        // Rows are matched by call id, not by position. For example, a quality change from the
        // call with id 7 updates only the indicator whose call has id 7, and the search stops at
        // the first match. The return keeps a quality change from reaching the pauseState branch.
        if(propertyName.equals("quality")) {
            for(CallIndicatorViewModel civm : participants) {
                AbstractCall c = civm.getCall();
                if(c.getId() == call.getId()) {
                    civm.setQuality(CallQuality.fromValue((int)newValue));
                    break;
                }
            }
            return;
        }
        if(propertyName.equals("pauseState")) {
            for(CallIndicatorViewModel civm : participants) {
                AbstractCall c = civm.getCall();
                if(c.getId() == call.getId()) {
                    // The new state is read from call.isPaused() rather than from newValue. Paused
                    // maps to PAUSED; anything else maps to NORMAL.
                    civm.setCallState(call.isPaused() ? CallViewModelBase.CallStateType.PAUSED : CallViewModelBase.CallStateType.NORMAL);
                    break;
                }
            }
        }
    }
}
