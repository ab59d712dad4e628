/*
 * Update-profile callback for the details screen. Both confirmation and cancellation leave edit
 * mode through the fragment's toggle, whatever the result or error text.
 */
package app.ui.settings;

import app.enrollment.ProfilePresenter;

public class MyDetailsUpdateListener implements ProfilePresenter.ProfileCallback {

    public final MyDetailsFragment fragment;

    public MyDetailsUpdateListener(MyDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirmed(String result) {
        MyDetailsFragment.toggleEditMode(fragment);
    }

    @Override
    public void onCancelled(String error) {
        MyDetailsFragment.toggleEditMode(fragment);
    }
}
