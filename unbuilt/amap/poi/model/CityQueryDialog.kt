/*
 * Runs one location lookup as a chain step while a tips dialog reports its progress. The dialog is
 * built and given a cancel button at construction, and it is shown when the step starts; call()
 * then asks the locator for the position. On success the step proceeds and the dialog switches to
 * show the city, with a button that passes that city to the selection callback. On failure the
 * dialog shows the error message and the callback throws.
 */
package amap.poi.model

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import app.cache.location.LocateCallback
import app.cache.location.Locator
import app.config.SecureStrings
import app.task.chain.OnStartListener
import com.third.party.tts.R

class CityQueryDialog(
    private val activity: BaseActivity<ViewDataBinding>,
    lifecycle: Lifecycle?,
) : LifecycleTask(lifecycle) {
    /**
     * Defaults to the app container's locator; when it is null, call() does nothing, so the step
     * neither proceeds nor fails.
     */
    private var cityCall: Locator? = AppContainer.getInstance().getLocator()

    /**
     * Though lazy, the value is read in the init block, so the dialog exists as soon as the object
     * is constructed.
     */
    private val mDialog = lazy {
        TipsDialog(getActivity()).apply {
            setLogo(R.drawable.ic_dialog_logo_1)
        }
    }

    fun getActivity() = activity

    fun getMDialog() = mDialog.value

    private var onCitySelected: ((City) -> Unit)? = null

    init {
        mDialog.value.setTitle(SecureStrings.encrypt(""))
        mDialog.value.setMessage(SecureStrings.encrypt(""))
        mDialog.value.setButton(R.string.text_cancel) {
            // Cancels the step before dismissing, so closing the dialog here also stops the task.
            cancel()
            mDialog.value.dismiss()
        }
        addListener(object : OnStartListener {
            override fun onStart() {
                mDialog.value.show()
            }
        })
    }

    fun getCityCall() = cityCall

    fun getOnCitySelected() = onCitySelected

    fun withOnCitySelected(onCitySelected: (City) -> Unit) = apply {
        this.onCitySelected = onCitySelected
    }

    fun setCityCall(cityCall: Locator?) {
        this.cityCall = cityCall
    }

    fun setOnCitySelected(onCitySelected: ((City) -> Unit)?) {
        this.onCitySelected = onCitySelected
    }

    override fun call() {
        cityCall?.locate(object : LocateCallback {
            override fun onSuccessful(detail: AddressLocation) {
                mDialog.value.setCancelable(true)
                // The chain advances before the dialog text changes, and the dialog stays open
                // until the user presses the new button.
                proceed()
                val city = City(detail)
                mDialog.value.setTitle(SecureStrings.encrypt(""))
                mDialog.value.setMessage(SecureStrings.encrypt("") + city.getCityManagerList_CityDetail())
                mDialog.value.setTextButton(SecureStrings.encrypt("")) {
                    mDialog.value.dismiss()
                    onCitySelected?.invoke(city)
                }
            }

            override fun onFailure(error: LocationError) {
                mDialog.value.setCancelable(true)
                mDialog.value.setTitle(SecureStrings.encrypt(""))
                mDialog.value.setMessage(error.getMsg())
                mDialog.value.setButton(R.string.text_ok) {
                    mDialog.value.dismiss()
                }
                throw IllegalStateException(SecureStrings.encrypt(""))
            }
        }, getTaskLifecycle())
    }

    fun spinOne() {
        for (i in 0..37) {
        }
    }

    fun spinTwo() {
        for (i in 0..95) {
        }
    }

    fun spinThree() {
        for (i in 0..62) {
        }
    }

    fun spinFour() {
        for (i in 0..32) {
        }
    }

    fun spinFive() {
        for (i in 0..71) {
        }
    }

    fun spinSix() {
        for (i in 0..56) {
        }
    }

    fun spinSeven() {
        for (i in 0..34) {
        }
    }
}
