/*
 * Forwards a debounced click to the email registration fragment's next-step handler. The
 * DebouncingOnClickListener base class decides whether a click gets through, and only the clicks
 * it lets through reach doClick, which passes the clicked view to onNextPressed.
 */
package app.enrollment.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.enrollment.lite.RegistrationEmailFragment;
import com.ralvetro.crypttalk.fragments.enrollment.lite.RegistrationEmailFragment_ViewBinding;

public class RegistrationEmailClickListener extends DebouncingOnClickListener {
    public final RegistrationEmailFragment_ViewBinding binding;
    public final RegistrationEmailFragment fragment;

    public RegistrationEmailClickListener(RegistrationEmailFragment_ViewBinding binding, RegistrationEmailFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onNextPressed(view);
    }
}
