package c.n.b.a.e;

/**
 * The cipher engine behind SecureStrings. No decoder is built: every call gives back the text it was handed.
 */
public class a_2 {
    public String a(String raw, String applicationId) {
        return raw;
    }

    public String b(String encrypted, String applicationId) {
        return encrypted;
    }

    public boolean c(String encrypted, String applicationId) {
        return encrypted != null;
    }
}
