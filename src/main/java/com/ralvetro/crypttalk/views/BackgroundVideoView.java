/*
 * Surface view that plays a looping raw video resource as a background, started and paused by a
 * playback-enabled flag. Surface callbacks drive the lifecycle. surfaceCreated builds a fresh
 * player, loads the video and marks the surface ready, and surfaceDestroyed stops it and clears
 * all flags. updatePlayback reconciles the player with the flags whenever either side changes.
 * Static helpers find the hosting Activity and hide the soft keyboard.
 */
package com.ralvetro.crypttalk.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import app.common.core.views.VideoTouchListener;

import java.io.IOException;

public class BackgroundVideoView extends SurfaceView implements SurfaceHolder.Callback {
	public MediaPlayer player;
	public boolean playing = false;
	public boolean surfaceReady = false;
	public boolean playbackEnabled = false;

	/**
	 * Unwraps ContextWrapper layers until an Activity turns up, and returns null when the chain
	 * ends without one.
	 */
	private Activity getActivity() {
		Context context = getContext();

		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity)context;
			}
			context = ((ContextWrapper)context).getBaseContext();
		}
		return null;
	}

	/**
	 * Starts the player when the surface is ready and playback is enabled, and pauses it when it
	 * plays on a ready surface but playback is disabled. After surfaceDestroyed clears all flags,
	 * neither branch runs.
	 */
	public final void updatePlayback() {
		if(surfaceReady && !playing && playbackEnabled) {
			player.start();
			playing = true;
		} else if(surfaceReady && playing && !playbackEnabled) {
			player.pause();
			playing = false;
		}
	}


	public BackgroundVideoView(Context context) {
		super(context);
		init();
	}

	public BackgroundVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BackgroundVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public BackgroundVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	/**
	 * Releases any existing player before making a new one, then registers this view as the holder
	 * callback and installs the touch listener. The whole step is skipped in the layout editor.
	 */
	public final void init() {
		SurfaceView surface = this;
		if (surface.isInEditMode()) return;

		if (player != null) {
			player.release();
		}
		player = new MediaPlayer();

		SurfaceHolder videoHolder = surface.getHolder();
		videoHolder.addCallback(this);

		surface.setOnTouchListener(new VideoTouchListener(this));
	}

	public MediaPlayer getPlayer() {
		return player;
	}

	public void setPlaybackEnabled(boolean enabled) {
		playbackEnabled = enabled;
		updatePlayback();
	}

	/**
	 * Each new surface gets a new player through init, so player state from a previous surface is
	 * dropped.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		this.init();

		int id = getResources().getIdentifier("ct_welcome_video", "raw", getContext().getPackageName());
		// getIdentifier returns 0 when no such raw resource exists. In that case no video is
		// loaded and surfaceReady stays false.
		if(id != 0) {
			AssetFileDescriptor afd = getResources().openRawResourceFd(id);

			try {
				player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
				player.prepare();

				ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
				// Pins the layout params to the size the view already has.
				layoutParams.height = this.getHeight();
				layoutParams.width = this.getWidth();
				this.setLayoutParams(layoutParams);

				player.setDisplay(this.getHolder());
				player.setLooping(true);
				// Starting and then pausing leaves the player paused with playing false, so
				// updatePlayback alone decides whether it runs.
				player.start();
				player.pause();
				playing = false;
				surfaceReady = true;

				this.updatePlayback();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					afd.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		if(player != null) {
			player.stop();
			player.setDisplay(null);
		}
		playing = false;
		surfaceReady = false;
		playbackEnabled = false;

		this.updatePlayback();
	}

	public static Activity getActivityOf(BackgroundVideoView view) {
		return view.getActivity();
	}

	static public void hideKeyboard(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			view.clearFocus();
		}
	}
}
