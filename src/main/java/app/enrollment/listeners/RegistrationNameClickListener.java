/*
 * Forwards a debounced click to the name registration fragment's next-step handler. The
 * DebouncingOnClickListener base class filters the clicks, and each click it lets through reaches
 * doClick, which passes the clicked view on to onNextPressed.
 */
package app.enrollment.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.enrollment.lite.RegistrationNameFragment;
import com.ralvetro.crypttalk.fragments.enrollment.lite.RegistrationNameFragment_ViewBinding;

public class RegistrationNameClickListener extends DebouncingOnClickListener {
    public final RegistrationNameFragment_ViewBinding binding;
    public final RegistrationNameFragment fragment;

    public RegistrationNameClickListener(RegistrationNameFragment_ViewBinding binding, RegistrationNameFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onNextPressed(view);
    }
}
