/*
 * Checks Validator.validate on a CheckActivationByEmailRequest: a fully filled request passes, and
 * changing one field at a time shows which values are refused.
 */
package com.ralvetro.crypttalk.abs.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvetro.crypttalk.abs.service.customerregistration.bean.CheckActivationByEmailRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestValidationTest {

    /**
     * A new request is built on each call, so each assertion changes a single field while the
     * others stay valid.
     */
    private static CheckActivationByEmailRequest request() {
        return new CheckActivationByEmailRequest()
                .email("anna.kiss@mail.example")
                .token("QUJDRA==")
                .activationCode("a1b2c3")
                .applicationType("ANDROID")
                .language("en");
    }

    @Test
    public void aRequestIsCheckedAgainstTheTypesOfItsFields() {
        assertTrue(Validator.validate(request(), null));
        // An email ending at the @, an upper-case activation code and a null token each fail,
        // while a null language passes, so language may be left out.
        assertFalse(Validator.validate(request().email("anna.kiss@"), null));
        assertFalse(Validator.validate(request().activationCode("A1B2C3"), null));
        assertFalse(Validator.validate(request().token(null), null));
        assertTrue(Validator.validate(request().language(null), null));
    }
}
