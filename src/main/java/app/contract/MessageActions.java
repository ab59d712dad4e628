/*
 * Contract for a message action surface that can be shown or hidden. It opens a popup menu on an
 * anchor view and forwards, deletes or copies for a SipContact list and a BigInteger id.
 */
package app.contract;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.model.SipContact;

import java.math.BigInteger;
import java.util.List;

public interface MessageActions extends VisibilityToggle {
    void showMenu(View anchor, PopupMenu.OnMenuItemClickListener listener);

    void onForward(List<SipContact> contacts, BigInteger messageId);

    void onDelete(List<SipContact> contacts, BigInteger itemId);

    void onCopy(List<SipContact> contacts, BigInteger itemId);
}
