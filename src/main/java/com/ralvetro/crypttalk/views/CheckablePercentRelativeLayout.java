/*
 * Relative layout that implements Checkable and adds the checked state to its drawable state, so
 * state-list drawables can react to it.
 */
package com.ralvetro.crypttalk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckablePercentRelativeLayout extends RelativeLayout implements Checkable {
	public CheckablePercentRelativeLayout(Context context) {
		super(context);
	}

	public CheckablePercentRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CheckablePercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public static final int[] CHECKED_STATE = {
		android.R.attr.state_checked
	};

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		// The drawable state is rebuilt only when the value actually changes.
		if (this.checked != checked) {
			this.checked = checked;
			refreshDrawableState();
		}
	}

	public void toggle() {
		this.setChecked(!this.checked);
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// Asks for one extra slot so the checked state can be merged in without overflowing the
		// array.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (this.isChecked()) {
			mergeDrawableStates(drawableState, CHECKED_STATE);
		}
		return drawableState;
	}

	public boolean checked;
}
