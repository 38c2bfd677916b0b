package com.telvolia.mcsappframework.utils;

/** Checks of what users type in forms. */
public class RegexUtils {

    /** A mainland mobile number: 11 digits starting with 13-19. */
    public static boolean isMobile(String text) {
        return text != null && text.matches("1[3-9]\\d{9}");
    }

    public static boolean isEmail(String text) {
        return text != null && text.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /** A person's name: letters only (Chinese or Latin), no symbols, digits or spaces. */
    public static boolean isValidName(String text) {
        return text != null && text.matches("[\\u4e00-\\u9fa5A-Za-z]+");
    }
}
