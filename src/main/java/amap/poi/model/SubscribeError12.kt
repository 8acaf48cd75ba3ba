package amap.poi.model

class SubscribeError12(private val subscribe: LoadRequest<*, *>) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        subscribe.dispatchError(e)
    }
}
