/*
 * Pins StringUtil's input rules: a password is 6 to 16 ASCII letters or digits, isNumeric accepts
 * only digits and rejects the empty string, hidePhoneNo masks the middle of a number, and
 * string2int gives 0 for text it cannot parse and for null.
 */
package com.norlaza.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void passwordIsSixToSixteenLettersOrDigits() {
        assertTrue(StringUtil.checkPassword("abc123"));
        // 16 characters, the upper bound; the 17-character case below is rejected.
        assertTrue(StringUtil.checkPassword("Abcdef1234567890"));
        assertFalse(StringUtil.checkPassword("abc12"));
        assertFalse(StringUtil.checkPassword("Abcdef12345678901"));
        // A space or a symbol anywhere fails the whole password, even at a valid length.
        assertFalse(StringUtil.checkPassword("abc 123"));
        assertFalse(StringUtil.checkPassword("abc@123"));
        // Non-ASCII characters fail even though the length alone would pass.
        assertFalse(StringUtil.checkPassword("密码abcdef"));
    }

    @Test
    public void phoneIsShownMaskedOnlyWhenAllDigits() {
        assertTrue(StringUtil.isNumeric("13812345678"));
        assertFalse(StringUtil.isNumeric("1381234567a"));
        assertFalse(StringUtil.isNumeric(""));
        // Of the 11 digits the first three and last four stay; the middle four become asterisks.
        assertEquals("138****5678", StringUtil.hidePhoneNo("13812345678"));
    }

    @Test
    public void string2intGivesZeroForUnparsableText() {
        assertEquals(1990, StringUtil.string2int("1990"));
        // A trailing dash makes the whole text unparsable; no partial 1990 comes back.
        assertEquals(0, StringUtil.string2int("1990-"));
        assertEquals(0, StringUtil.string2int(null));
    }
}
