package amap.poi.model

internal class SubscribeComplete4(private val subscribe: LoadRequest<*, *>) : () -> Unit {
    override fun invoke() {
        subscribe.dispatchComplete()
    }
}
