/*
 * Shows the weather for one city from a city list: observeData watches the picker's city list and
 * a shared precipitation stream, and when the list holds an entry at this page's position,
 * setWeatherCity moves four observers onto that city's load-state, weather, news and speech-state
 * data. Each weather update hides the error view and fills the realtime header, life index,
 * 24-hour chart, 15-day chart and alert list in turn. A failed refresh with no weather to show
 * puts up an error with a retry button. bindViews must run before any data arrives, because the
 * handlers use the views it looks up. Many callbacks end in refreshIfStale, which reloads the
 * bound city only when it reports itself expired.
 */
package amap.poi.model;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blessing.calendar.R;
import com.third.party.tts.widget.TTSView;

import app.binding.LayoutRes;
import core.main.data.load.result.LoadResult;
import app.ui.util.ServerTime;
import app.recycler.base.ItemTypeAdapter;
import app.weather.util.TimestampParser;
import core.main.weather.route.Navigator;
import app.weather.data.WeatherViewModel;
import core.main.weather.ui.home.alert.AlertController;
import core.main.weather.ui.home.alert.AlertItem;
import core.main.weather.ui.home.alert.AlertItemDecoration;
import core.main.weather.ui.home.alert.CallbackClickListener;
import app.core.feature.weather.home.pager.AdSlot;
import app.city.picker.CityPickerViewModel;
import app.weather.index.LifeIndexPanel;
import app.weather.common.PrecipitationCurve;
import app.weather.log.WeatherLog;
import core.main.weather.util.DateChecker;
import core.main.weather.util.scroll.ScrollController;
import core.main.widget.chart.item.ChartItem;
import core.main.widget.drawable.ColorBackground;
import app.config.SecureStrings;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import display.metrics.util.DensityUtils;
import framework.function.Action;
import lib.base.util.DateUtils;
import lib.base.util.Logger;
import lib.base.util.StatusBarHelper;
import lib.base.util.ViewUtils;
import lib.ui.recycler.adapter.CommonAdapter;
import common.core.adapter.ItemViewHolder;

/**
 * Each page sits at a position in the picker's city list, and getPosition() picks which CityInfo
 * it shows; pages whose position is past the end of the list stay invisible.
 */
@LayoutRes(R.layout.bcl_iaasm)
public class WeatherHomePage extends BasePage<CityPickerViewModel> {
    private FloatButton floatButton;
    private View rootLayout;
    private View weatherBar;
    /**
     * The alert controller is built around this same adapter, so the adapter must exist before the
     * controller is created in initLists.
     */
    private ItemTypeAdapter alertAdapter;
    private DailyView dailyView;
    private HourlyView hourlyView;
    private LifeIndexPanel lifeIndexPanel;
    private ErrorStateView errorView;
    /**
     * Keeps the latest news list, even when it is empty or null; only its first item is ever
     * shown.
     */
    private List<FeedItem> newsItems;

    private TTSView ttsView;
    private ScrollController scrollController;
    private MinutesWeatherView minutesView;
    private MinutesDetailView minutesDetailView;
    private AlertController alertController;
    /**
     * Looked up on first use by getVideoView, which also sets its default image.
     */
    private VideoPlayerView weatherVideoView;
    private AlertVideoPresenter alertVideoPresenter;
    /**
     * The city currently bound to this page; it stays null until showCityList finds an entry for
     * this position, and most handlers return early or hide content while it is null.
     */
    private CityInfo cityInfo;

    private TextView windValueText;
    private TextView temperatureText, weatherText, aqiText, humidityText, windText;
    private TextView todayWeatherText, todayTempText, tomorrowWeatherText, tomorrowTempText;
    private TextView dailyDetailText, tqybTitleText;

