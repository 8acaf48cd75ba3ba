package amap.poi.model

internal object SubscribeNoOp6 : () -> Unit {
    override fun invoke() {
    }
}
