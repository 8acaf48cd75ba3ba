/*
 * Supplies the three steps a request uses: a key from deriveKey, a Base64 payload from encrypt,
 * and a signature from sign over the parameters. encrypt takes a 16-, 24- or 32-byte key, so
 * deriveKey's 32-byte output gives AES-256. Any other key length fails. Every checked crypto
 * exception is rethrown as IllegalStateException, so callers see only unchecked errors.
 */
package core.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request protocol's cipher and signature: AES-256/CBC with a random IV (sent before the cipher text, in
 * Base64) under a key derived by SHA-256 from the app id and secret; parameters signed by HMAC-SHA256.
 */
public final class RequestCrypto {
    // CryptoUtils decrypts what encrypt makes: keep the two in step.
    private static final String CIPHER = "AES/CBC/PKCS5Padding";
    /**
     * This is AES's block size. Every IV is this long, and decryption must split off this many
     * leading bytes before deciphering.
     */
    private static final int IV_LENGTH = 16;

    public static byte[] deriveKey(int appId, String secret) {
        // For example, app id 42 and secret s hash the text "42:s" to 32 bytes.
        return sha256(appId + ":" + secret);
    }

    /** HMAC-SHA256 of the parameters sorted by name ("name=value&..."), in lower-case hex. */
    public static String sign(Map<String, String> params, String secret) {
        StringBuilder text = new StringBuilder();
        // The TreeMap sorts by name, so the signature doesn't depend on the map's order: {b=2,
        // a=1} signs "a=1&b=2". Values are neither escaped nor encoded, a null value is written as
        // "null", and a null name throws.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // The HMAC key is the SHA-256 of the secret, not the secret itself, so the other side
            // must hash it the same way.
            mac.init(new SecretKeySpec(sha256(secret), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps leading zeros, so a 32-byte MAC always becomes 64 hex characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encrypt(byte[] key, String text) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh IV on every call means the same text encrypts differently each time.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // The output is the 16 IV bytes, then the cipher text. With PKCS5 padding, a 10-byte
            // UTF-8 text gives a 16-byte body, 32 bytes in all, before Base64.
            byte[] out = new byte[IV_LENGTH + body.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(body, 0, out, IV_LENGTH, body.length);
            // NO_WRAP keeps the Base64 on one line with no line breaks.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
