/*
 * Checks Validator.isValid on trimmed input: email format, a null data type, and contact-search
 * length.
 */
package com.ralvetro.crypttalk.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValidatorTest {

    @Test
    public void emailAddressIsCheckedAfterTrimming() {
        assertTrue(Validator.isValid(Validator.DataType.EMAIL_ADDRESS, "  anna.kiss@mail.example "));
        assertFalse(Validator.isValid(Validator.DataType.EMAIL_ADDRESS, "anna.kiss@"));
        assertFalse(Validator.isValid(null, "anna.kiss@mail.example"));
    }

    @Test
    public void lengthIsMeasuredOnTheTrimmedText() {
        assertTrue(Validator.isValid(Validator.DataType.SEARCH_CONTACT, "  Al "));
        // " A " trims to one letter and fails, while "  Al " trims to two and passes.
        assertFalse(Validator.isValid(Validator.DataType.SEARCH_CONTACT, " A "));
        // A null TITLE value counts as valid.
        assertTrue(Validator.isValid(Validator.DataType.TITLE, null));
    }
}
