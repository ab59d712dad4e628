package app.common.core.views;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import com.ralvetro.crypttalk.views.LoadingAnimationView;

/**
 * Moves the loading animation on to its next phase when a drawable finishes: start, then rotation
 * (repeated until decelerate() is called), then expand, then the view's listener.
 */
public class LoadingAnimationCallback extends Animatable2.AnimationCallback {
    public final LoadingAnimationView view;

    public LoadingAnimationCallback(LoadingAnimationView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        switch (LoadingAnimationView.getState(this.view)) {
            case ACCELERATION_END:
                LoadingAnimationView.rotateView(this.view);
                break;
            case ROTATION:
                LoadingAnimationView.getDrawable2(this.view).start();
                break;
            case DECELERATION_START:
                LoadingAnimationView.expandView(this.view);
                break;
            case EXPANDED:
                if (LoadingAnimationView.getListener(this.view) != null) {
                    LoadingAnimationView.getListener(this.view).onAnimationEnd();
                }
                break;
        }
    }
}
