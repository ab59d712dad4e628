/*
 * Lookup table that gives each RecoveryStates constant a fixed case number from 1 to 10, so a
 * switch over recovery states can branch on those numbers rather than on the ordinals themselves.
 * The array is indexed by ordinal and filled once, when the class loads.
 */
package app.ui.bindings;

import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;

public class RecoveryStatesSwitchMap {
    // Switch case index for each RecoveryStates ordinal
    public static final int[] $SwitchMap$com$ralvetro$crypttalk$models$enrollment$RecoveryStates = new int[RecoveryStates.values().length];

    static {
        // Each assignment sits in its own try, so a constant missing from the loaded enum raises
        // NoSuchFieldError for its own slot only. That slot stays 0 while the others are still
        // filled.
        try {
            $SwitchMap$com$ralvetro$crypttalk$models$enrollment$RecoveryStates[RecoveryStates.CreatingAccount.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ralvetro$crypttalk$models$enrollment$RecoveryStates[RecoveryStates.AccountVerifying.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ralvetro$crypttalk$models$enrollment$RecoveryStates[RecoveryStates.Preactivating.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ralvetro$crypttalk$models$enrollment$RecoveryStates[RecoveryStates.Preactivated.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ralvetro$crypttalk$models$enrollment$RecoveryStates[RecoveryStates.Recovered.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ralvetro$crypttalk$models$enrollment$RecoveryStates[RecoveryStates.Welcome.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ralvetro$crypttalk$models$enrollment$RecoveryStates[RecoveryStates.PasscodeSetup.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ralvetro$crypttalk$models$enrollment$RecoveryStates[RecoveryStates.TouchIDSetup.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ralvetro$crypttalk$models$enrollment$RecoveryStates[RecoveryStates.MicrophoneSetup.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            // ThankYou's slot holds 10 whatever its ordinal is, so reordering the enum does not
            // change which case it reaches.
            $SwitchMap$com$ralvetro$crypttalk$models$enrollment$RecoveryStates[RecoveryStates.ThankYou.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
    }
}
