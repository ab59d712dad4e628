/*
 * Once DataFetcher delivers the current keys, stores them as a ParticipantPair whose secondary
 * buffer holds the certificate taken from the InitializeClientResponse profile.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.service.customerregistration.bean.InitializeClientResponse;

import app.audio.SecureBuffer;
import app.database.ParticipantPair;
import app.dialogs.ContactConverter;
import d.d.a.f.fetch.DataFetcher;
import app.model.keys.Keys;

/**
 * Callback setting certificate for current user.
 */
public class CertificateCallback implements DataFetcher.FetchCallback {
    public final InitializeClientCallback owner;
    public final InitializeClientResponse response;

    public CertificateCallback(InitializeClientCallback owner, InitializeClientResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onFetched(Keys keys) {
        ParticipantPair participantPair = new ParticipantPair(keys);
        // Line breaks are removed first, so wrapCertificate receives the certificate as one
        // unbroken string.
        String certificate = response.profile().certificate()
                .replace("\n", "");
        certificate = ContactConverter.wrapCertificate(certificate);
        participantPair.setSecondary(new SecureBuffer(certificate.getBytes()));
        // Saving happens only here, after both the keys and the certificate buffer are in the
        // pair.
        participantPair.save();
    }
}
