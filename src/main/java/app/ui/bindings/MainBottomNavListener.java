package app.ui.bindings;

import com.ralvetro.crypttalk.activities.MainActivity;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

public class MainBottomNavListener implements AHBottomNavigation.OnTabSelectedListener {
    public final MainActivity activity;

    public MainBottomNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        // if wasSelected is true then this would lead to selecting the same tab twice, skip it
        if (wasSelected) {
            // Returning false reports a reselected tab as not handled.
            return false;
        }

        // only the first four tabs are handled
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3:
                // Other positions fall through without action yet still return true, reporting the
                // selection as handled.
                MainActivity.switchToTab(this.activity, position);
                break;
        }

        return true;
    }
}
