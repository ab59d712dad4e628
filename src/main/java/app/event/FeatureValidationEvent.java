/*
 * Pairs a Fragment with an IFeatureValidationService.Reason; both fields are public and mutable,
 * and the getters return them exactly as stored.
 */
package app.event;

import androidx.fragment.app.Fragment;

import com.ralvetro.crypttalk.interfaces.IFeatureValidationService;

/**
 * Event carrying a fragment and the reason for a feature validation
 */
public class FeatureValidationEvent {
    public Fragment fragment;
    public IFeatureValidationService.Reason reason;

    public FeatureValidationEvent(Fragment fragment, IFeatureValidationService.Reason reason) {
        this.fragment = fragment;
        this.reason = reason;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public IFeatureValidationService.Reason getReason() {
        return reason;
    }
}