    /**
     * Receives the bound city's weather; bindWeather fills the page only when both the city and
     * the weather are non-null, and otherwise a message is shown in the error view.
     */
    private final Observer<WeatherData> weatherListener = new Observer<WeatherData>() {
        @Override
        public void onChanged(WeatherData weather) {
            Logger.debug(SecureStrings.encrypt(""),
                    MessageFormat.format(SecureStrings.encrypt(""), getCity(), weather));
            if (getCity() != null && weather != null) {
                bindWeather(getCity(), weather);
            } else {
                ErrorStateView.showMessageOf(getErrorView(WeatherHomePage.this), SecureStrings.encrypt(""));
            }
            // 更新 天气
            refreshIfStale();
        }

        // Fills every section, then checks freshness: if server time and the city's last update
        // time are more than 3,600,000 ms apart, a refresh starts. For example, a last update 90
        // minutes earlier gives 5,400,000, so it refreshes, while one 40 minutes earlier gives
        // 2,400,000 and does not.
        public void bindWeather(City city, WeatherData weather) {
            if (weather != null) {
                Logger.info(SecureStrings.encrypt(""), SecureStrings.encrypt(""));
                // The error view is hidden first, so an error left by an earlier failed load does
                // not cover the new data.
                getErrorView(WeatherHomePage.this).hide();
                bindRealtimeOf(WeatherHomePage.this, city, weather);
                applyLifeIndexOf(WeatherHomePage.this, weather);
                apply24HourOf(WeatherHomePage.this, weather);
                apply15DayOf(WeatherHomePage.this, weather);
                applyAlertOf(WeatherHomePage.this, weather);
                Skycon skycon = weather.getRealtime().getSkycon();
                getWeatherBarOf(WeatherHomePage.this).setBackgroundColor(0xFF737FFF);
                // The minutes detail view takes its gradient from the current skycon's static
                // style, so it changes with the present condition.
                getMinutesDetailViewOf(WeatherHomePage.this).setColors(skycon.getStaticstyle().getStartColor(), skycon.getStaticstyle().getEndColor());
                // data last updated more than an hour ago is refreshed
                if (Math.abs(ServerTime.INSTANCE.getServerTime() - AppContainer.Companion.getInstance().getLastUpdateTime(city)) > 3600000) {
                    Logger.debug(SecureStrings.encrypt(""), SecureStrings.encrypt(""));
                    refreshOf(WeatherHomePage.this);
                }
            } else {
                // With no weather there is nothing to draw, so a message is shown and a refresh is
                // forced.
                Logger.debug(SecureStrings.encrypt(""), SecureStrings.encrypt(""));
                ErrorStateView.showMessageOf(getErrorView(WeatherHomePage.this), SecureStrings.encrypt(""));
                refreshOf(WeatherHomePage.this);
            }
        }

    };

    /**
     * Kept as fields so that setWeatherCity can remove exactly these instances from the previous
     * city's data before it observes the next one.
     */
    private final Observer<LoadResult> loadStateListener = loadResult -> onLoadStateChanged(loadResult);

    private final Observer<List<FeedItem>> newsListener = feedItems -> showNews(feedItems);

    private final Observer<List<CityInfo>> cityListListener = cityInfos -> showCityList(cityInfos);

    /**
     * Registered on the shared WeatherViewModel in observeData, not on the bound city, so it stays
     * in place when the city changes.
     */
    private final Observer<PrecipitationData> precipListener = this::showPrecipitation;

    private final Observer<CityInfo.TtsPlayState> ttsStateListener = state -> onTtsStateChanged(state);


    public WeatherHomePage(@NonNull Context ctx, CityPickerViewModel model, LifecycleOwner owner, AdSlot adSlot) {
        super(ctx, model, owner);
    }

    /**
     * Only a city of GPS type gets the minute-by-minute curve; any other city, or no city, hides
     * both minute views. Each value in the two-hour precipitation array becomes one point, paired
     * with the shared view model's time for that index, so an array of n values gives n points at
     * getTimeAt(0) to getTimeAt(n-1).
     */
    private void showPrecipitation(PrecipitationData precipitationData) {
        if (cityInfo != null && cityInfo.getCityType() == CityInfo.CityType.GPS) {
            WeatherViewModel weather = WeatherViewModel.getInstance();
            PrecipitationData.Type type = precipitationData.getType();
            float[] arr = precipitationData.getPrecipitation_2h();
            ArrayList<PrecipitationCurve.Point> minutesList = new ArrayList<>();
            for (int idx = 0; idx < arr.length; idx++) {
                minutesList.add(new PrecipitationCurve.Point(weather.getTimeAt(idx), arr[idx]));
            }
            minutesDetailView.setText(precipitationData.getDescription());
            //分钟
            minutesView.setData(type, minutesList);
        } else {
            minutesView.setVisibility(View.GONE);
            minutesDetailView.setVisibility(View.GONE);
        }
    }

    /**
     * Any state other than PAUSE or PLAY, null included, shows the idle look.
     */
    private void onTtsStateChanged(CityInfo.TtsPlayState state) {
        if (state == CityInfo.TtsPlayState.PAUSE) {
            ttsView.showPaused();
        } else if (state == CityInfo.TtsPlayState.PLAY) {
            ttsView.showPlaying();
        } else {
            ttsView.showIdle();
        }
    }

