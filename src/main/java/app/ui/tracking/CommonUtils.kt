/*
 * Exposes an init entry point whose body does nothing.
 */
package app.ui.tracking

public object CommonUtils {
	// No-op.
	public fun init() {
	}
}
