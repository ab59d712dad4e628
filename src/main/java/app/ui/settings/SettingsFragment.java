/*
 * Hosts the settings section as a container of nested pages managed by the child fragment manager.
 * onCreate injects dependencies and builds the SettingsConditions that the security, message and
 * diagnostics pages receive as parcelable arguments. onCreateView puts the settings list into the
 * container when it is empty. showSettingsPage swaps in a page chosen by its SettingsMenuOrder
 * ordinal and records it on the back stack. A position passed through newInstance is opened once
 * in onStart and then cleared; playback queries and activity results go to whatever fragment
 * occupies the container.
 */
package app.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.contract.FingerprintAuthenticator;
import app.contract.PlaybackController;
import app.enrollment.LoginManager;
import app.model.settings.DiagnosticsSettingsConditions;
import app.model.settings.MessageSettingsConditions;
import app.model.settings.SettingsConditions;
import d.d.a.ui.ToolbarFragment;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.SettingsMenuOrder;
import com.ralvetro.crypttalk.managers.RemoteParametersManager;
import com.ralvetro.crypttalk.models.settings.SecuritySettingsConditions;
import com.ralvetro.crypttalk.utils.AlertDialogHandler;

import javax.inject.Inject;

public class SettingsFragment extends ToolbarFragment implements BasePreferenceFragment.ParentFragmentListener, PlaybackController {

    @Inject
    public FingerprintAuthenticator settingsManager;
    @Inject
    public LoginManager accountManager;
    @Inject
    public RemoteParametersManager remoteParameters;

    /**
     * Built in onCreate and read by showSettingsPage, so pages that need conditions can only be
     * opened after onCreate has run.
     */
    public SettingsConditions nestedConditions;
    /**
     * Ordinal of the last page opened; it is saved and restored across recreation and is set only
     * when a page is actually committed.
     */
    public int selectedPosition;
    public OnSettingsInteractionListener listener;

