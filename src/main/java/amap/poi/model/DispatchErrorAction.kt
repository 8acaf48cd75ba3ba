/*
 * Wraps a request's dispatchError as a function that takes the throwable.
 */
package amap.poi.model

class DispatchErrorAction(private val request: LoadRequest<*, *>) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        request.dispatchError(e)
    }
}
