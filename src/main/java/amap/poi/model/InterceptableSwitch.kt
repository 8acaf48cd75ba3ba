/*
 * A Switch whose checked-state changes can be vetoed. An optional interceptor receives the switch
 * and the requested state; if it returns true, the state stays as it was.
 * setCheckedIgnoreInterceptor skips the interceptor, for code that must force a state.
 */
package amap.poi.model

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch

class InterceptableSwitch @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.switchStyle
) : Switch(context, attributeSet, defStyleAttr) {

    private var checkedInterceptor: ((InterceptableSwitch, Boolean) -> Boolean)? = null

    var mCheckedInterceptor: ((InterceptableSwitch, Boolean) -> Boolean)?
        get() = checkedInterceptor
        set(value) {
            checkedInterceptor = value
        }

    /**
     * User taps also arrive here, because CompoundButton.toggle calls setChecked with the opposite
     * state.
     */
    override fun setChecked(checked: Boolean) {
        // With no interceptor set, the elvis yields false, so the switch behaves like a plain
        // Switch.
        val intercepted = checkedInterceptor?.invoke(this, checked) ?: false
        if (!intercepted) {
            super.setChecked(checked)
        }
    }

    /**
     * 设置选中状态,忽略拦截器
     */
    fun setCheckedIgnoreInterceptor(checked: Boolean) {
        super.setChecked(checked)
    }

    /**
     * 设置选中拦截器
     */
    fun setCheckedInterceptor(interceptor: (InterceptableSwitch, Boolean) -> Boolean) {
        checkedInterceptor = interceptor
    }
}
