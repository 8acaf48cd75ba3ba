package app.config;

/**
 * All three methods pass the same APPLICATION_ID, so editing it affects encrypt, decrypt and
 * verify together.
 */
public final class SecureStrings {
    // Each call hands the input to the cipher together with the application id.
    private static final c.n.b.a.e.a_2 cipher = new c.n.b.a.e.a_2();

    public static String encrypt(String raw) {
        return cipher.a(raw, BuildConfigInfo.APPLICATION_ID);
    }

    public static String decrypt(String encrypted) {
        return cipher.b(encrypted, BuildConfigInfo.APPLICATION_ID);
    }

    public static boolean verify(String encrypted) {
        return cipher.c(encrypted, BuildConfigInfo.APPLICATION_ID);
    }

}
