/*
 * Builds a lookup table from SentMessageState ordinals to the numbers 1 through 6 when the class
 * is first loaded.
 */
package app.sentstate;

import com.ralvetro.crypttalk.inttalk.SentMessageState;

// Maps each SentMessageState to its case index for switch statements
public class SentMessageStateMap {
    /**
     * Sized to the enum's constant count at load time; any ordinal not assigned below keeps the
     * default 0, so a constant other than the six listed maps to 0.
     */
    public static final int[] $SwitchMap$com$ralvetro$crypttalk$inttalk$SentMessageState = new int[SentMessageState.values().length];

    static {
        // Each assignment has its own try so that a constant missing from the loaded enum throws
        // NoSuchFieldError, which is swallowed, and the remaining entries are still filled.
        try {
            $SwitchMap$com$ralvetro$crypttalk$inttalk$SentMessageState[SentMessageState.Sending.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ralvetro$crypttalk$inttalk$SentMessageState[SentMessageState.Sent.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ralvetro$crypttalk$inttalk$SentMessageState[SentMessageState.Failed.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ralvetro$crypttalk$inttalk$SentMessageState[SentMessageState.Delivered.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ralvetro$crypttalk$inttalk$SentMessageState[SentMessageState.Displayed.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ralvetro$crypttalk$inttalk$SentMessageState[SentMessageState.Downloaded.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
