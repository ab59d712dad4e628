/*
 * Animated loading indicator that shows a vector animation with optional caption text and swaps
 * between start, rotation and expand drawables. One shared callback object is attached to
 * whichever drawable is current, and the state field records the current phase. Static accessors
 * let other code trigger the phases and read the state, drawable and listener.
 */
package com.ralvetro.crypttalk.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvetro.crypttalk.R;

import app.common.core.views.LoadingAnimationCallback;

public class LoadingAnimationView extends FrameLayout {
	public enum AnimationState {
		ACCELERATION_END, ROTATION, DECELERATION_START, EXPANDED
	}

	public AnimatedVectorDrawable drawable;
	public ImageView imageView;
	public AnimationState state;

	public LoadingAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.loading_animation_view, this, true);

		TextView t = layout.findViewById(R.id.animation_text);
		this.imageView = layout.findViewById(R.id.animation_holder);

		// Reads the first styleable attribute as the caption. Missing or empty text hides the
		// caption but keeps its space, because an INVISIBLE view still takes part in layout.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingAnimationView);
		String text = a.getString(0);
		a.recycle();

		if(text == null || "".equals(text)) {
			t.setVisibility(INVISIBLE);
		} else {
			t.setText(text);
		}

		drawable = (AnimatedVectorDrawable) getResources().getDrawable(R.drawable.ic_ct_shape_encrypting_call_start_animated, null);
		// animationCallback is already set here, because field initializers run before the
		// constructor body even though the field is declared below it.
		drawable.registerAnimationCallback(animationCallback);
		imageView.setImageDrawable(drawable);

		this.state = AnimationState.ACCELERATION_END;
	}

	public AnimationListener listener;
	public Animatable2.AnimationCallback animationCallback = new LoadingAnimationCallback(this);

	public void setListener(AnimationListener listener) {
		this.listener = listener;
	}

	public void startAnimation() {
		drawable.start();
	}

	public final void startExpand() {
		// Clears callbacks from the outgoing drawable so it no longer reports to this view, then
		// attaches the same callback to the new one.
		drawable.clearAnimationCallbacks();
		drawable = (AnimatedVectorDrawable) getResources().getDrawable(R.drawable.ic_ct_shape_encrypting_call_expand_animated, null);
		imageView.setImageDrawable(drawable);
		drawable.start();
		drawable.registerAnimationCallback(animationCallback);

		this.state = AnimationState.EXPANDED;
	}

	public final void startRotation() {
		// Does the same swap as startExpand, using the rotating drawable.
		drawable.clearAnimationCallbacks();
		drawable = (AnimatedVectorDrawable) getResources().getDrawable(R.drawable.ic_ct_shape_encrypting_call_rotate_animated, null);
		imageView.setImageDrawable(drawable);
		drawable.start();
		drawable.registerAnimationCallback(animationCallback);

		this.state = AnimationState.ROTATION;
	}

	/**
	 * Only records the phase, and the current drawable keeps running.
	 */
	public void decelerate() { this.state = AnimationState.DECELERATION_START; }

	public interface AnimationListener {
		void onAnimationEnd();
	}

	public static void expandView(LoadingAnimationView lav) {
		lav.startExpand();
	}

	public static void rotateView(LoadingAnimationView lav) {
		lav.startRotation();
	}

	public static AnimationState getState(LoadingAnimationView lav) {
		return lav.state;
	}

	public static AnimatedVectorDrawable getDrawable2(LoadingAnimationView lav) {
		return lav.drawable;
	}

	public static AnimationListener getListener(LoadingAnimationView lav) {
		return lav.listener;
	}
}
