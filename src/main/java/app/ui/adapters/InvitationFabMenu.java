/*
 * Supplies the speed-dial menu of a floating action button, holding up to three invitation actions
 * chosen by invitationType. The constructor builds the item list once. getCount and getMenuItem
 * then serve that list by position. onMenuItemClick works out which action a tapped item stands
 * for and asks the listener whether it was handled. Every item shares one background colour and
 * one label style, and the button turns 135 degrees when the menu opens.
 */
package app.ui.adapters;

import android.content.Context;
import android.widget.TextView;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.InvitationTypes;

import java.util.ArrayList;
import java.util.List;

import uk.co.markormesher.android_fab.SpeedDialMenuAdapter;
import uk.co.markormesher.android_fab.SpeedDialMenuItem;

public class InvitationFabMenu extends SpeedDialMenuAdapter {

    public Context context;
    public InvitationFabListener listener;

    /**
     * Passed to each InvitationTypes exists check to decide which menu items get built.
     */
    public int invitationType;

    public List<SpeedDialMenuItem> items;

    public InvitationFabMenu(Context aContext,
                             int aInvitationType,
                             InvitationFabListener aListener) {

        context = aContext;
        listener = aListener;

        invitationType = aInvitationType;

        // Items are added in a fixed order (search, email, code), so an action's position depends
        // on which other actions are included: with only email and code, email sits at position 0.
        items = new ArrayList<>();

        if (InvitationTypes.SEARCH_FOR_USERS.exists(invitationType)) {

            SpeedDialMenuItem item = new SpeedDialMenuItem(context);

            item.setIcon(R.drawable.ic_ct_icon_fab_search_for_users);
            item.setLabel(R.string.contact_search_contact);

            items.add(item);
        }

        if (InvitationTypes.INVITE_BY_EMAIL.exists(invitationType)) {

            SpeedDialMenuItem item = new SpeedDialMenuItem(context);

            item.setIcon(R.drawable.ic_ct_icon_fab_invite_by_email);
            item.setLabel(R.string.contacts_invite_by_email);

            items.add(item);
        }

        if (InvitationTypes.CONNECT_WITH_CODE.exists(invitationType)) {

            SpeedDialMenuItem item = new SpeedDialMenuItem(context);

            item.setIcon(R.drawable.ic_ct_icon_fab_connect_with_code);
            item.setLabel(R.string.contact_invite_by_id);

            items.add(item);
        }
    }

    @Override
    public SpeedDialMenuItem getMenuItem(Context aContext, int aPosition) {

        // The passed context is ignored, because the items were already built with the
        // constructor's context.
        return items.get(aPosition);
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public int getBackgroundColour(int aPosition) {

        return context.getColor(R.color.SecondaryColorNormal);
    }

    @Override
    public boolean onMenuItemClick(int aPosition) {

        SpeedDialMenuItem item = items.get(aPosition);

        if (item != null) {

            // Matching on the label text rather than on the position still works when some actions
            // are left out. The result is whatever the listener returns.
            if (item.getLabel().equals(context.getString(R.string.contact_search_contact))) {

                return listener.canSearchForUsers();
            }
            else if (item.getLabel().equals(context.getString(R.string.contacts_invite_by_email))) {

                return listener.canInviteByEmail();
            }
            else if (item.getLabel().equals(context.getString(R.string.contact_invite_by_id))) {

                return listener.canConnectWithCode();
            }
        }

        // A label that matches none of the three actions gives false.
        return false;
    }

    @Override
    public void onPrepareItemLabel(Context aContext, int aPosition, TextView aTextView) {

        aTextView.setBackgroundResource(R.drawable.ic_ct_shape_fab_label_background);
        aTextView.setTextColor(aContext.getColor(R.color.HighlightColor));
    }

    @Override
    public float fabRotationDegrees() {

        return 135f;
    }

    public interface InvitationFabListener {

        boolean canSearchForUsers();
        boolean canInviteByEmail();
        boolean canConnectWithCode();
    }
}
