/*
 * Contract that joins Activity lifecycle and component callbacks with screen tracking. It records
 * screen entries by ScreenTypes, optionally with a data map, and reports foreground and visibility
 * state. It also checks permissions and tests or handles Intents.
 */
package app.contract;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;

import com.ralvetro.crypttalk.enums.ScreenTypes;

import java.util.Map;

public interface ScreenTracker extends Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    void onScreenEnter(Activity activity, ScreenTypes screenType);

    void onScreenEnterWithData(Activity activity, ScreenTypes screenType, Map<String, Object> data);

    boolean isInForeground();

    boolean handleIntent(Intent intent);

    boolean hasPermissions(String[] permissions);

    boolean isVisible();

    boolean canHandleIntent(Intent intent);
}
