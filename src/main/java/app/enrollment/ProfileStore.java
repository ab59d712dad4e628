/*
 * Keeps the user profile as JSON under the "Profile" preference key and reads it back on
 * construction. Saving writes the preference and then starts a key fetch, whose
 * ProfileSyncCallback may submit the profile's certificate.
 */
package app.enrollment;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.abs.service.bean.Profile;
import com.google.gson.Gson;

import d.d.a.f.fetch.DataFetcher;

public class ProfileStore {
	public SharedPreferences preferences;
	public DataFetcher repository;
	public Profile profile;

	public ProfileStore(SharedPreferences preferences, DataFetcher repository) {
		this.preferences = preferences;
		this.repository = repository;

		loadProfile();
	}

	public static DataFetcher getRepository(ProfileStore store) {
		return store.repository;
	}

	public void loadProfile() {
		Gson parser = new Gson();
		String profileJson = preferences.getString("Profile", null);
		// With no stored value the profile stays null.
		if (profileJson != null)
			profile = parser.fromJson(profileJson, Profile.class);
	}

	public Profile getProfile() {
		return profile;
	}

	public void saveProfile(Profile profile) {
		this.profile = profile;

		Gson parser = new Gson();
		String profileJson = parser.toJson(this.profile, Profile.class);
		// apply writes asynchronously, so the fetch below starts without waiting for the disk
		// write.
		preferences.edit().putString("Profile", profileJson).apply();

		repository.fetch(new ProfileSyncCallback(this, profile));
	}
}
