/*
 * Holder for a private key, a csr and a certificate, each kept in a SecureBuffer. fromBundle fills
 * it from a ParticipantPair: primary becomes the private key, secondary the certificate and
 * tertiary the csr; a null pair yields null.
 */
package app.model.keys;

import app.audio.SecureBuffer;
import app.database.ParticipantPair;

import lombok.Data;

@Data
public class Keys {

    public void setCsr(SecureBuffer csr) {
        this.csr = csr;
    }

    public void setPrivateKey(SecureBuffer privateKey) {
        this.privateKey = privateKey;
    }

    public void setCertificate(SecureBuffer certificate) {
        this.certificate = certificate;
    }

    public SecureBuffer privateKey;

    public SecureBuffer csr;

    public SecureBuffer certificate;


    public static Keys fromBundle(ParticipantPair bundle) {
        if (bundle == null) {
            return null;
        }
        Keys keys = new Keys();
        keys.setPrivateKey(bundle.getPrimary());
        keys.setCsr(bundle.getTertiary());
        keys.setCertificate(bundle.getSecondary());
        return keys;
    }
}
