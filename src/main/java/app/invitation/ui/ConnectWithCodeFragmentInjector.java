/*
 * Sets the connect-with-code fragment's invitationManager field to a ContactManager taken from a
 * provider. Each injectMembers call takes one value from the provider. Whether that value is
 * shared between fragments depends on how the provider is bound. The static setter can also be
 * called directly.
 */
package app.invitation.ui;

import com.ralvetro.crypttalk.fragments.invitation.ConnectWithCodeFragment;

import app.enrollment.ContactManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectWithCodeFragmentInjector implements MembersInjector<ConnectWithCodeFragment> {
    private final Provider<ContactManager> contactServiceProvider;

    public ConnectWithCodeFragmentInjector(Provider<ContactManager> contactServiceProvider) {
        this.contactServiceProvider = contactServiceProvider;
    }

    @Override
    public void injectMembers(ConnectWithCodeFragment instance) {
        injectContactService(instance, contactServiceProvider.get());
    }

    public static void injectContactService(ConnectWithCodeFragment instance, ContactManager contactService) {
        instance.invitationManager = contactService;
    }
}
