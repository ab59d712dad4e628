/*
 * Sends a click on the root-declined screen's control to the fragment's onDeclineTap and hands
 * over the tapped view unchanged.
 */
package app.enrollment.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.enrollment.RootDeclinedFragment;
import com.ralvetro.crypttalk.fragments.enrollment.RootDeclinedFragment_ViewBinding;

public class RootDeclinedClickListener extends DebouncingOnClickListener {
  public final RootDeclinedFragment_ViewBinding binding;
  public final RootDeclinedFragment fragment;

  public RootDeclinedClickListener(RootDeclinedFragment_ViewBinding binding,
      RootDeclinedFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * The base class filters out rapid repeat clicks, so only clicks made while it is enabled reach
   * onDeclineTap.
   */
  @Override
  public void doClick(View view) {
    this.fragment.onDeclineTap(view);
  }
}
