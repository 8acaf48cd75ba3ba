package amap.poi.model

internal class SubscribeComplete13(private val subscribe: LoadRequest<*, *>) : () -> Unit {
    override fun invoke() {
        subscribe.dispatchComplete()
    }
}
