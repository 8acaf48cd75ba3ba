/*
 * Wraps a request's dispatchComplete as a no-argument function object.
 */
package amap.poi.model

internal class DispatchCompleteAction(private val request: LoadRequest<*, *>) : () -> Unit {
    override fun invoke() {
        request.dispatchComplete()
    }
}
