/*
 * A no-argument action that does nothing and can be called as a function.
 */
package amap.poi.model

object SettingsNoOpAction : () -> Unit {
    fun invokeEmpty() {}

    override fun invoke() {
        invokeEmpty()
    }
}
