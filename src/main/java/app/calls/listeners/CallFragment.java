/*
 * Base class for call-screen fragments. onCreate fills the injected call manager, fingerprint
 * authenticator, contact manager and shared preferences from the application's component, and
 * subclasses supply refresh(). The helpers below add a warning bar, built by AppUtils, to the
 * bottom of a ConstraintLayout container when a call view model reports isJailbroken.
 */
package app.calls.listeners;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase;

import app.contract.FingerprintAuthenticator;
import app.dialogs.AppUtils;
import app.enrollment.CallManager;
import app.enrollment.ContactManager;
import app.call.AbstractCall;
import d.d.a.ui.BaseFragment;
import app.call.viewmodel.CallIndicatorViewModel;

import java.util.List;

import javax.inject.Inject;

public abstract class CallFragment extends BaseFragment {
    @Inject
    public CallManager callRepository;
    @Inject
    public FingerprintAuthenticator callStateStore;

    @Inject
    public ContactManager preferences;
    @Inject
    public SharedPreferences sharedPreferences;

    /**
     * Null until a subclass sets it. CallFrameFragment fills it with the active call each time its
     * view is created.
     */
    public AbstractCall callSession;

    public abstract void refresh();

    // Adds the root warning bar at the bottom of the given container when the view model asks for it
    public void addCallDetailsView(View view, CallViewModelBase viewModel, int containerId) {
        if (viewModel.isJailbroken()) {
            // If containerId is not found in view, v is null and addView throws. The constraint
            // params only take effect when this container is a ConstraintLayout.
            ViewGroup v = (ViewGroup) view.findViewById(containerId);
            TextView jbView = AppUtils.createRootWarningView(getActivity());

            TypedValue tv = new TypedValue();
            // The dimension is read as a raw float rather than a pixel size, because it becomes a
            // fraction of the container's height. A stored 0.05 makes the bar 5% as tall as the
            // parent.
            getResources().getValue(R.dimen.root_bar_height, tv, true);

            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.matchConstraintPercentHeight = tv.getFloat();

            v.addView(jbView, layoutParams);
            view.requestLayout();
            v.requestLayout();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getActivity() must be non-null here. Injecting right after super.onCreate makes the
        // fields ready for subclass code that runs after its own super call.
        super.onCreate(savedInstanceState);
        ((CryptTalkApplication) getActivity().getApplication()).getAppComponent().inject(this);
    }

    public void addCallDetails(View view, CallViewModelBase viewModel) {
        addCallDetailsView(view, viewModel, R.id.call_details);
    }

    public void addActiveCallDetails(View view, List<CallIndicatorViewModel> activeCalls) {
        // The loop breaks at the first flagged model, so the bar is added only once even when
        // several calls are flagged. An empty list adds nothing.
        for (CallViewModelBase vm : activeCalls) {
            if (vm.isJailbroken()) {
                addCallDetailsView(view, vm, R.id.call_details);
                break;
            }
        }
    }
}
