/*
 * Click listener that forwards a button press to the login activity's reset request.
 */
package app.ui.bindings;

import android.view.View;

import com.ralvetro.crypttalk.activities.LoginActivity;

public class LoginButtonClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onResetRequested();
    }
}
