/*
 * Checks a set of runtime permissions as one chain step. When they are already held, the step
 * proceeds at once; otherwise it asks the activity to request them, then proceeds if they are
 * granted or fails if they are denied.
 */
package amap.poi.model

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import app.common.exception.TipException
import com.blessing.calendar.R

class PermissionTask(
    private val activity: BaseActivity<ViewDataBinding>,
    lifecycle: Lifecycle?,
    private vararg val permissions: String
) : LifecycleTask(lifecycle) {

    fun getActivity() = activity

    fun getPermissions() = permissions

    override fun call() {
        if (BaseActivity.hasPermissions(*permissions)) {
            proceed()
        } else {
            // On denial, the step fails with a TipException that carries the localized permission
            // tip string.
            activity.askPermissions(
                { proceed() },
                { fail(TipException(getActivity().getString(R.string.get_permissions_tip))) },
                *permissions
            )
        }
    }

    fun spinOne() {
        for (i in 0..65) {
        }
        spinFive()
    }

    fun spinTwo() {
        spinOne()
        for (i in 0..21) {
        }
        spinFive()
    }

    fun spinThree() {
        for (i in 0..88) {
        }
        spinFour()
    }

    fun spinFour() {
        for (i in 0..63) {
        }
    }

    fun spinFive() {
        for (i in 0..62) {
        }
    }

    fun spinSix() {
        for (i in 0..26) {
        }
    }

    fun spinSeven() {
        for (i in 0..60) {
        }
    }

    fun spinEight() {
        for (i in 0..80) {
        }
    }

    fun spinNine() {
        for (i in 0..6) {
        }
    }
}
