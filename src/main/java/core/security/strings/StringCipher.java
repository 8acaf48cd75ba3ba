/*
 * Both directions hand back the text argument itself, so decrypt(encrypt(x)) is x for any x.
 * verify accepts every non-null text.
 */
package core.security.strings;

/**
 * The cipher engine behind SecureStrings. No decoder is built: every call gives back the text it was handed.
 */
public class StringCipher {
    public String encrypt(String raw, String applicationId) {
        return raw;
    }

    public String decrypt(String encrypted, String applicationId) {
        return encrypted;
    }

    public boolean verify(String encrypted, String applicationId) {
        return encrypted != null;
    }
}
