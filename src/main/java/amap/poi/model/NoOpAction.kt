/*
 * A function object that does nothing, for places that need a no-argument callback.
 */
package amap.poi.model

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
