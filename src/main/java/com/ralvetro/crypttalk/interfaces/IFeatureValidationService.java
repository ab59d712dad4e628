/*
 * Receives restriction reports: a general denial or a contact limit for invitation, call or
 * message.
 */
package com.ralvetro.crypttalk.interfaces;

public interface IFeatureValidationService {
    enum Reason {
        NOT_ALLOWED,
        CONTACT_LIMIT_INVITATION,
        CONTACT_LIMIT_CALL,
        CONTACT_LIMIT_MESSAGE
    }
    void reportRestriction(Reason reason);
}
