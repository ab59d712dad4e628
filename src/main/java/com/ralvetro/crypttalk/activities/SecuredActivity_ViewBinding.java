/*
 * Finds the required mask view in the layout for SecuredActivity and assigns it to maskView;
 * unbind clears that field and throws IllegalStateException when called a second time.
 */
package com.ralvetro.crypttalk.activities;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

public class SecuredActivity_ViewBinding implements Unbinder
{
	public SecuredActivity target;


	@UiThread
	public SecuredActivity_ViewBinding(SecuredActivity target, View source)
	{
		this.target = target;
		target.maskView = Utils.findRequiredViewAsType(source, R.id.mask, "field 'maskView'", FrameLayout.class);
	}


	@Override
	@CallSuper
	public void unbind()
	{
		SecuredActivity target = this.target;

		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		// Nulling the target marks the binding as cleared for the check above.
		this.target = null;
		target.maskView = null;
	}
}
