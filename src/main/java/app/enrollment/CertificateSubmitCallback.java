/*
 * Builds a participant from the fetched keys. It sets the participant's secondary value to the
 * saved profile's certificate, with newlines removed and wrapped by ContactConverter, and then
 * saves the participant.
 */
package app.enrollment;

import app.audio.SecureBuffer;
import d.d.a.f.fetch.DataFetcher;
import app.database.ParticipantPair;
import app.dialogs.ContactConverter;
import app.model.keys.Keys;

public class CertificateSubmitCallback implements DataFetcher.FetchCallback {
	public final ProfileSyncCallback profileSync;

	public CertificateSubmitCallback(ProfileSyncCallback profileSync) {
		this.profileSync = profileSync;
	}

	@Override
	public void onFetched(Keys keys) {
		ParticipantPair participant = new ParticipantPair(keys);

		String cert = profileSync.profile.certificate().replace("\n", "");
		String certificate = ContactConverter.wrapCertificate(cert);

		// getBytes encodes with the platform default charset.
		participant.setSecondary(new SecureBuffer(certificate.getBytes()));

		participant.save();
	}
}
