/*
 * Forwards clicks to LoginFragment.onButtonPressed. As a Butter Knife DebouncingOnClickListener,
 * it ignores any click arriving before its re-enable callback runs, so a quick double tap calls
 * the fragment once.
 */
package d.d.a.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.LoginFragment;
import com.ralvetro.crypttalk.fragments.LoginFragment_ViewBinding;

public class LoginButtonClickListener extends DebouncingOnClickListener
{
    public final LoginFragment_ViewBinding binding;
    public final LoginFragment fragment;

    public LoginButtonClickListener(LoginFragment_ViewBinding binding, LoginFragment fragment)
    {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view)
    {
        fragment.onButtonPressed(view);
    }
}