    /**
     * An error is shown only for a refresh failure while the city has no weather value at all; if
     * older weather is still held, it stays on screen and the failure shows nothing. The retry
     * button calls retryRefresh.
     */
    private void onLoadStateChanged(LoadResult result) {
        if (result.getState() == LoadState.REFRESH_FAILURE) {
            if (cityInfo != null && cityInfo.getWeather().getValue() == null) {
                ErrorStateView.showWithAction(errorView, result.getError().getMessage(), SecureStrings.encrypt(""), () -> retryRefresh());
            }
        }
        refreshIfStale();
    }

    /**
     * Builds the forecast title from the first news item: a pattern is removed from the title,
     * then the checks run in order and the first match picks the source label, then the publish
     * time is parsed with one format and printed with another after the city name found from the
     * item's adcode.
     */
    private void showNews(List<FeedItem> feedItems) {
        newsItems = feedItems;
        if (feedItems != null && !feedItems.isEmpty()) {
            FeedItem feedItem = feedItems.get(0);
            String title = feedItem.title.replaceAll(SecureStrings.encrypt(""), "");
            String source = "";
            if (title.contains(SecureStrings.encrypt(""))) {
                source = SecureStrings.encrypt("");
            } else if (title.contains(SecureStrings.encrypt(""))) {
                source = SecureStrings.encrypt("");
            } else if (title.contains(SecureStrings.encrypt(""))) {
                source = SecureStrings.encrypt("");
            }


            long published = DateUtils.parse(feedItem.pub_time, new SimpleDateFormat(SecureStrings.encrypt("")));
            String format = FeedItem.getCityByAdcode(feedItem.adcode) + " " + DateUtils.format(published, new SimpleDateFormat(SecureStrings.encrypt("")));
            String value = new StringBuilder(format).append(SecureStrings.encrypt("")).append(source).append(SecureStrings.encrypt("")).toString();

            tqybTitleText.setText(value);

            // Building the video presenter may throw, so the error is logged and the title set
            // above stays. A new presenter is made for each non-empty news update.
            try {
                CalendarLayout calendarLayout = findViewById(R.id.layout_video);
                alertVideoPresenter = new AlertVideoPresenter(getContext(), getOwner(), calendarLayout, getVideoView(), newsItems.get(0));
            } catch (Exception e) {
                WeatherLog.logError(e);
            }

        }
    }

    /**
     * A list with no entry at this page's position hides the root and leaves the bound city as it
     * was; for example, position 2 with two cities gives size 2 <= 2, so the page goes invisible.
     */
    private void showCityList(List<CityInfo> cityInfos) {
        if (cityInfos.size() <= getPosition()) {
            ViewUtils.setVisibility(rootLayout, View.INVISIBLE);
        } else {
            ViewUtils.setVisibility(rootLayout, View.VISIBLE);
            CityInfo self = cityInfos.get(getPosition());
            setWeatherCity(self);
        }
        refreshIfStale();
    }

    /**
     * Used as the action of the error view's retry button.
     */
    private void retryRefresh() {
        Logger.debug(SecureStrings.encrypt(""), SecureStrings.encrypt(""));
        refreshWeather();
    }

    /**
     * Does nothing until a city has been bound.
     */
    private void refreshWeather() {
        if (cityInfo != null) {
            cityInfo.refresh();
        }
    }

    /**
     * Wraps the status view used for load errors and starts out hidden; callers use the static
     * helpers to show a message alone or a message with a button.
     */
    public final class ErrorStateView {
        public StatusView statusView;

        public ErrorStateView(View root) {
            statusView = root.findViewById(R.id.view_ErrorUnifyView);
            statusView.setShowBackground(true);
            hide();
        }

        public static void showWithAction(ErrorStateView errorStateView, String desc, String buttonText, Action runnable) {
            errorStateView.showTextWithAction(desc, buttonText, runnable);
        }

        public static void showMessageOf(ErrorStateView errorStateView, String desc) {
            errorStateView.showText(desc);
        }

        public static void invokeCallback(Action runnable, View v) {
            runnable.call();
        }

        /**
         * Shows the view, clears its parts, then sets the message; unlike showTextWithAction it
         * adds no button.
         */
        private void showText(String desc) {
            show();
            statusView.hideAllParts();
            statusView.setMessage(desc);
        }

