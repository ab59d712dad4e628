/*
 * Hosts one invitation screen, chosen by the "InvitationType" intent extra, and shows a
 * StandbyIndicator while progress is reported. The chosen fragment is placed in
 * invitation_content, and the activity implements the listener interfaces those fragments call
 * back. getMaskTypes declares the ban and no-network masks in the light design.
 */
package com.ralvetro.crypttalk.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.DesignType;
import com.ralvetro.crypttalk.enums.InvitationTypes;
import com.ralvetro.crypttalk.enums.MaskType;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.fragments.invitation.ConnectWithCodeFragment;
import com.ralvetro.crypttalk.fragments.invitation.InviteByEmailFragment;

import app.invitation.ui.ContactSearchFragment;
import app.invitation.ui.InvitationBaseFragment;
import app.contract.ProgressListener;
import app.dialogs.StandbyIndicator;

import java.util.ArrayList;
import java.util.List;

public class InvitationActivity extends BaseActivity implements ProgressListener, ContactSearchFragment.ContactSearchListener, ConnectWithCodeFragment.OnFragmentInteractionListener, InviteByEmailFragment.OnFragmentInteractionListener {

    public StandbyIndicator progressIndicator;

    @Override
    public void onCreate (Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invitation);

        progressIndicator = new StandbyIndicator(this);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        Bundle extras = getIntent().getExtras();

        if (extras!=null) {

            // An absent or empty extra leaves the screen without content. A name that matches no
            // InvitationTypes constant makes valueOf throw IllegalArgumentException.
            String invitationTypeName = extras.getString("InvitationType", "");

            if (!"".equals(invitationTypeName)) {

                InvitationTypes invitationType = InvitationTypes.valueOf(invitationTypeName);

                InvitationBaseFragment fragment = null;

                // Any other enum constant leaves fragment null, so nothing is shown.
                switch (invitationType) {
                    case SEARCH_FOR_USERS:
                        fragment = ContactSearchFragment.newInstance();
                        break;
                    case CONNECT_WITH_CODE:
                        fragment = ConnectWithCodeFragment.newInstance();
                        break;
                    case INVITE_BY_EMAIL:
                        fragment = InviteByEmailFragment.newInstance();
                        break;
                }

                if (fragment!=null) {

                    getSupportFragmentManager().beginTransaction().replace(R.id.invitation_content, fragment, "Tag_CurrentFragment").commit();
                }
            }
        }
    }

    @Override
    public List<MaskType> getMaskTypes() {

        // MaskType constants are enum singletons, so setting designType changes them for every
        // user of the enum, not just this activity.
        DesignType designType = DesignType.LIGHT;

        List<MaskType> maskTypes = new ArrayList<>();

        MaskType mask = MaskType.BAN;
        mask.designType = designType;
        maskTypes.add(mask);

        mask = MaskType.NO_NETWORK;
        mask.designType = designType;
        maskTypes.add(mask);

        return maskTypes;
    }

    @Override
    public void onProgress (ProgressEventTypes types) {
        progressIndicator.setStandby(true);
    }

    @Override
    public void complete () {
        progressIndicator.setStandby(false);
    }
}
