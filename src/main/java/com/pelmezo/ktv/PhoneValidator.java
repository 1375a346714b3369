package com.pelmezo.ktv;

/**
 * Whether a text is a mainland mobile number: 11 digits starting with 13 to 19.
 */
public class PhoneValidator {
    public static boolean isValid(String phone) {
        return phone != null && phone.matches("1[3-9][0-9]{9}");
    }
}
