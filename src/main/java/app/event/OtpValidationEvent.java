package app.event;

import com.ralvetro.crypttalk.abs.otp.ValidationType;

/**
 * Event carrying an OTP validation type.
 *
 * @see ValidationType
 */
public class OtpValidationEvent {
    /**
     * Type of the validation.
     *
     * @see ValidationType
     */
    public final ValidationType validationType;

    /**
     * Stores the type without checks; a null argument gives a null validationType.
     */
    public OtpValidationEvent(ValidationType validationType) {
        this.validationType = validationType;
    }
}
