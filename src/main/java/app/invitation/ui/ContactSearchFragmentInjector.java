/*
 * Sets the contact search fragment's contactService field to a ContactManager taken from a
 * provider. Each injectMembers call takes one value from the provider. The static injectService
 * setter can also be called directly with a value.
 */
package app.invitation.ui;

import app.enrollment.ContactManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactSearchFragmentInjector implements MembersInjector<ContactSearchFragment> {
    private final Provider<ContactManager> serviceProvider;

    public ContactSearchFragmentInjector(Provider<ContactManager> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public void injectMembers(ContactSearchFragment instance) {
        injectService(instance, serviceProvider.get());
    }

    public static void injectService(ContactSearchFragment instance, ContactManager service) {
        instance.contactService = service;
    }
}
