/*
 * Finishes certificate enrollment once the local keys are fetched. It stores the issued
 * certificate next to the keys in a ParticipantPair and saves it. It then clears the error code,
 * marks the state machine activated, moves the enrollment context to CertificateGenerated and
 * resets the enrollment controller.
 */
package app.enrollment;

import app.audio.SecureBuffer;
import d.d.a.f.fetch.DataFetcher;
import app.database.ParticipantPair;
import app.dialogs.ContactConverter;
import app.model.keys.Keys;
import com.ralvetro.crypttalk.abs.service.customerregistration.bean.CreateCertificateResponse;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;

public class CertificateUploadListener implements DataFetcher.FetchCallback {

    public final CreateCertificateListener owner;
    public final CreateCertificateResponse response;

    public CertificateUploadListener(CreateCertificateListener owner, CreateCertificateResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onFetched(Keys keys) {
        ParticipantPair pair = new ParticipantPair(keys);
        // Newlines are stripped from the certificate before wrapping. The wrapped text's bytes, in
        // the platform default charset, become the secondary buffer.
        String wrapped = ContactConverter.wrapCertificate(response.certificate().replace("\n", ""));
        pair.setSecondary(new SecureBuffer(wrapped.getBytes()));
        pair.save();

        // The state changes follow pair.save, so activation is set only after the certificate has
        // been stored.
        owner.owner.controller.enrollmentContext.setErrorCode(0);
        owner.owner.controller.stateMachine.setActivated(true);
        owner.owner.controller.enrollmentContext.update(RecoveryStates.CertificateGenerated);
        owner.owner.controller.resetEnrollment();
    }
}
