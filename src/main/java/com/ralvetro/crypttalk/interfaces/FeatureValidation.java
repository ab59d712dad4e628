/*
 * Asks whether a call, conference, message or invitation feature is allowed.
 */
package com.ralvetro.crypttalk.interfaces;

public interface FeatureValidation {
    enum FeatureType {
        SINGLE_CALL,
        CONFERENCE_CALL,
        MESSAGE,
        INVITATION
    }

    boolean isFeatureAllowed(FeatureType featureType, boolean showMessage);
}
