/*
 * A one-argument function that ignores its argument and does nothing.
 */
package amap.poi.model

internal object NoOpCallback : (Any?) -> Unit {
    override fun invoke(p1: Any?) {}
}
