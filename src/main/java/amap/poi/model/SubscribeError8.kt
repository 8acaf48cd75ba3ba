package amap.poi.model

class SubscribeError8(private val subscribe: LoadRequest<*, *>) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        subscribe.dispatchError(e)
    }
}
