/*
 * Forwards a debounced click to the verification code fragment's next-step handler. The
 * DebouncingOnClickListener base class filters the clicks, and each click it lets through reaches
 * doClick, which passes the clicked view on to onNextPressed.
 */
package app.enrollment.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.enrollment.lite.VerificationCodeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.lite.VerificationCodeFragment_ViewBinding;

public class VerificationNextClickListener extends DebouncingOnClickListener {
    public final VerificationCodeFragment_ViewBinding binding;
    public final VerificationCodeFragment fragment;

    public VerificationNextClickListener(VerificationCodeFragment_ViewBinding binding, VerificationCodeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onNextPressed(view);
    }
}