    /**
     * Stores the enum ordinal rather than the enum under the key position; onStart reads it back
     * and opens that page.
     */
    public static SettingsFragment newInstance(SettingsMenuOrder position) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putInt("position", position.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Has no arguments, so onStart opens nothing and only the settings list is shown.
     */
    public static SettingsFragment newDefault() {
        return new SettingsFragment();
    }

    /**
     * position is compared with SettingsMenuOrder ordinals, so callers must pass values in that
     * enum's order; for example, SettingsMenuOrder.SOUND.ordinal() opens the sound page. An
     * unmatched position leaves page null and changes nothing.
     */
    public void showSettingsPage(int position) {
        // The transaction is started for every position but committed only when a page was chosen.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment page = null;
        if (SettingsMenuOrder.SECURITY.ordinal() == position) {
            page = SecuritySettingsFragment.newInstance();
            Bundle args = new Bundle();
            // Each conditions object is stored under its own string key, and the receiving page
            // must read it back with that same key.
            SecuritySettingsConditions conditions = nestedConditions.getSecurityConditions();
            args.putParcelable("com.ralvetro.crypttalk.settings.security.conditions", conditions);
            page.setArguments(args);
        } else if (SettingsMenuOrder.APPLICATION.ordinal() == position) {
            page = ApplicationSettingsFragment.newInstance();
        } else if (SettingsMenuOrder.CALL.ordinal() == position) {
            page = CallSettingsFragment.newInstance();
        } else if (SettingsMenuOrder.MESSAGE.ordinal() == position) {
            page = MessageSettingsFragment.newInstance();
            Bundle args = new Bundle();
            MessageSettingsConditions conditions = nestedConditions.getMessageConditions();
            args.putParcelable("com.ralvetro.crypttalk.settings.message.conditions", conditions);
            page.setArguments(args);
        } else if (SettingsMenuOrder.SOUND.ordinal() == position) {
            page = SoundSettingsFragment.newInstance();
        } else if (SettingsMenuOrder.SUBSCRIPTION.ordinal() == position) {
            page = SubscriptionsFragment.newInstance();
        } else if (SettingsMenuOrder.MY_DETAILS.ordinal() == position) {
            page = MyDetailsFragment.newInstance();
        } else if (SettingsMenuOrder.NOTIFICATIONS.ordinal() == position) {
            page = new NotificationsFragment();
        } else if (SettingsMenuOrder.DIAGNOSTICS.ordinal() == position) {
            page = DiagnosticsSettingsFragment.newInstance();
            Bundle args = new Bundle();
            DiagnosticsSettingsConditions conditions = nestedConditions.getDiagnosticsConditions();
            args.putParcelable("com.ralvetro.crypttalk.settings.diagnostics.conditions", conditions);
            page.setArguments(args);
        } else if (SettingsMenuOrder.UPDATE.ordinal() == position) {
            page = UpdateFragment.newInstance();
        } else if (SettingsMenuOrder.ABOUT.ordinal() == position) {
            page = AboutFragment.newInstance();
        } else if (SettingsMenuOrder.SIGN_OUT.ordinal() == position) {
            // Sign-out opens a confirmation dialog instead of a page, so page stays null, nothing
            // is committed and selectedPosition keeps its previous value; the dialog's answer goes
            // to ClearNotificationsListener with this fragment.
            new AlertDialogHandler(getContext(),
                    null,
                    getString(R.string.myinfo_confirm_logout),
                    new ClearNotificationsListener(this)).show();
        }

        if (page != null) {
            // All pages share one back-stack tag, so popNestedBackStack steps back one page, for
            // example from About to the list. replace keeps only one page in the container at a
            // time.
            transaction.addToBackStack("Tag_settings");
            transaction.replace(R.id.nested_fragment_container, page, "Tag_settings").commit();
            // commit is asynchronous, so getNestedFragment may still return the previous fragment
            // until the transaction executes.
            selectedPosition = position;
        }
    }

    @Override
    public boolean isPlaying() {
        // Delegates only when the current page implements PlaybackController; with the list or any
        // other page showing, this returns false.
        Fragment nestedFragment = getNestedFragment();
        if (nestedFragment != null && nestedFragment instanceof PlaybackController) {
            return ((PlaybackController)nestedFragment).isPlaying();
        }
        return false;
    }

    @Override
    public void interrupt() {
        // Uses the same delegation as isPlaying; when the current page does not handle playback,
        // the interrupt is ignored.
        Fragment nestedFragment = getNestedFragment();
        if (nestedFragment != null && nestedFragment instanceof PlaybackController) {
            ((PlaybackController)nestedFragment).interrupt();
        }
    }

    /**
     * Returns whatever fragment currently occupies the nested container, or null before the first
     * transaction has executed.
     */
    public final Fragment getNestedFragment() {
        FragmentManager fm = getChildFragmentManager();
        return fm.findFragmentById(R.id.nested_fragment_container);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is forwarded to the nested fragment
        if (requestCode == 1) {
            Fragment nestedFragment = getNestedFragment();
            // When the container is empty, the result is dropped.
            if(nestedFragment != null) {
                nestedFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnSettingsInteractionListener; otherwise attaching
        // fails at once with a RuntimeException.
        if (context instanceof OnSettingsInteractionListener) {
            listener = (OnSettingsInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CryptTalkApplication) getActivity().getApplication()).getAppComponent().inject(this);
        // Fingerprint is offered only when the authenticator reports it as available for this
        // context; recovery is mandatory, the other security options are off, and advanced
        // recovery is left null.
        SecuritySettingsConditions security = SecuritySettingsConditions.builder()
                .setFingerprintEnabled(settingsManager.isAvailable(getContext()))
                .setRecoveryMode(SecuritySettingsConditions.RecoveryMode.MANDATORY)
                .setFastAuthenticationEnabled(false)
                .setUseAppProtection(false)
                .setUseAdvancedRecovery(null)
                .build();
        MessageSettingsConditions message = MessageSettingsConditions.builder()
                .setEnabled(true)
                .build();
        DiagnosticsSettingsConditions diagnostics = DiagnosticsSettingsConditions.builder()
                .setEnabled(true)
                .build();
        nestedConditions = SettingsConditions.builder()
                .setSecurityConditions(security)
                .setMessageConditions(message)
                .setDiagnosticsConditions(diagnostics)
                .build();
    }

    /**
     * A fresh list is put in the container only when no restored fragment occupies it. The restored
     * position is only kept in the field; no page is reopened here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_settings, container, false);
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("position");
        }
        FragmentManager fm = getChildFragmentManager();
        // Without this check, recreation would replace a page the child manager restored with a
        // fresh list.
        if (fm.findFragmentById(R.id.nested_fragment_container) == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.nested_fragment_container, SettingsListFragment.newInstance()).commit();
        }
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment no longer holds the activity.
        listener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home steps back one page in the child back stack; when the list is showing and the
            // stack is empty, popBackStackImmediate pops nothing.
            popNestedBackStack();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //Save last selected position from the settings list
        outState.putInt("position", selectedPosition);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, where the child manager can commit. Clearing the arguments afterwards
        // stops a later start or a recreation from reopening the page over wherever the user has
        // navigated since.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("position")) {
                int position = args.getInt("position");
                showSettingsPage(position);
                args.clear();
            }
        }
    }

    public void popNestedBackStack() {
        getChildFragmentManager().popBackStackImmediate();
    }

    /**
     * Empty contract the host activity must implement for onAttach to succeed.
     */
    public interface OnSettingsInteractionListener {
    }
}
