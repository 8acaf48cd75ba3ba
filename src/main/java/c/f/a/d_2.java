package c.f.a;

/**
 * String hider: no decoder is built, so it gives back the text it is handed.
 */
public class d_2 {
    public static String a(String hidden) {
        return hidden;
    }
}
