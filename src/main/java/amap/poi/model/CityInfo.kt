/*
 * Wraps a City in StateLiveData fields that a page observes, and drives their changes. refresh
 * marks the page as loading, shows an updating alert and starts a weather request that reports to
 * ResultObserver objects built on this page. onResponse then stores the weather or a failure, and
 * a final callback clears the running request and the alert. A separate request fills news with
 * forecast videos, and toggleSpeech steps ttsState with one SpeechPlayer at a time.
 */
package amap.poi.model

import app.city.picker.LoggingObserver
import app.city.picker.ResultObserver
import app.core.lifecycle.data.state.AlertInfo
import app.binding.ApplicationHolder
import app.speech.tts.SpeechManager
import app.speech.tts.SpeechPlayer
import app.ui.util.ServerTime
import app.weather.api.ApiClient
import app.weather.data.WeatherViewModel
import app.weather.lifecycle.StateLiveData
import com.blessing.calendar.R
import core.kit.request.RequestTask
import core.kit.request.call.RequestCall
import core.kit.request.callback.OnSuccessCallback
import core.main.data.load.result.LoadResult
import lib.base.util.Logger

/**
 * One page of the home pager: a city and what the app holds for it (its weather, load state, news, speech state,
 * refresh row and bar state), and the request that fetches its weather.
 */
class CityInfo(private var city: City?, val cityType: CityType) {

    enum class CityType { GPS, SEARCH }

    enum class TtsPlayState { IDLE, PLAY, PAUSE }

    val weather = StateLiveData<WeatherData>()
    val loadState = StateLiveData<LoadResult>()
    val news = StateLiveData<List<FeedItem>>()
    val ttsState = StateLiveData(TtsPlayState.IDLE)
    val alertData = StateLiveData(AlertInfo(false))
    /**
     * Holds this object itself; setCity sets it again so observers learn of a city change.
     */
    val cityData = StateLiveData(this)
    val barStateData = StateLiveData(BarState.TOP)

    private var request: RequestCall? = null
    private var loadTime = 0L

    fun getCity(): City? = city

    /** A new place (the GPS page's located city) fetches its weather at once, dropping a fetch for the old one. */
    fun setCity(city: City?) {
        // Compares old and new cities by id through keyOf. Only a different key cancels the
        // running fetch and fetches again; a city with the same id only republishes cityData.
        val moved = keyOf(city) != keyOf(this.city)
        this.city = city
        cityData.value = this
        if (moved) {
            // The old fetch is cancelled and forgotten first, because refresh returns early while
            // request is set.
            request?.cancel()
            request = null
            refresh()
        }
    }

    fun isGps(): Boolean = cityType == CityType.GPS

    fun getName(): String = city?.name ?: ""

    fun setBarState(state: BarState) {
        barStateData.value = state
    }

    fun getDailyDetail(): String = weather.value?.daily?.forecast_keypoint ?: ""

    /** Never loaded, or loaded longer ago than the expiry. */
    fun isExpired(): Boolean = loadTime == 0L || ServerTime.getServerTime() - loadTime > EXPIRY

    fun reload() {
        refresh()
    }

    /** Fetches the city's weather, unless a fetch runs or there is no place to fetch it for. */
    fun refresh() {
        val city = city ?: return
        // A fetch needs an adcode or coordinates. A city with an empty adcode and both coordinates
        // at 0 is skipped, as is any call while a request is still running.
        if (request != null || (city.adcode.isEmpty() && city.latitude == 0.0 && city.longitude == 0.0)) {
            return
        }
        // Stamped when the fetch starts, so isExpired counts from the last start whether that
        // fetch succeeded or not.
        loadTime = ServerTime.getServerTime()
        loadState.value = LoadResult(LoadState.LOADING)
        alertData.value = AlertInfo(true, true, R.drawable.ic_refresh, 0xFFFFFFFF.toInt(),
            ApplicationHolder.getResources().getString(R.string.text_weather_updating))
        val metrics = ApplicationHolder.getResources().displayMetrics
        request = RequestTask(ApiClient.weatherService.fetchHomeWeather(city.adcode, city.longitude.toString(),
            city.latitude.toString(), city.requestName, HOURLY_STEPS, metrics.widthPixels, metrics.heightPixels), null)
            .addCallback(ResultObserver(this))
            .addCallback(LoggingObserver(TAG, ResultObserver(this)))
            .addCallback(object : OnSuccessCallback {
                override fun onStart(request: RequestCall) {}
                override fun onSuccess(request: RequestCall, response: Any?) {}
                override fun onError(request: RequestCall, e: Throwable) {}
                // Clearing request here is what allows the next refresh to run. It also hides the
                // updating alert, after success or error alike.
                override fun onComplete(request: RequestCall) {
                    this@CityInfo.request = null
                    alertData.value = AlertInfo(false)
                }
            })
            .start()
        // Only the GPS page passes its city to WeatherViewModel's updateLocation.
        if (isGps()) {
            WeatherViewModel.getInstance()?.updateLocation(city)
        }
        fetchNews(city)
    }

