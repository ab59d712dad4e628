/*
 * Forwards clicks to CallDetailFragment.onCallFabClick. As a Butter Knife
 * DebouncingOnClickListener, it drops any click that arrives before its re-enable callback runs,
 * so a quick double tap reaches the fragment once.
 */
package d.d.a.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.CallDetailFragment;
import com.ralvetro.crypttalk.fragments.CallDetailFragment_ViewBinding;

public class CallDetailCallClickListener extends DebouncingOnClickListener
{
    public final CallDetailFragment_ViewBinding binding;
    public final CallDetailFragment fragment;

    public CallDetailCallClickListener(CallDetailFragment_ViewBinding binding, CallDetailFragment fragment)
    {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view)
    {
        fragment.onCallFabClick(view);
    }
}
