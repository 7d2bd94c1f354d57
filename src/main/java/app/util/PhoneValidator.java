package app.util;

import java.util.regex.Pattern;

/**
 * Checks a mainland China mobile number: eleven digits starting with 1 and a second digit 3-9.
 */
public abstract class PhoneValidator {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValid(String phone) {
        // Surrounding spaces are trimmed, but a "+86" prefix, dashes or inner spaces do not match.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }
}
