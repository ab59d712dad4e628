/*
 * Shows the user's own invitation code and lets them connect to a contact by typing someone else's
 * code. Each resume shows a placeholder text, then starts a background ConnectWithCodeRunnable to
 * fetch the code. Results reach the screen through setInvitationText, which posts a
 * ShowInvitationIdRunnable to the UI thread; showInvitationCode first splits a numeric id into
 * two-digit groups. The connect button reads invitationId, which setInvitationId writes, and hands
 * it to ContactManager.inviteContactById with a ConnectWithCodeResultCallback. Injection happens
 * in onCreate, views are bound in onCreateView and released in onDestroy.
 */
package com.ralvetro.crypttalk.fragments.invitation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.views.ContentView;

import app.enrollment.ContactManager;
import app.invitation.ui.ConnectWithCodeListener;
import app.invitation.ui.ConnectWithCodeResultCallback;
import app.invitation.ui.ConnectWithCodeRunnable;
import app.invitation.ui.InvitationBaseFragment;
import app.invitation.ui.ShowInvitationIdRunnable;
import app.model.MainNavigationProperties;

import com.redmadrobot.inputmask.MaskedTextChangedListener;

import java.math.BigInteger;

import javax.inject.Inject;

/**
 * This fragment displays the current user's invitation id and connects
 * with an entered invitation code.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link ConnectWithCodeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ConnectWithCodeFragment extends InvitationBaseFragment {
    public interface OnFragmentInteractionListener {}

    /**
     * Host activity, cast in onAttach and set back to null in onDetach.
     */
    public OnFragmentInteractionListener listener;
    /**
     * Entered code as text; the connect button acts only when it is non-null and non-empty, and it
     * must then parse as a BigInteger.
     */
    public String invitationId;
    public Unbinder unbinder;

    /**
     * Filled by the application component in onCreate, so it is null before that step.
     */
    @Inject
    public ContactManager invitationManager;

    @BindView(R.id.invitation_code) public EditText invitationCodeView;
    @BindView(R.id.content_view) public ContentView contentView;

    public ConnectWithCodeFragment() {
        // Required empty public constructor
    }

    public static ConnectWithCodeFragment newInstance() {
        return new ConnectWithCodeFragment();
    }

    /**
     * Static setter for helper classes; it assigns the string and returns that same string.
     */
    public static String setInvitationId(ConnectWithCodeFragment fragment, String invitationId) {
        return fragment.invitationId = invitationId;
    }

    public static void displayCode(ConnectWithCodeFragment fragment, BigInteger invitationId) {
        fragment.showInvitationCode(invitationId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails at attach time with a
        // RuntimeException, so listener is set whenever the fragment is attached.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @OnClick(R.id.btn_connect)
    public void onConnectPressed(View v) {

        // Null or empty ids are ignored silently, but any other non-digit text, such as "12 34"
        // with a space, makes new BigInteger throw NumberFormatException, so the stored value must
        // be plain digits.
        if (invitationId != null && !"".equals(invitationId)) {
            invitationManager.inviteContactById(new BigInteger(invitationId), new ConnectWithCodeResultCallback(this));
        }
    }

    /**
     * Injection runs before super.onCreate, so invitationManager is ready before any later
     * lifecycle step uses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CryptTalkApplication) getActivity().getApplication()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_connect_with_code, container, false);
        // The unbinder is kept for onDestroy; calling unbind a second time throws
        // IllegalStateException.
        unbinder = ButterKnife.bind(this,view);

        MainNavigationProperties props = MainNavigationProperties.builder()
                .needHomeBtn(true).needOptions(true).titleResId(R.string.contact_invite_by_id).build();
        setActionBarConfig(props);

        // masked text watcher for the invitation code format
        MaskedTextChangedListener maskedWatcher = new MaskedTextChangedListener("[00] [00] [00] [00] [00]", true, invitationCodeView, null, new ConnectWithCodeListener(this));

        // use a specific keyListener that accepts digits and separators only
        invitationCodeView.setInputType(InputType.TYPE_CLASS_NUMBER);
        invitationCodeView.setKeyListener(DigitsKeyListener.getInstance("0123456789 -."));

        // handle the input with our masked text watcher
        invitationCodeView.addTextChangedListener(maskedWatcher);

        // The same watcher also receives focus changes, so the mask is handled both on typing and
        // on focus.
        invitationCodeView.setOnFocusChangeListener(maskedWatcher);
        return view;
    }

    @OnClick(R.id.btn_regenerate)
    public void onRegeneratePressed(View v) {
        requestInvitationCode();
    }

    public final void requestInvitationCode() {
        setInvitationText(getString(R.string.contact_getting_invitation_id));
        // The fetch runs on a new thread; every call starts another one, so repeated resumes or
        // regenerate taps can run fetches at the same time.
        new Thread(new ConnectWithCodeRunnable(this)).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views and button listeners once the fragment is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a return from the background, requests a fresh code.
        requestInvitationCode();
    }

    /**
     * Display the invitation id split into groups of two digits.
     */
    public final void showInvitationCode(BigInteger invitationId) {
        // Each complete pair of digits gets a space after it: 1234567 becomes "12 34 56 7", and
        // 123456 becomes "12 34 56 " with a trailing space.
        setInvitationText(invitationId.toString().replaceAll(".{2}", "$0 "));
    }

    public final void setInvitationText(String invitationId) {
        Activity activity = getActivity();
        // The background fetch may finish after the fragment has detached; a null activity makes
        // the update be dropped.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new ShowInvitationIdRunnable(this, invitationId));
    }
}
