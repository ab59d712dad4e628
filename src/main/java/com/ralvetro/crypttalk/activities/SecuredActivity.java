package com.ralvetro.crypttalk.activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.logging.LogManager;

import javax.inject.Inject;

/**
 * Secured activity is basically an activity which contains a mask view to prevent
 * the data shown from the view from appearing in the last screenshot.
 */

public abstract class SecuredActivity extends BaseActivity
{
	@Inject public ApplicationStateMachine stateMachine;
	@BindView(R.id.mask) public FrameLayout maskView;


	/**
	 * The mask is changed only when the app goes to the background, and before super.onPause()
	 * runs.
	 */
	@Override
	public void onPause()
	{
		if (this.stateMachine.isInBackground())
		{
			if (coverActive)
				maskView.setVisibility(View.VISIBLE);
			else
				maskView.setVisibility(View.GONE);
		}

		super.onPause();
	}


	@Override
	public void onResume()
	{
		// The mask is hidden only for an authenticated state; otherwise it keeps its current
		// visibility.
		if (stateMachine.isAuthenticated())
			this.maskView.setVisibility(View.GONE);

		stateMachine.registerListener(this);
		super.onResume();
	}


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (LogManager.isFullLogging())
			///If full logging is on then we must ensure that the no-screenshot stuff is switched off
			getWindow().clearFlags(LayoutParams.FLAG_SECURE);
		else
			///If full logging is off, prevent our screen from appearing in any screenshots
			getWindow().setFlags(LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE);

		if (this.stateMachine != null)
			this.stateMachine.registerListener(this);
	}


	@Override
	public void onDestroy()
	{
		if (this.stateMachine != null)
			this.stateMachine.unregisterListener(this);

		super.onDestroy();
	}


	@Override
	public void onAuthenticatedChanged(ApplicationStateMachine stateMachine,
								   boolean wasAuthenticated,
								   boolean authenticated)
	{
		super.onAuthenticatedChanged(stateMachine, wasAuthenticated, authenticated);

		// Authentication always removes the mask.
		if (authenticated)
			maskView.setVisibility(View.GONE);
	}
}
