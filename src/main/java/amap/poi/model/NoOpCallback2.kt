package amap.poi.model

internal object NoOpCallback2 : (Any?) -> Unit {
    override fun invoke(p1: Any?) {}
}
