/*
 * Formats an object's identity hash code in hexadecimal and returns a fixed string for null.
 */
package app.ui.util;

import app.config.SecureStrings;

public class IdentityHashes {

    
    public static final String toHexOrNull(Object obj) {

        if (obj == null) {
            
            return SecureStrings.encrypt("");
        } else {

            return Integer.toHexString(System.identityHashCode(obj));
        }
    }

}
