package app.security.otp;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HotpUtil {

    /**
     * Entry d is the digit sum of 2*d, e.g. 7 doubles to 14, giving 1+4 = 5.
     */
    public static final int[] LUHN_DOUBLE_TABLE = {0, 2, 4, 6, 8, 1, 3, 5, 7, 9};
    /**
     * Indexed by digit count 0 to 8. A codeDigits above 8 runs past the end of the array.
     */
    public static final int[] POWERS_OF_TEN = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};

    /**
     * Luhn check digit over the lowest numDigits digits of num, doubling from the rightmost. For
     * example, num 12 with 2 digits gives 4 + 1 = 5, so the check digit is 5. num must not be
     * negative, or a negative digit indexes the table.
     */
    public static int checkDigit(long num, int numDigits) {
        boolean doubleDigit = true;
        int total = 0;

        while (0 < numDigits--) {
            int digit = (int) (num % 10);
            num /= 10;

            if (doubleDigit) {
                digit = LUHN_DOUBLE_TABLE[digit];
            }
            total += digit;
            doubleDigit = !doubleDigit;
        }

        int result = total % 10;
        // A total divisible by 10 yields 0, never 10.
        if (result > 0) result = 10 - result;

        return result;
    }

    /**
     * Any failure, such as an unknown algorithm or a bad key, is rethrown unchecked. The checked
     * exceptions declared by generateHotp therefore never come from here.
     */
    public static byte[] hmacSign(String algorithm, byte[] keyBytes, byte[] text) {
        try {

            // create a MAC and initialize with the signing key
            Mac hmac = Mac.getInstance(algorithm);
            hmac.init(new SecretKeySpec(keyBytes, "RAW"));

            // calculate the result
            return hmac.doFinal(text);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String generateHotp(String crypto, byte[] keyBytes, long counter, String username, int codeDigits, boolean addChecksum, int truncationOffset) throws NoSuchAlgorithmException, InvalidKeyException {
        // Final string length, counting the appended check digit.
        int digits = addChecksum ? (codeDigits + 1) : codeDigits;

        // put the counter value into a byte array
        byte[] counterAry = new byte[8];
        // Writes the counter big-endian into 8 bytes, e.g. counter 1 becomes seven zero bytes then
        // 0x01.
        for (int i = counterAry.length - 1; i >= 0; i--) {
            counterAry[i] = (byte) (0xFF & counter);
            counter >>= 8;
        }

        // append the username to the counter
        byte[] input = new byte[counterAry.length + username.length()];
        System.arraycopy(counterAry, 0, input, 0, counterAry.length);
        try {
            // ISO-8859-1 yields one byte per char, so the copied byte count equals
            // username.length().
            System.arraycopy(username.getBytes("ISO-8859-1"), 0, input, counterAry.length, username.length());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        // calculate the HMAC of the input
        byte[] hash = hmacSign(crypto, keyBytes, input);

        // the offset is taken from the low four bits of the last byte of the hash
        int offset = hash[hash.length - 1] & 0xF;

        // Only offsets 0 to hash.length-5 replace the dynamic one, so four bytes always fit. A
        // negative value keeps dynamic truncation.
        if (truncationOffset >= 0 && truncationOffset < (hash.length - 4)) {
            offset = truncationOffset;
        }

        // take four bytes from the offset as a 31-bit value
        int binary = ((hash[offset] & 0x7f) << 24)
                | ((hash[offset + 1] & 0xff) << 16)
                | ((hash[offset + 2] & 0xff) << 8)
                | (hash[offset + 3] & 0xff);

        // Keeps the low codeDigits decimal digits, e.g. 1234567890 with 6 digits gives 567890.
        int otp = binary % POWERS_OF_TEN[codeDigits];
        if (addChecksum) {
            otp = (otp * 10) + checkDigit(otp, codeDigits);
        }

        // convert the code to String with leading zeroes, if necessary
        StringBuilder result = new StringBuilder(Integer.toString(otp));
        // Left-pads with zeros to the full length, e.g. 4321 with 6 digits becomes "004321".
        while (result.length() < digits) {
            result.insert(0, "0");
        }

        return result.toString();
    }

}
