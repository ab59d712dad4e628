package app.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvetro.crypttalk.R;

import app.model.MainNavigationProperties;
import d.d.a.ui.ToolbarFragment;

/**
 * "Check for update" settings page. It only sets its title; the settings list keeps its entry
 * untinted, so it is not reached from there.
 */
public class UpdateFragment extends ToolbarFragment {

    public static UpdateFragment newInstance() {
        return new UpdateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainNavigationProperties navigationProperties = MainNavigationProperties.builder().needBottomNavigation(false).titleResId(R.string.myinfo_check_for_update).needHomeBtn(true).needOptions(true).build();
        setActionBarConfig(navigationProperties);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
