/*
 * Groups string keys and int constants, plus two small wrappers over MmkvStore: SwitchMode keeps a
 * three-state int and DebugFlag a boolean, each under its own key.
 */
package app.settings;

import app.config.SecureStrings;
import app.storage.MmkvStore;

public interface Flags {

    boolean enabled = false;

    interface Constants {
        String
                textFour = SecureStrings.encrypt(""),
                textFive = SecureStrings.encrypt(""),
                textSix = SecureStrings.encrypt(""),
                textSeven = SecureStrings.encrypt("");

        /**
         * flagTwo evaluates to 32.
         */
        int flagOne = 1,
                flagTwo = 1 << 5,
                flagThree = 0xAAB;
    }

    interface ReservedKeys {
        String slotA = null;
        String slotB = null;
        String slotC = null;
        String slotD = null;
        String slotE = null;
        String slotF = null;
        String slotG = null;
        String slotH = null;
        String slotI = null;
        String slotJ = null;
        String slotK = null;
        String slotL = null;
        String slotM = null;
        String slotN = null;
        String slotO = null;
        String slotP = null;
        String slotQ = null;
        String slotR = null;
        String slotS = null;
        String slotT = null;
    }

    interface TextKey {
        String textOne = SecureStrings.encrypt("");
    }

    interface TextKeys {
        String textOne = SecureStrings.encrypt(""),
                textTwo = SecureStrings.encrypt(""),
                textThree = SecureStrings.encrypt("");
    }


    final class SwitchMode {

        /**
         * The key string is produced by SecureStrings when this class is initialized.
         */
        public static final String KEY = SecureStrings.encrypt("");

        /**
         * Within this class, setActive writes only MODE_ON or MODE_DISABLED; MODE_OFF is what
         * getMode returns when nothing is stored.
         */
        public static final int MODE_DISABLED = 2;
        public static final int MODE_ON = 1;
        public static final int MODE_OFF = 0;

        /**
         * Anything but MODE_DISABLED counts as active, so with no stored value getMode returns
         * MODE_OFF (0) and this returns true.
         */
        public static boolean isActive() {
            return getMode() != MODE_DISABLED;
        }

        public static void setActive(boolean active) {
            MmkvStore.putInt(KEY, active ? MODE_ON : MODE_DISABLED);
        }

        public static int getMode() {
            return MmkvStore.getIntOrDefault(KEY, MODE_OFF);
        }
    }


    final class DebugFlag {

        public static final String KEY = SecureStrings.encrypt("");

        /**
         * Reads false until a value has been stored.
         */
        public static boolean isEnabled() {
            return MmkvStore.getBooleanOrDefault(KEY, false);
        }

        public static void setEnabled(boolean enabled) {
            MmkvStore.putBoolean(KEY, enabled);
        }
    }

}
