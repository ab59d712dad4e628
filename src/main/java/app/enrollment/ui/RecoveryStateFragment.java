/*
 * Base class for fragments that carry a RecoveryStates value given at construction. The getter
 * reads the public field, so it returns whatever value that field holds when it is called.
 */
package app.enrollment.ui;

import androidx.fragment.app.Fragment;

import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;

public abstract class RecoveryStateFragment extends Fragment {
    public RecoveryStates recoveryState;

    public RecoveryStateFragment(RecoveryStates recoveryState) {
        this.recoveryState = recoveryState;
    }


    public RecoveryStates getRecoveryState() {
        return recoveryState;
    }
}