        /**
         * The button runs the given action through a CallbackClickListener.
         */
        private void showTextWithAction(String desc, String buttonText, Action runnable) {
            show();
            statusView.hideAllParts();
            statusView.setMessage(desc);
            statusView.setButton(buttonText, new CallbackClickListener(runnable));
        }

        private void show() {
            statusView.setShow(true);
        }

        public void hide() {
            statusView.setShow(false);
        }
    }

    /**
     * Fills the header from realtime data and the today and tomorrow rows from daily items found
     * by time: today at the current server time, tomorrow at server time plus 86,400,000 ms. A
     * missing daily item writes fixed texts into that row and leaves its AQI badge unchanged.
     */
    private void bindRealtime(City city, WeatherData weather) {
        WeatherData.BeanRealtime realtime = weather.getRealtime();
        // The header AQI badge uses a gradient between two level colors, while the today and
        // tomorrow badges below use one flat color.
        AqiLevel aqiEnum = AqiLevel.Companion.fromValue(realtime.getAqi().getValue());
        temperatureText.setText(realtime.getTemperatureStr());
        weatherText.setText(realtime.getSkycon().getText());
        aqiText.setText(MessageFormat.format(SecureStrings.encrypt(""), aqiEnum.getNames()));
        aqiText.setBackground(new GradientBackground(aqiEnum.getColorGradientStart(), aqiEnum.getColorGradientEnd()));
        humidityText.setText(realtime.getHumidityFormat());
        windText.setText(realtime.getDirection().getDesc());
        windValueText.setText(MessageFormat.format(SecureStrings.encrypt(""), realtime.getSpeed().getLevel()));
        //今天气温
        ServerTime serverTime = ServerTime.INSTANCE;
        {
            // Today's AQI badge comes from realtime data, not from the daily item, so it matches
            // the header.
            WeatherData.BeanDaily.BeanItem today = weather.getToDayDaily(serverTime.getServerTime());
            if (today == null) {
                todayWeatherText.setText(SecureStrings.encrypt(""));
                todayTempText.setText(SecureStrings.encrypt(""));
            } else {
                todayTempText.setText(MessageFormat.format(SecureStrings.encrypt(""), today.getTemperatureMax(), today.getTemperatureMin()));
                todayWeatherText.setText(today.get15SkyconAllDay());
                // 今天 AQI 值
                AqiLevel aqiLevel = weather.getRealtime().getAqiEnum();
                TextView view = findViewById(R.id.view_ToDay_AQI_Value);
                view.setText(aqiLevel.getNames());
                view.setBackground(new ColorBackground(aqiLevel.getColor()));
            }
        }
        //明天气温
        WeatherData.BeanDaily.BeanItem tomorrow = weather.getToDayDaily(serverTime.getServerTime() + 24 * 60 * 60 * 1000);
        if (tomorrow == null) {
            tomorrowWeatherText.setText(SecureStrings.encrypt(""));
            tomorrowTempText.setText(SecureStrings.encrypt(""));
        } else {
            tomorrowWeatherText.setText(tomorrow.get15SkyconAllDay());
            tomorrowTempText.setText(MessageFormat.format(SecureStrings.encrypt(""), tomorrow.getTemperatureMax(), tomorrow.getTemperatureMin()));
            //明天 AQI 值
            AqiLevel aqiLevel = tomorrow.getAqiEnum();
            TextView tomorrowAQIValue = findViewById(R.id.view_Tomorrow_AQI_Value);
            tomorrowAQIValue.setText(aqiLevel.getNames());
            tomorrowAQIValue.setBackground(new ColorBackground(aqiLevel.getColor()));
        }
    }

    /**
     * Returns null when the context is not an Activity; of the navigation calls only the AQI
     * branch of onViewClick checks for this.
     */
    @Nullable
    private Activity getActivity() {
        Context ctx = getContext();
        if (ctx == null) {
            return null;
        }
        return getContext() instanceof Activity ? (Activity) getContext() : null;
    }

    /**
     * Looked up lazily; initLists calls this once, so the default image is in place before any
     * news arrives.
     */
    private VideoPlayerView getVideoView() {
        if (weatherVideoView == null) {
            weatherVideoView = findViewById(R.id.weather_video);
            weatherVideoView.setDefaultImage(com.third.party.tts.R.drawable.bg_weather_video_defualt);
        }
        return weatherVideoView;
    }

