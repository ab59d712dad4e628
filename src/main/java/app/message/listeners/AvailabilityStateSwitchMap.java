/*
 * Builds a lookup table once, when the class loads: AVAILABLE gets 1, NOT_ALLOWED gets 2 and
 * CONTACT_NOT_READY gets 3, and every other ordinal stays 0.
 */
package app.message.listeners;

import com.ralvetro.crypttalk.fragments.message.ConversationFragment;

// Maps AvailabilityState ordinals to the case indices of a switch over that enum
public class AvailabilityStateSwitchMap {
    /**
     * The array is sized from values() at run time, so each ordinal present then is a valid index.
     */
    public static final int[] $SwitchMap$com$ralvetro$crypttalk$fragments$message$ConversationFragment$AvailabilityState = new int[ConversationFragment.AvailabilityState.values().length];

    static {
        // Each assignment has its own try, so a constant absent at run time (NoSuchFieldError)
        // leaves only its own slot at 0 and the others are still filled.
        try {
            $SwitchMap$com$ralvetro$crypttalk$fragments$message$ConversationFragment$AvailabilityState[ConversationFragment.AvailabilityState.AVAILABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ralvetro$crypttalk$fragments$message$ConversationFragment$AvailabilityState[ConversationFragment.AvailabilityState.NOT_ALLOWED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ralvetro$crypttalk$fragments$message$ConversationFragment$AvailabilityState[ConversationFragment.AvailabilityState.CONTACT_NOT_READY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
