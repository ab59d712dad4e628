/*
 * Wraps a SIP contact for data binding and adds blocked, favorite and busy flags that live only in
 * this view model. The name, status, known flag and jailbreak status are read from and written to
 * the contact itself. Each setter except setJailbroken notifies bound property ids so that views
 * refresh. Equality and hashing use only the contact, so view models with different flags but
 * equal contacts compare equal.
 */
package app.model2;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.service.bean.JailbreakStatus;
import com.ralvetro.crypttalk.enums.ContactStatus;

import app.model.SipContact;

// The numbers passed to notifyPropertyChanged are data binding property ids.
public class ContactViewModel extends BaseObservable {

    public SipContact contact;
    public boolean blocked;
    public boolean favorite;
    public boolean busy;

    public ContactViewModel(SipContact contact, boolean blocked, boolean favorite) {
        this.contact = contact;
        this.blocked = blocked;
        // A blocked contact is never made a favorite at construction: blocked true with favorite
        // true gives favorite false.
        this.favorite = this.blocked ? false : favorite;
        this.busy = false;
    }

    public ContactViewModel(SipContact contact, boolean favorite) {
        // Blocked is always false here, so the favorite argument is kept as given.
        this.contact = contact;
        this.favorite = favorite;
        this.blocked = false;
        this.busy = false;
    }

    public ContactViewModel(SipContact contact) {
        // Busy keeps Java's default of false.
        this.contact = contact;
        this.blocked = false;
        this.favorite = false;

    }

    public SipContact getContact() {
        return this.contact;
    }

    /**
     * Get a {@link Uri} for the avatar image.
     *
     * @return the {@link Uri}.
     */
    @Bindable
    public Uri getAvatarUri() {

        Context context = CryptTalkApplication.getAppContext();

        int defaultPicture;


        // Any status other than R selects the blocked icon whatever the known flag is. With status
        // R, a known contact gets the normal icon and any other contact gets the pending one.
        if (contact.getStatus() != ContactStatus.R) {
            defaultPicture = R.drawable.ic_ct_icon_contact_blocked;
        } else if (contact.isKnown()) {
            defaultPicture = R.drawable.ic_ct_icon_contact_normal;
        } else {
            defaultPicture = R.drawable.ic_ct_icon_contact_pending;
        }

        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + context.getResources().getResourcePackageName(defaultPicture) +
                '/' + context.getResources().getResourceTypeName(defaultPicture) + '/' + context.getResources().getResourceEntryName(defaultPicture));
    }

    public void setStatus(ContactStatus status) {
        this.contact.setStatus(status);
        // Both getAvatarUri and isRegistered read the status. setMuted changes the known flag,
        // which both of them also read, and it notifies the same two ids.
        this.notifyPropertyChanged(6);
        this.notifyPropertyChanged(57);
    }

    @Bindable
    public String getName() {
        return this.contact.getFormattedName();
    }

    public void setNickname(String nickname) {
        // The nickname, first-name and last-name setters all notify one shared id.
        this.contact.setDisplayName(nickname);
        this.notifyPropertyChanged(34);
    }

    public void setFirstName(String firstName) {
        this.contact.setFirstName(firstName);
        this.notifyPropertyChanged(34);
    }

    public void setLastName(String lastName) {
        this.contact.setLastName(lastName);
        this.notifyPropertyChanged(34);
    }

    @Bindable
    public boolean isBlocked() {
        return this.blocked;
    }

    @Bindable
    public boolean isFavorite() {
        return this.favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        this.notifyPropertyChanged(43);
    }

    public void setMuted(boolean muted) {
        // The argument is written straight into the contact's known flag. True combined with
        // status R gives the normal avatar and makes isRegistered true.
        this.contact.setKnown(muted);
        this.notifyPropertyChanged(6);
        this.notifyPropertyChanged(57);
    }

    public void setBlocked(boolean blocked) {
        // Unlike the three-argument constructor, this setter leaves favorite unchanged when
        // blocking.
        this.blocked = blocked;
        this.notifyPropertyChanged(35);
    }

    @Bindable
    public boolean isBusy() {
        return this.busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
        this.notifyPropertyChanged(4);
    }

    public boolean isJailbroken() {
        return this.contact.getJailbreakStatus() == JailbreakStatus.YES;
    }

    public void setJailbroken(boolean jailbroken) {
        // Maps the boolean to YES or NO only, so any other jailbreak status the contact held is
        // overwritten. No property is notified.
        if (jailbroken) {
            this.contact.setJailbreakStatus(JailbreakStatus.YES);
        } else {
            this.contact.setJailbreakStatus(JailbreakStatus.NO);
        }
    }

    @Bindable
    public boolean isRegistered() {
        // Both conditions are needed: a known contact whose status is not R gives false, and so
        // does status R on a contact that is not known.
        return this.contact.isKnown() && this.contact.getStatus() == ContactStatus.R;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        ContactViewModel that = (ContactViewModel) other;

        return contact != null ? contact.equals(that.contact) : that.contact == null;

    }

    @Override
    public int hashCode() {
        return contact != null ? contact.hashCode() : 0;
    }


}
