/*
 * Holds three arrays, one per enum, indexed by enum ordinal. Each entry gives a listed constant a
 * small case number starting at 1, and unlisted or absent constants keep the default 0. The static
 * initializer fills the arrays once, when the class loads, and switches read an entry and branch
 * on that number.
 */
package app.ui.bindings;

import com.ralvetro.crypttalk.enums.CustomerEventType;
import com.ralvetro.crypttalk.enums.MaskType;
import com.ralvetro.crypttalk.interfaces.FeatureValidation;

    // Ordinal lookup tables used by switches over these enums
    public class EnumSwitchMaps {
    /**
     * The array is sized from values().length at load time, so it matches the enum present at
     * runtime. For example, FeatureType.MESSAGE maps to 3 whatever its ordinal is.
     */
    public static final int[] $SwitchMap$com$ralvetro$crypttalk$interfaces$FeatureValidation$FeatureType = new int[FeatureValidation.FeatureType.values().length];
    public static final int[] $SwitchMap$com$ralvetro$crypttalk$enums$MaskType;
    public static final int[] $SwitchMap$com$ralvetro$crypttalk$enums$CustomerEventType;

    static {
        try {
            // Each entry sits in its own try. If a constant no longer exists at runtime, the
            // NoSuchFieldError is swallowed and only that entry stays 0, while the other entries
            // still load.
            $SwitchMap$com$ralvetro$crypttalk$interfaces$FeatureValidation$FeatureType[FeatureValidation.FeatureType.SINGLE_CALL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ralvetro$crypttalk$interfaces$FeatureValidation$FeatureType[FeatureValidation.FeatureType.CONFERENCE_CALL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ralvetro$crypttalk$interfaces$FeatureValidation$FeatureType[FeatureValidation.FeatureType.MESSAGE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ralvetro$crypttalk$interfaces$FeatureValidation$FeatureType[FeatureValidation.FeatureType.INVITATION.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // The two later arrays are created inside the static block; a static final field may be
        // assigned exactly once there.
        $SwitchMap$com$ralvetro$crypttalk$enums$MaskType = new int[MaskType.values().length];
        try {
            $SwitchMap$com$ralvetro$crypttalk$enums$MaskType[MaskType.NO_NETWORK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ralvetro$crypttalk$enums$MaskType[MaskType.LICENCE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ralvetro$crypttalk$enums$MaskType[MaskType.BAN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ralvetro$crypttalk$enums$MaskType[MaskType.PRIORITY_CALL_WAIT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // AUDIO_INTTERUPT is spelled as the enum declares it, and its case number is 5.
        try {
            $SwitchMap$com$ralvetro$crypttalk$enums$MaskType[MaskType.AUDIO_INTTERUPT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        // BANNED, UNBANNED and RESET map to 1, 2 and 3. Any other constant reads 0, which matches
        // no case and so takes a switch's default branch.
        $SwitchMap$com$ralvetro$crypttalk$enums$CustomerEventType = new int[CustomerEventType.values().length];
        try {
            $SwitchMap$com$ralvetro$crypttalk$enums$CustomerEventType[CustomerEventType.BANNED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ralvetro$crypttalk$enums$CustomerEventType[CustomerEventType.UNBANNED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ralvetro$crypttalk$enums$CustomerEventType[CustomerEventType.RESET.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
