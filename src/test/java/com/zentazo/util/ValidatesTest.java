/*
 * Pins down two input checks. Validates.isIDCard accepts 18 characters with a correct check digit
 * at the end (X in either case) or exactly 15 digits. Utils.isPhoneNumber accepts exactly 11
 * digits starting with 1.
 */
package com.zentazo.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ValidatesTest {

    @Test
    public void idCardNeedsChecksumOr15Digits() throws Exception {
        assertTrue(Validates.isIDCard("110101199003071233"));
        assertTrue(Validates.isIDCard("11010519491231002X"));
        assertTrue(Validates.isIDCard("11010519491231002x"));
        assertTrue(Validates.isIDCard("110101900307123"));

        assertFalse(Validates.isIDCard("110101199003071234")); // wrong check digit
        assertFalse(Validates.isIDCard("110105194912310020")); // X expected
        assertFalse(Validates.isIDCard("11010119900307123"));  // 17 characters
        assertFalse(Validates.isIDCard("11010190030712X"));    // 15 with a letter
        // An X counts only as the final check character, not in the middle.
        assertFalse(Validates.isIDCard("1101011990030712X3"));
        assertFalse(Validates.isIDCard(""));
    }

    @Test
    public void phoneIs11DigitsStartingWith1() {
        assertTrue(Utils.isPhoneNumber("13800000000"));
        assertTrue(Utils.isPhoneNumber("19912345678"));

        assertFalse(Utils.isPhoneNumber("23800000000"));
        assertFalse(Utils.isPhoneNumber("1380000000"));
        assertFalse(Utils.isPhoneNumber("138000000001"));
        assertFalse(Utils.isPhoneNumber("1380000000a"));
        // A null number gives false rather than throwing.
        assertFalse(Utils.isPhoneNumber(null));
    }
}
