package amap.poi.model

internal object SubscribeNoOp1 : () -> Unit {
    override fun invoke() {
    }
}
