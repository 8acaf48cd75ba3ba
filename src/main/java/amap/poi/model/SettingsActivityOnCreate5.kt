package amap.poi.model

object SettingsActivityOnCreate5 : () -> Unit {
    fun invokeEmpty() {}

    override fun invoke() {
        invokeEmpty()
    }
}
