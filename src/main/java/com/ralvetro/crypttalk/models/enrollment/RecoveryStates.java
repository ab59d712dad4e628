/*
 * Lists the recovery flow steps in order, each carrying a number equal to its declaration position
 * from 0 to 26, so Recovered gives 12.
 */
package com.ralvetro.crypttalk.models.enrollment;

/**
 * States of the recovery flow, each with its numeric value.
 */
public enum RecoveryStates {
    None(0),
    NameGiven(1),
    CreatingAccount(2),
    AccountVerifying(3),
    AccountVerified(4),
    SettingDomain(5),
    DomainIsSet(6),
    Preactivating(7),
    Preactivated(8),
    Checking(9),
    Checked(10),
    Recovering(11),
    Recovered(12),
    Welcome(13),
    PasscodeSetup(14),
    PasscodeSetupDone(15),
    TouchIDSetup(16),
    TouchIDSetupDone(17),
    PasscodeCacheSetup(18),
    MicrophoneSetup(19),
    MicrophoneSetupDone(20),
    RecoveryCodeSetup(21),
    ThankYou(22),
    Registering(23),
    Registered(24),
    CertificateGenerating(25),
    CertificateGenerated(26);
    /**
     * Set once by the constructor; getValue only returns it.
     */
    public final int value;

    RecoveryStates(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