    /**
     * Makes one chart item per daily item, in list order. An item is treated as today when its
     * time and the server time print the same under one date format; that item takes wind and AQI
     * from realtime data, and every other item uses its own daily average wind and AQI.
     */
    private void set15day(WeatherData weather) {
        List<ChartItem> chartItems = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat(SecureStrings.encrypt(""));
        String serverTimeString = DateUtils.format(ServerTime.INSTANCE.getServerTime(), format);
        for (WeatherData.BeanDaily.BeanItem item : weather.getDaily().getItem()) {
            String itemTimeString = DateUtils.format(item.getTime(), format);
            if (serverTimeString.equals(itemTimeString)) {
                WeatherData.BeanRealtime realtime = weather.getRealtime();
                AqiLevel aqiLevel = realtime.getAqiEnum();
                chartItems.add(new ChartItem(
                        item.getTime(),
                        item.getSkycon_08h_20h().getText(),
                        item.getSkycon_20h_32h().getText(),
                        item.getSkycon_08h_20h().getLogo().getLogo(),
                        item.getSkycon_20h_32h().getLogo().getLogo(),
                        item.getTemperatureMax(),
                        item.getTemperatureMin(),
                        realtime.getDirection().getDesc(),
                        realtime.getSpeed().getLevel(),
                        aqiLevel.getNames(), aqiLevel.getColor()));
            } else {
                AqiLevel aqiLevel = AqiLevel.Companion.fromValue(item.getAqi().getValue());
                chartItems.add(new ChartItem(item.getTime(),
                        item.getSkycon_08h_20h().getText(),
                        item.getSkycon_20h_32h().getText(),
                        item.getSkycon_08h_20h().getLogo().getLogo(),
                        item.getSkycon_20h_32h().getLogo().getLogo(),
                        item.getTemperatureMax(), item.getTemperatureMin(),
                        item.getDirection_avg().getDesc(),
                        item.getSpeed_avg().getValue(),
                        aqiLevel.getNames(), aqiLevel.getColor()));
            }
        }
        dailyView.setData(chartItems);
        // The detail line is shown only while a city is bound; otherwise it is made invisible,
        // which keeps its space in the layout.
        if (cityInfo != null) {
            dailyDetailText.setVisibility(View.VISIBLE);
            dailyDetailText.setText(cityInfo.getDailyDetail());
        } else {
            dailyDetailText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns without touching the hourly chart if the weather, its hourly block, its realtime
     * block or the realtime astro data is null. Sunrise and sunset come from the realtime astro
     * data, and the server time is passed for placing the current hour.
     */
    private void set24hour(WeatherData weatherData) {
        if (weatherData == null) {
            return;
        }
        if (weatherData.getHourly() == null) {
            return;
        }
        if (weatherData.getRealtime() == null) {
            return;
        }
        if (weatherData.getRealtime().getAstro() == null) {
            return;
        }
        WeatherData.BeanDaily.BeanItem.BeanAstro astro = weatherData.getRealtime().getAstro();
        Forecast24Data data = new Forecast24Data();
        for (int index = 0; index < weatherData.getHourly().getItem().size(); index++) {
            WeatherData.BeanHourly.BeanItem item = weatherData.getHourly().getItem().get(index);
            Forecast24Data.ForecastHour hour = new Forecast24Data.ForecastHour();

            WeatherData.BeanDaily.BeanItem.BeanAqi aqi = null;
            WeatherData.BeanHourly.BeanItem.BeanCloudrate cloudRate = null;
            WeatherData.BeanRealtime.BeanSpeed beanSpeed = null;
            // the current hour takes aqi and wind from the realtime data
            if (DateChecker.isCurrentHour(item.getDate())) {
                WeatherData.BeanRealtime realtime = weatherData.getRealtime();
                aqi = realtime.getAqi();
                cloudRate = item.getCloudrate();
                beanSpeed = realtime.getSpeed();
            } else {
                aqi = item.getAqi();
                cloudRate = item.getCloudrate();
                beanSpeed = item.getWindSpeed();
            }
            if(aqi!=null){
                AqiLevel aqiLevel = AqiLevel.Companion.fromValue(aqi.getValue());
                hour.mAqiDesc = aqiLevel.getNames();
                // Value and level both receive the AQI truncated to an int, so 57.8 gives 57 for
                // each.
                hour.mAqiValue = (int)aqi.getValue();
                hour.mAqiLevel = (int)aqi.getValue();
                hour.mAqiLevelColor = aqiLevel.getColor();
                hour.mAqiLevelColorLight = aqiLevel.getColor();
            }
            if (cloudRate != null) {
                hour.mCloudCover = (int) cloudRate.getValue();
            }
            hour.mIcon = item.getSkycon().getLogo().getLogo();
            hour.mCondition = item.getSkycon().getText();
            hour.mTemperature = item.getTemperature();
            hour.mPredictTime = item.getDate();

            if (beanSpeed != null) {
                hour.mWindLevel = beanSpeed.getWindLevel();
                // Wind speed is the level times 3.6, truncated: 5.5 gives 19.8, stored as 19.
                hour.mWindSpeed = (int) (beanSpeed.getLevel() * 3.6);
                hour.mWindDir = beanSpeed.getDesc();
            } else {
                hour.mWindLevel = SecureStrings.encrypt("");
                hour.mWindSpeed = 0;
                hour.mWindDir = SecureStrings.encrypt("");
            }
            data.mForecastHour.add(hour);
            // The chart holds at most 24 hours: with 48 hourly items, only the first 24 are used.
            if (data.mForecastHour.size() == 24) {
                break;
            }
        }
        data.mDesc = weatherData.getHourly().getDescription();
        hourlyView.setForecast(data, astro.getSunrise(), astro.getSunset(), ServerTime.INSTANCE.getServerTime());

    }

    /**
     * Passes the controller a list every time, empty when there is no alert block or its item list
     * is null or empty.
     */
    private void setAlert(WeatherData weather) {
        WeatherData.BeanAlert alert = weather.getAlert();
        ArrayList<AlertItem> items = new ArrayList<>();
        if (alert != null) {
            List<WeatherData.BeanAlert.BeanItem> alertList = alert.getItem();
            if (alertList != null && !alertList.isEmpty()) {
                for (WeatherData.BeanAlert.BeanItem item : alertList) {
                    items.add(new AlertItem(item));
                }
            }
        }
        alertController.setItems(items);
        items.isEmpty();
    }

    private void setLifeIndex(WeatherData weather) {
        WeatherData.BeanRealtime realtime = weather.getRealtime();
        lifeIndexPanel.bindRealtime(realtime);
    }

    /**
     * Wires the pull-to-refresh, both chart scroll listeners, the alert list and the scroll fade
     * of the weather bar. It needs hourlyView, dailyView and weatherBar, so bindViews sets those
     * before calling it. The adapter is created before the controller that takes it.
     */
    private void initLists() {

        SwipeRefreshLayout layout = findViewById(R.id.view_SwipeRefreshLayout);
        layout.setOnRefreshListener(() -> onRefresh(layout));
        hourlyView.setScrollListener(new ChartBaseView.ScrollListener() {
            public boolean scrolled = false;

            @Override
            public void onScroll() {
                if (!scrolled) {
                    scrolled = true;

                }
            }
        });
        dailyView.setOnUserScrollListener(
                new DailyView.UserScrollListener() {
                    public boolean scrolled = false;

                    @Override
                    public void onScroll() {
                        if (!scrolled) {
                            scrolled = true;
                        }
                    }
                }
        );
        RecyclerView alertRecyclerView = findViewById(R.id.view_AlertRecyclerView);
        alertRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        alertAdapter = new ItemTypeAdapter();
        alertRecyclerView.setAdapter(alertAdapter);
        alertRecyclerView.setItemAnimator(new DefaultItemAnimator());
        alertRecyclerView.addItemDecoration(new AlertItemDecoration());
        alertAdapter.setOnItemClickListener((parent, holder, view, position) -> onAlertItemClick(parent, holder, view, position));
        NestedScrollView scrollView = findViewById(R.id.view_ScrollView);
        scrollController = new ScrollController(scrollView, weatherBar);
        // The bar's fade spans the first 30 dp of scrolling, converted to pixels.
        scrollController.setRange(DensityUtils.dpToPx(0.0F), DensityUtils.dpToPx(30.0F));
        scrollController.setOnAlphaChangedListener(alpha -> onAppBarScroll(alpha));
        scrollController.bindPage(this);
        getVideoView();
        alertController = new AlertController(alertRecyclerView, alertAdapter);
    }

    /**
     * Opens the alert screen for the tapped item's value and the bound city.
     */
    private void onAlertItemClick(CommonAdapter<?> adapter, ItemViewHolder<?> holder, View view, int position) {
        AlertItem item = (AlertItem) holder.getItem();
        Navigator.openAlert(getActivity(), item.getValue(), cityInfo.getCity());
    }

    /**
     * Only a fully opaque bar, alpha exactly 1, counts as BAR_SHOW; any other alpha, even 0.99,
     * counts as TOP.
     */
    private void onAppBarScroll(float alpha) {
        if (cityInfo != null) {
            cityInfo.setBarState(alpha == 1f ? BarState.BAR_SHOW : BarState.TOP);
        }
    }

    /**
     * The AQI badge, the three day rows and the float button share one listener that onViewClick
     * dispatches by id. A tap on the 15-day chart opens the daily screen at that item's time.
     */
    private void bindClickListeners() {
        View.OnClickListener listener = view -> onViewClick(view);
        findViewById(R.id.view_Aqi).setOnClickListener(listener);
        findViewById(R.id.click_TodayWeatherDetail).setOnClickListener(listener);
        findViewById(R.id.click_TodayWeatherBy15Day).setOnClickListener(listener);
        findViewById(R.id.click_TomorrowWeatherBy15Day).setOnClickListener(listener);
        floatButton.setOnClickListener(listener);

        dailyView.setOnClickWeatherListener(item -> {
            long time = item.getTime();
            Navigator.openDaily(getActivity(), time);
        });
        ttsView.setOnClickListener(view -> onTtsClick(view));
    }

    /**
     * Toggles speech on the bound city; the new state comes back through ttsStateListener.
     */
    private void onTtsClick(View view) {
        if (cityInfo == null) return;
        cityInfo.toggleSpeech();
    }

    /**
     * The spinner is stopped at once, so the swipe gives no progress display; the result arrives
     * through the load-state observer.
     */
    private void onRefresh(SwipeRefreshLayout layout) {
        layout.setRefreshing(false);
        Logger.debug(SecureStrings.encrypt(""), SecureStrings.encrypt(""));
        refreshWeather();
    }

    /**
     * Returns at once when no city is bound. Both day branches open the daily screen at the
     * matching item's publish date, or at the current server time when no item is found; the AQI
     * branch opens the detail screen only when an Activity is available.
     */
    private void onViewClick(View v) {
        if (cityInfo == null) return;
        City city = cityInfo.getCity();
        WeatherData weather = cityInfo.getWeather().getValue();
        Activity activity = getActivity();
        switch (v.getId()) {
            case R.id.fl_bxm_float: {
                Logger.log(SecureStrings.encrypt(""));
                break;
            }
            case R.id.click_TodayWeatherDetail:
            case R.id.click_TodayWeatherBy15Day: {
                //跳转到15日预报
                if (city != null && weather != null) {
                    ServerTime serverTime = ServerTime.INSTANCE;
                    WeatherData.BeanDaily.BeanItem today = weather.getToDayDaily(serverTime.getServerTime());
                    if (today == null) {
                        //找不到时间就用当前时间
                        Navigator.openDaily(activity, serverTime.getServerTime());
                    } else {
                        long time = TimestampParser.INSTANCE.getPublishDate(today.getDate());
                        Navigator.openDaily(activity, time);
                    }
                }
                break;
            }
            case R.id.click_TomorrowWeatherBy15Day: {
                //跳转到15日预报
                if (city != null && weather != null) {

                    ServerTime serverTime = ServerTime.INSTANCE;
                    WeatherData.BeanDaily.BeanItem tomorrow = weather.getToDayDaily(serverTime.getServerTime() + 24 * 60 * 60 * 1000);
                    if (tomorrow == null) {
                        //找不到时间就用当前时间
                        Navigator.openDaily(activity, serverTime.getServerTime());
                    } else {
                        long time = TimestampParser.INSTANCE.getPublishDate(tomorrow.getDate());
                        Navigator.openDaily(activity, time);
                    }
                }
                break;
            }
            case R.id.view_Aqi: {
                //跳转到天气详情
                if (city != null && weather != null) {
                    if (activity != null) {
                        Navigator.openDetail(activity, weather, city);
                    }
                }
                break;
            }

        }
    }

    /**
     * Called after each city-list, weather and load-state update, on resume and in observeData; it
     * reloads only when the bound city reports itself expired and does nothing while no city is
     * bound.
     */
    public void refreshIfStale() {
        if (cityInfo != null) {
            if (cityInfo.isExpired()) {
                cityInfo.reload();
            }
        }
    }

    @Override
    public void onResumed() {
        refreshIfStale();
    }

    /**
     * Null until a city is bound.
     */
    public City getCity() {
        return cityInfo == null ? null : cityInfo.getCity();
    }

    /**
     * Looks up every view the handlers use, then runs initLists and bindClickListeners, which
     * depend on hourlyView, dailyView, weatherBar, floatButton and ttsView being set first.
     */
    @Override
    public void bindViews() {

        rootLayout = findViewById(R.id.layout_Root);
        minutesView = findViewById(R.id.view_MinutesWeather);
        minutesDetailView = findViewById(R.id.view_MinutesWeatherDetail);
        tqybTitleText = findViewById(R.id.view_TQYB_Title2);
        errorView = new ErrorStateView(findViewById(R.id.view_ErrorUnifyView));
        temperatureText = findViewById(R.id.view_Temperature);
        aqiText = findViewById(R.id.view_Aqi);
        weatherText = findViewById(R.id.view_Weather);
        todayWeatherText = findViewById(R.id.view_Weather_ToDay);
        todayTempText = findViewById(R.id.view_Temperature_ToDay);
        tomorrowWeatherText = findViewById(R.id.view_Weather_Tomorrow);
        tomorrowTempText = findViewById(R.id.view_Temperature_Tomorrow);
        humidityText = findViewById(R.id.view_Humidity);
        windText = findViewById(R.id.view_Wind);
        windValueText = findViewById(R.id.view_WindValue);
        ttsView = findViewById(R.id.view_TTSView);
        floatButton = findViewById(R.id.fl_bxm_float);
        //未来天气
        dailyView = findViewById(R.id.view_HomeWeather15DayView);
        //24 小时天气
        hourlyView = findViewById(R.id.hour_24);
        dailyDetailText = findViewById(R.id.view_15DayDetail);

        weatherBar = findViewById(R.id.view_WeatherBar);
        StatusBarHelper.fitStatusBar(weatherBar, true);
        lifeIndexPanel = new LifeIndexPanel(this);
        //视图容器所有列表的初始化也就是 RecyclerView
        initLists();
        //设置点击事件
        bindClickListeners();
    }

    /**
     * On the first call no city is bound yet, so refreshIfStale does nothing. The city-list
     * observer is what later binds a city, and precipitation is observed only if the shared
     * weather view model exists.
     */
    @Override
    public void observeData() {
        refreshIfStale();
        CityPickerViewModel viewModel = getViewModel();
        observe(viewModel.cities, cityListListener);
        WeatherViewModel weatherViewModel = WeatherViewModel.getInstance();
        if (weatherViewModel != null) {
            observe(weatherViewModel.weather, precipListener);
        }
    }


    /**
     * Only a different city has its four observers removed; the page then observes all four
     * streams of the given city.
     */
    private void setWeatherCity(CityInfo city) {

        // the city that held this position before no longer updates the page
        if (cityInfo != null && cityInfo != city) {
            cityInfo.getLoadState().removeObserver(loadStateListener);
            cityInfo.getWeather().removeObserver(weatherListener);
            cityInfo.getNews().removeObserver(newsListener);
            cityInfo.getTtsState().removeObserver(ttsStateListener);
        }
        this.cityInfo = city;
        observe(cityInfo.getLoadState(), loadStateListener);
        observe(cityInfo.getWeather(), weatherListener);
        observe(cityInfo.getNews(), newsListener);
        observe(cityInfo.getTtsState(), ttsStateListener);
    }

    /**
     * These static helpers give the weather observer's bindWeather access to the page's views and
     * update steps; each one only forwards to the instance member of the same purpose.
     */
    public static ErrorStateView getErrorView(WeatherHomePage view) {
        return view.errorView;
    }

    public static void bindRealtimeOf(WeatherHomePage view, City city, WeatherData weather) {
        view.bindRealtime(city, weather);
    }

    public static void applyLifeIndexOf(WeatherHomePage view, WeatherData weather) {
        view.setLifeIndex(weather);
    }

    public static void apply24HourOf(WeatherHomePage view, WeatherData weather) {
        view.set24hour(weather);
    }

    public static View getWeatherBarOf(WeatherHomePage view) {
        return view.weatherBar;
    }

    public static void applyAlertOf(WeatherHomePage view, WeatherData weather) {
        view.setAlert(weather);
    }

    public static void apply15DayOf(WeatherHomePage view, WeatherData weather) {
        view.set15day(weather);
    }

    public static MinutesDetailView getMinutesDetailViewOf(WeatherHomePage view) {
        return view.minutesDetailView;
    }

    /**
     * Used by bindWeather for a missing or stale reading; it does nothing while no city is bound.
     */
    public static void refreshOf(WeatherHomePage view) {
        view.refreshWeather();
    }

    public void waitBriefly() {
        for (int i = 0; i < 36; i++) {
        }
    }
}
