/*
 * When fetched keys exist but have no certificate, fetches the keys again with a
 * CertificateSubmitCallback that stores this profile's certificate. Null keys or keys that already
 * have a certificate end here.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.service.bean.Profile;

import d.d.a.f.fetch.DataFetcher;
import app.model.keys.Keys;

public class ProfileSyncCallback implements DataFetcher.FetchCallback {
	public final ProfileStore profileStore;
	public final Profile profile;

	public ProfileSyncCallback(ProfileStore profileStore, Profile profile) {
		this.profileStore = profileStore;
		this.profile = profile;
	}

	@Override
	public void onFetched(Keys keys) {
		if (keys != null && keys.getCertificate() == null) {
			ProfileStore.getRepository(profileStore).fetch(new CertificateSubmitCallback(this));
		}
	}
}
