/*
 * Derives six-digit one-time codes for the OTP service contract by calling HotpUtil.generateHotp
 * with HmacSHA1 and wrapping any failure in OTPException.
 */
package app.security.otp;

import com.ralvetro.crypttalk.abs.otp.OTPException;
import com.ralvetro.crypttalk.abs.otp.OTPService;
import com.ralvetro.crypttalk.utils.security.SecureString;

public class OtpServiceImpl implements OTPService {

    /**
     * {@inheritDoc}
     */
    @Override
    public String generateOtp(SecureString seed, int counter) throws OTPException {
        try {
            // The int counter widens to long; the empty username leaves only the eight counter
            // bytes as HMAC input; truncation offset 0 makes generateHotp read hash bytes 0 to 3
            // rather than the offset from the last byte.
            String otp = HotpUtil.generateHotp("HmacSHA1", seed.getBytes(), counter, "", 6, false, 0);
            if (otp.length() < 6) {
                StringBuilder sb = new StringBuilder();
                // Pads with leading zeros up to six characters, so "1234" becomes "001234".
                while (sb.length() + otp.length() < 6) {
                    sb.append("0");
                }
                otp = sb.append(otp).toString();
            }

            return otp;
        } catch (Exception e) {
            throw new OTPException(e);
        }
    }
}
