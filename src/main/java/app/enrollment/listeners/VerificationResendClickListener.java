/*
 * Forwards a debounced click to the verification code fragment's resend handler. The
 * DebouncingOnClickListener base class filters the clicks, and each click it lets through reaches
 * doClick, which passes the clicked view on to onResendPressed, not to the next-step handler.
 */
package app.enrollment.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.enrollment.lite.VerificationCodeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.lite.VerificationCodeFragment_ViewBinding;

public class VerificationResendClickListener extends DebouncingOnClickListener {
    public final VerificationCodeFragment_ViewBinding binding;
    public final VerificationCodeFragment fragment;

    public VerificationResendClickListener(VerificationCodeFragment_ViewBinding binding, VerificationCodeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onResendPressed(view);
    }
}
