/*
 * Login screen with two states: the login button and reset link, or a loading bar animation with a
 * connecting label. The state comes from the "LoginAndResetVisible" argument, defaulting to true,
 * and can be changed later through setLoginVisible. Clicks are forwarded to the host activity,
 * which must implement LoginListener.
 */
package com.ralvetro.crypttalk.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.views.LoadingBarAnimationView;

public class LoginFragment extends Fragment {

  @BindView(R.id.btn_login)
  public Button loginButton;
  @BindView(R.id.tw_reset_account)
  public TextView resetTextView;
  @BindView(R.id.animation_view)
  public LoadingBarAnimationView barAnimationView;
  @BindView(R.id.label)
  public TextView label;

  /**
   * True shows the login button and reset link; false shows the loading animation and label.
   */
  public boolean loginVisible = true;
  public LoginListener listener;
  public Unbinder unbinder;

  public interface LoginListener {
    void onLoginRequested();
    void onResetRequested();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Runs after onCreateView, so the bound views are set; each pair of views is shown exactly
    // when the other pair is hidden.
    resetTextView.setVisibility(loginVisible ? View.VISIBLE : View.INVISIBLE);
    loginButton.setVisibility(loginVisible ? View.VISIBLE : View.INVISIBLE);

    barAnimationView.setVisibility(loginVisible ? View.INVISIBLE : View.VISIBLE);
    label.setVisibility(loginVisible ? View.INVISIBLE : View.VISIBLE);

    // The animation is started only when the fragment opens in the loading state.
    if (!loginVisible) {
      barAnimationView.startLoading();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof LoginListener) {
      listener = (LoginListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement OnLoginFragmentInteractionListener");
    }
  }

  @OnClick(R.id.btn_login)
  public void onButtonPressed(View view) {
    // The listener is null after onDetach, so the click is dropped then, but the loading animation
    // still starts.
    if (listener != null) {
      listener.onLoginRequested();
    }
    // Only starts the animation; switching which views are visible is left to setLoginVisible.
    barAnimationView.startLoading();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // A missing key also falls back to true.
      loginVisible = getArguments().getBoolean("LoginAndResetVisible", true);
    } else {
      loginVisible = true;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_login, container, false);
    unbinder = ButterKnife.bind(this, rootView);

    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @OnClick(R.id.tw_reset_account)
  public void onResetPressed(View view) {
    if (listener != null) {
      listener.onResetRequested();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The texts are set again on every resume.
    loginButton.setText(R.string.not_activated_login_btn_sign_in);
    resetTextView.setText(R.string.activation_customer_reset_btn);
    label.setText(R.string.global_progress_connecting);
  }

  /**
   * Stores the flag even before the views are bound; the null checks skip views not yet bound, and
   * onActivityCreated applies the stored flag later. It does not start the loading animation.
   */
  public void setLoginVisible(boolean visible) {
    loginVisible = visible;
    if (resetTextView != null) {
      resetTextView.setVisibility(loginVisible ? View.VISIBLE : View.INVISIBLE);
    }
    if (loginButton != null) {
      loginButton.setVisibility(loginVisible ? View.VISIBLE : View.INVISIBLE);
    }
    if (barAnimationView != null) {
      barAnimationView.setVisibility(loginVisible ? View.INVISIBLE : View.VISIBLE);
    }
    if (label != null) {
      label.setVisibility(loginVisible ? View.INVISIBLE : View.VISIBLE);
    }
  }

  /**
   * Stores the flag under the same key onCreate reads.
   */
  public static LoginFragment newInstance(boolean isLoginVisible) {
    LoginFragment fragment = new LoginFragment();

    Bundle args = new Bundle();
    args.putBoolean("LoginAndResetVisible", isLoginVisible);
    fragment.setArguments(args);

    return fragment;
  }
}
