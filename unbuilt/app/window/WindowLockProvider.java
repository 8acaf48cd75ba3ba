/*
 * Declares one accessor that supplies a window lock.
 */
package app.window;

import app.window.lock.WindowLock;

public interface WindowLockProvider {
    WindowLock getWindowLock();
}
