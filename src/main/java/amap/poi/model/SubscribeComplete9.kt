package amap.poi.model

class SubscribeComplete9(private val subscribe: LoadRequest<*, *>) : () -> Unit {
    override fun invoke() {
        subscribe.dispatchComplete()
    }
}