    /** The city's latest forecast videos, on [news]. */
    private fun fetchNews(city: City) {
        if (city.adcode.isEmpty()) {
            return
        }
        RequestTask(ApiClient.weatherService.fetchVideoList(city.adcode), null)
            .addCallback(object : OnSuccessCallback {
                override fun onStart(request: RequestCall) {}
                override fun onSuccess(request: RequestCall, response: Any?) {
                    val data = (response as ApiResponse<*>).data
                    // Used only for a succeeded response holding a list, and items that are not
                    // FeedItem are dropped. A failed response leaves news as it was.
                    if (response.isSucceed && data is List<*>) {
                        news.value = data.filterIsInstance<FeedItem>()
                    }
                }
                override fun onError(request: RequestCall, e: Throwable) {
                    Logger.error(TAG, e)
                }
                override fun onComplete(request: RequestCall) {}
            })
            .start()
    }

    fun onResponse(call: RequestCall, response: ApiResponse<*>) {
        val data = response.data
        // A succeeded WeatherData response stamps the city's update time in AppContainer and
        // publishes the weather, then the success state. Anything else goes to onFailure with the
        // response's message.
        if (response.isSucceed && data is WeatherData) {
            city?.let { AppContainer.getInstance().setLastUpdateTime(it, ServerTime.getServerTime()) }
            weather.value = data
            loadState.value = LoadResult(LoadState.REFRESH_SUCCESS)
        } else {
            onFailure(Exception(response.msg))
        }
    }

    private fun onFailure(e: Throwable) {
        loadState.value = LoadResult(LoadState.REFRESH_FAILURE, e)
    }

    private var speechPlayer: SpeechPlayer? = null

    /** Speaks the page's weather when idle; a call while speaking pauses, another resumes. [ttsState] follows. */
    fun toggleSpeech() {
        val player = speechPlayer
        when (ttsState.value) {
            TtsPlayState.PLAY -> if (player != null && player.isPlaying) {
                player.pause()
                ttsState.value = TtsPlayState.PAUSE
            }
            TtsPlayState.PAUSE -> {
                player?.resume()
                ttsState.value = TtsPlayState.PLAY
            }
            else -> speak()
        }
    }

    /** Starts a new utterance of the page's own values; it ends (idle) when spoken, or when another page speaks. */
    private fun speak() {
        val data = weather.value ?: return
        val realtime = data.realtime ?: return
        val today = data.getToDayDaily()
        // listOfNotNull drops nulls and the filter drops empty parts. The rest are joined with
        // spaces: name, sky text, current temperature, today's max and min, and the AQI name.
        val text = listOfNotNull(getName(), realtime.getSkycon().text, realtime.temperatureStr,
            today?.temperatureMax?.toString(), today?.temperatureMin?.toString(), realtime.aqiEnum.names)
            .filter { it.isNotEmpty() }.joinToString(" ")
        val player = SpeechManager.getInstance().createPlayer()
        speechPlayer = player
        // Only the current player may reset the state. A player that stops after a newer one has
        // replaced it leaves speechPlayer and ttsState alone.
        player.setStateListener { playing ->
            if (playing) {
                ttsState.value = TtsPlayState.PLAY
            } else if (speechPlayer === player) {
                speechPlayer = null
                ttsState.value = TtsPlayState.IDLE
            }
        }
        player.speak(text)
    }

    override fun toString(): String = "CityInfo(${city}, $cityType)"

    companion object {
        private const val TAG = "CityInfo"
        private const val HOURLY_STEPS = "48"
        private const val EXPIRY = 30 * 60 * 1000L

        /** The key that tells cities apart in the page list. */
        @JvmStatic
        fun keyOf(city: City?): String = city?.id ?: ""

        /** Logs a failed weather request and shows the failure on the page of the delegate. */
        @JvmStatic
        fun logError(tag: String, delegate: OnSuccessCallback, call: RequestCall, e: Throwable) {
            // The cast is checked, so a delegate other than ResultObserver, or one with no
            // presenter, gets only the log line.
            Logger.error(tag, e)
            (delegate as? ResultObserver)?.presenter?.onFailure(e)
        }
    }
}
