package app.common.core.views;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.ralvetro.crypttalk.views.BackgroundVideoView;

/**
 * A touch on the background video hides the soft keyboard of the hosting activity.
 */
public class VideoTouchListener implements View.OnTouchListener {
    public final BackgroundVideoView view;

    public VideoTouchListener(BackgroundVideoView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Activity activity = BackgroundVideoView.getActivityOf(this.view);
        if (activity != null) {
            BackgroundVideoView.hideKeyboard(activity);
        }
        return false;
    }
}
