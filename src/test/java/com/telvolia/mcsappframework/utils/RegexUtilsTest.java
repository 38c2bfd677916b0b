package com.telvolia.mcsappframework.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RegexUtilsTest {

    @Test
    public void registrationTakesElevenDigitMobileNumbersOnly() {
        assertTrue(RegexUtils.isMobile("13812345678"));
        assertTrue(RegexUtils.isMobile("19912345678"));
        assertFalse(RegexUtils.isMobile("1381234567"));
        assertFalse(RegexUtils.isMobile("12812345678"));
        assertFalse(RegexUtils.isMobile("138 1234 5678"));
    }

    @Test
    public void consigneeNameHasNoDigitsSymbolsOrSpaces() {
        assertTrue(RegexUtils.isValidName("张三"));
        assertFalse(RegexUtils.isValidName("张 三"));
        assertFalse(RegexUtils.isValidName("张三1"));
    }
}
