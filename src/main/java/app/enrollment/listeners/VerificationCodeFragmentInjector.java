/*
 * Fills the verification code fragment's pendingEnrollment field from a RecoveryViewModel
 * provider. Each injectMembers call takes one value from the provider and hands it to the static
 * setter. The setter can also be called directly with a value when no provider is at hand.
 */
package app.enrollment.listeners;

import com.ralvetro.crypttalk.fragments.enrollment.lite.VerificationCodeFragment;

import app.enrollment.RecoveryViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationCodeFragmentInjector implements MembersInjector<VerificationCodeFragment> {
    private final Provider<RecoveryViewModel> pendingEnrollmentProvider;

    public VerificationCodeFragmentInjector(Provider<RecoveryViewModel> pendingEnrollmentProvider) {
        this.pendingEnrollmentProvider = pendingEnrollmentProvider;
    }

    @Override
    public void injectMembers(VerificationCodeFragment instance) {
        injectVerificationService(instance, pendingEnrollmentProvider.get());
    }

    public static void injectVerificationService(VerificationCodeFragment instance, RecoveryViewModel verificationManager) {
        instance.pendingEnrollment = verificationManager;
    }
}
