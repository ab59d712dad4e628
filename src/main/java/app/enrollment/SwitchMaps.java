/*
 * Lookup tables that give each CallStates and EncryptionStates constant a fixed small case number,
 * indexed by the constant's ordinal, so code can switch on these enums. Both arrays are sized to
 * their enum's length when the class loads.
 */
package app.enrollment;

import com.ralvetro.crypttalk.enums.CallStates;
import com.ralvetro.crypttalk.enums.EncryptionStates;

public class SwitchMaps {
    /**
     * Entries are 1 to 6 in the order assigned below; an ordinal with no assignment keeps the
     * default 0.
     */
    public static final int[] callStates = new int[CallStates.values().length];
    public static final int[] encryptionStates;
    static{
        // Each assignment is guarded separately, so a NoSuchFieldError for a constant absent from
        // the enum at run time skips only that entry and leaves it 0.
        try {
            callStates[CallStates.CALLING.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {

        }
        try {
            callStates[CallStates.PREACCEPTING.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {

        }
        try {
            callStates[CallStates.INCOMING.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {

        }
        try {
            callStates[CallStates.PROVISIONING.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {

        }
        try {
            callStates[CallStates.ESTABLISHED.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {

        }
        try {
            callStates[CallStates.TERMINATED.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {

        }
        // Filled the same way, with NONE through AUTHFAILED numbered 1 to 4.
        encryptionStates = new int[EncryptionStates.values().length];
        try {
            encryptionStates[EncryptionStates.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {

        }
        try {
            encryptionStates[EncryptionStates.ENCRYPTING.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {

        }
        try {
            encryptionStates[EncryptionStates.ENCRYPTED.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {

        }
        try {
            encryptionStates[EncryptionStates.AUTHFAILED.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {

        }
    }
}
