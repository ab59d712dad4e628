/*
 * Fills two fields of the invite-by-email fragment from two providers. A ContactManager goes into
 * invitationManager and a ProfileStore into settingsManager. Each static setter covers one field
 * and can be called directly. injectMembers calls both, taking one value from each provider per
 * call.
 */
package app.invitation.ui;

import com.ralvetro.crypttalk.fragments.invitation.InviteByEmailFragment;

import app.enrollment.ContactManager;
import app.enrollment.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteByEmailFragmentInjector implements MembersInjector<InviteByEmailFragment> {
    private final Provider<ContactManager> contactServiceProvider;
    private final Provider<ProfileStore> inviteServiceProvider;

    public InviteByEmailFragmentInjector(Provider<ContactManager> contactServiceProvider,
                                         Provider<ProfileStore> inviteServiceProvider) {
        this.contactServiceProvider = contactServiceProvider;
        this.inviteServiceProvider = inviteServiceProvider;
    }

    @Override
    public void injectMembers(InviteByEmailFragment instance) {
        // The contact field is set first, then the profile field. The two steps do not depend on
        // each other.
        injectContactService(instance, contactServiceProvider.get());
        injectInviteService(instance, inviteServiceProvider.get());
    }

    public static void injectContactService(InviteByEmailFragment instance, ContactManager contactService) {
        instance.invitationManager = contactService;
    }

    public static void injectInviteService(InviteByEmailFragment instance, ProfileStore inviteService) {
        instance.settingsManager = inviteService;
    }
}
