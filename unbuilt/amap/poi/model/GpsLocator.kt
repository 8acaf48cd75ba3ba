/*
 * Chains a permission request, a login check and a city lookup dialog into one flow on the
 * activity's lifecycle, and hands the located city to a caller-supplied callback. Errors from the
 * earlier steps show either a short toast or a tips dialog with an OK button.
 */
package amap.poi.model

import android.widget.Toast
import androidx.databinding.ViewDataBinding
import app.config.SecureStrings
import app.presenter.LoginCheckTask
import app.task.chain.OnErrorListener
import app.task.chain.TaskChain
import com.third.party.tts.R

class GpsLocator(private val activity: BaseActivity<ViewDataBinding>) {

    fun getActivity() = activity

    private var onGpsSuccess: ((City) -> Unit)? = null

    fun getOnGpsSuccess() = onGpsSuccess

    /**
     * With no argument, the callback becomes a no-op lambda rather than null, which clears any
     * earlier callback.
     */
    fun setGpsSuccess(call: (City) -> Unit = {
    }) =
        apply {
            onGpsSuccess = call
        }

    fun setOnGpsSuccess(onGpsSuccess: ((City) -> Unit)?) {
        this.onGpsSuccess = onGpsSuccess
    }

    fun start() {
        val lifecycle = activity.lifecycle
        // Every step shares the activity's lifecycle.
        TaskChain(
            PermissionTask(
                activity,
                lifecycle,
                SecureStrings.encrypt("")
            ).addListener(object : OnErrorListener {
                override fun onError(e: Throwable) = Toast.makeText(
                    getActivity(),
                    SecureStrings.encrypt(""),
                    Toast.LENGTH_SHORT
                ).show()
            }).then(LoginCheckTask(lifecycle)).addListener(object : OnErrorListener {
                // This listener is added after LoginCheckTask is chained, and it shows a dialog
                // that its OK button closes.
                override fun onError(e: Throwable) {
                    TipsDialog(getActivity()).apply {
                        setTitle(SecureStrings.encrypt(""))
                        setMessage(SecureStrings.encrypt(""))
                        setButton(R.string.text_ok) {
                            dismiss()
                        }
                    }.show()
                }
            }).then(CityQueryDialog(
                activity,
                lifecycle
            ).withOnCitySelected {
                // Reads the field only when a city is chosen, so a callback set after start()
                // still receives the city.
                onGpsSuccess?.invoke(it)
            })
        ).start()
    }

    fun spinOne() {
        for (i in 0..68) {
        }
        spinTwo()
    }

    fun spinTwo() {
        for (i in 0..83) {
        }
        spinFour()
    }

    fun spinThree() {
        for (i in 0..64) {
        }
    }

    fun spinFour() {
        for (i in 0..46) {
        }
    }

    fun spinFive() {
        for (i in 0..60) {
        }
    }
}
