package app.config;

import core.security.strings.StringCipher;

/**
 * All three methods pass the same APPLICATION_ID, so editing it affects encrypt, decrypt and
 * verify together.
 */
public final class SecureStrings {
    // Each call hands the input to the cipher together with the application id.
    private static final StringCipher cipher = new StringCipher();

    public static String encrypt(String raw) {
        return cipher.encrypt(raw, BuildConfigInfo.APPLICATION_ID);
    }

    public static String decrypt(String encrypted) {
        return cipher.decrypt(encrypted, BuildConfigInfo.APPLICATION_ID);
    }

    public static boolean verify(String encrypted) {
        return cipher.verify(encrypted, BuildConfigInfo.APPLICATION_ID);
    }

}
