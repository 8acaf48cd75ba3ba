package amap.poi.model

object SubscribeNoOp10 : () -> Unit {
    override fun invoke() {
    }
}
