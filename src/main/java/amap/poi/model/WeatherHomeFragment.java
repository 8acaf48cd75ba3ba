/*
 * Builds the weather home screen: a pager of per-city weather pages, with an action bar above it
 * and an animated background behind it. onViewCreated looks up the views and builds the inner
 * ActionBar, then wires the pager adapter, the click handlers and the observers on the
 * activity-level city picker view model, in that order. Changes to the city list resize the
 * adapter and the page indicator, and changes to the selected index move the pager. A page swipe
 * is passed back into the view model and resets the 15-day view to server time. The ActionBar
 * rebinds to whichever city the view model reports as current and pushes that city's weather,
 * alert, name and bar state into its views and the background.
 */
package amap.poi.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.binding.LayoutRes;
import app.core.feature.ad.AdAllotManager;
import app.ui.util.ResourceUtils;
import app.ui.util.ServerTime;
import app.weather.listener.CityManagerClickListener;
import app.city.picker.CityPickerViewModel;
import app.core.media.scene.background.BackgroundMediaSource;
import app.weather.model.Day15ViewModel;
import app.core.feature.weather.home.pager.AdSlot;
import app.core.feature.weather.home.pager.WeatherPagerAdapter;
import app.core.lifecycle.LifecycleBinder;
import app.core.lifecycle.data.state.AlertInfo;

import com.blessing.calendar.R;

import java.util.List;

import lib.base.util.StatusBarHelper;
import lib.base.util.ViewUtils;

/**
 * Fragment whose view fields stay null until onViewCreated assigns them, so nothing here should
 * touch them before that.
 */
@LayoutRes(R.layout.bcl_iaask)
public class WeatherHomeFragment extends BaseFragment<ViewDataBinding> {

    private WeatherViewPager mV_ViewPager;
    private View mV_ActionBarView_BackWeatherFromFeedFlow;
    private WeatherBackgroundView mWeatherBackgroundView;

    private ActionBar mActionBar;
    private WeatherPagerAdapter mWeatherAdapter;
    /**
     * Shared pool of four ad slots; every page built by createWeatherPage takes the next one from
     * it, so pages draw slots in whatever order next() hands them out.
     */
    private final AdAllotManager<AdSlot> mAdAllotManager = new AdAllotManager<>(new AdSlot("", "", "", ""), new AdSlot("", "", "", ""), new AdSlot("", "", "", ""), new AdSlot("", "", "", ""));

    /**
     * Keeps the page count and the indicator's dot count equal to the city count. For example, 3
     * cities give 3 pages and a visible indicator, while 1 city gives 1 page and hides the
     * indicator. The bar is rebound afterwards because the current city may have changed with the
     * list.
     */
    private void updateSummary(CityPickerViewModel weatherViewModel, List<CityInfo> cities) {
        int size = cities.size();

        mWeatherAdapter.setCount(size);
        mActionBar.setPageCount(size);
        mActionBar.bindViewModel(weatherViewModel);
    }

    /**
     * Moves the pager to the index chosen in the view model, then rebinds the bar so it shows the
     * city now reported as current.
     */
    private void selectPage(CityPickerViewModel weatherViewModel, Integer index) {
        mV_ViewPager.setCurrentItem(index);
        mActionBar.bindViewModel(weatherViewModel);
    }

    /**
     * Page factory handed to the adapter; each call consumes one ad slot from mAdAllotManager.
     */
    private WeatherHomePage createWeatherPage(Context context, CityPickerViewModel weatherViewModel, LifecycleOwner owner) {
        return new WeatherHomePage(context, weatherViewModel, owner, mAdAllotManager.next());
    }

    /**
     * The city-manager view opens city management through its listener, and the covid19 view is
     * always hidden here.
     */
    private void initClick() {
        findViewById(R.id.view_CityManager).setOnClickListener(new CityManagerClickListener(this));
        findViewById(R.id.view_covid19).setVisibility(View.GONE);
    }

    /**
     * Both observers use the view's lifecycle owner, so they stop when the view is destroyed. This
     * must run after initView, because the callbacks use mWeatherAdapter and mActionBar.
     */
    private void initObserve() {
        CityPickerViewModel weatherViewModel = getWeatherViewModel();

        //city list
        weatherViewModel.cities.observe(getViewLifecycleOwner(), it -> updateSummary(weatherViewModel, it));

        //select page
        weatherViewModel.selectedIndex.observe(getViewLifecycleOwner(), it -> selectPage(weatherViewModel, it));
    }

    /**
     * The adapter is stored in mWeatherAdapter inside the setAdapter call; updateSummary and
     * onResume depend on that field being set.
     */
    private void initView() {
        //center view: WeatherViewPager
        mV_ViewPager.setAdapter(mWeatherAdapter = new WeatherPagerAdapter(mV_ViewPager, getWeatherViewModel(), getViewLifecycleOwner(), this::createWeatherPage));
        mV_ViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                CityPickerViewModel weatherViewModel = getWeatherViewModel();
                weatherViewModel.selectIndex(position);
                getDay15ViewModel().selectDay(ServerTime.INSTANCE.getServerTime());
            }
        });
        mActionBar.attachPager(mV_ViewPager);
    }

    /**
     * Looked up again through getViewModelAtActivity on each call rather than kept in a field.
     */
    public Day15ViewModel getDay15ViewModel() {
        return getViewModelAtActivity(Day15ViewModel.class);
    }

    public CityPickerViewModel getWeatherViewModel() {
        return getViewModelAtActivity(CityPickerViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setLightStatusBar(requireActivity().getWindow(), mV_ViewPager.getLightStatusBar());
        WeatherHomePage weatherHomePage = mWeatherAdapter.getCurrentPage();
        if (weatherHomePage != null) {
            weatherHomePage.refreshIfStale();
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = getContext();
        if (context == null) {
            return;
        }

        mV_ViewPager = view.findViewById(R.id.view_ViewPager);
        // Must be assigned before the ActionBar is built, because the ActionBar constructor looks
        // up the back-to-weather icon and title inside this layout.
        mV_ActionBarView_BackWeatherFromFeedFlow = this.findViewById(R.id.layout_BackWeather);

        //ActionBar
        mActionBar = new ActionBar(view, getViewLifecycleOwner());

        //WeatherBackgroundView
        mWeatherBackgroundView = findViewById(R.id.view_WeatherBackground);
        // The background view gets the fragment's lifecycle, not the view lifecycle that the
        // observers use.
        mWeatherBackgroundView.setLifecycle(getLifecycle());

        // The order matters: initView creates the adapter that the observers set up in initObserve
        // call into.
        initView();
        initClick();
        initObserve();

    }

    /**
     * Holds the top bar's views. bindViewModel attaches its five observers to the data of the
     * current city through one LifecycleBinder, and each update method redraws its part of the
     * bar.
     */
    public final class ActionBar {

        public View actionBarView;

        public ViewPager viewPager;

        public ImageView addButton;

        public ImageView weatherIcon;

        public TextView cityNameView;

        public View gpsIcon;

        public TextView tempView;

        public PagerIndicator pagerIndicator;

        public View refreshLayout;
        public TextView refreshTitle;
        public AnimationView refreshIcon;
        public ImageView backWeatherIcon;
        public TextView backWeatherTitle;


        /**
         * Kept so that updateRealtime can redraw the city name after each weather update; it is
         * null while the view model has no current city.
         */
        public CityInfo currentCity;

        /**
         * Ties each bound data source to the owner passed in, and lets all bindings be dropped
         * together with unbindAll.
         */
        private final LifecycleBinder lifecycleBinder;


        /**
         * Expects the fragment's mV_ActionBarView_BackWeatherFromFeedFlow to be set already, and
         * pads the bar for the status bar.
         */
        public ActionBar(View view, LifecycleOwner owner) {

            lifecycleBinder = new LifecycleBinder(owner);

            actionBarView = view.findViewById(R.id.layout_ActionBar);
            StatusBarHelper.fitStatusBar(actionBarView, true);

            addButton = view.findViewById(R.id.view_Weather_Add);

            weatherIcon = view.findViewById(R.id.view_Weather_Ico);

            cityNameView = view.findViewById(R.id.view_Weather_CityName);
            gpsIcon = view.findViewById(R.id.view_Weather_GpsIco);

            tempView = view.findViewById(R.id.view_Weather_Tempe);

            pagerIndicator = view.findViewById(R.id.view_ViewPagerIndicator);

            refreshLayout = view.findViewById(R.id.layout_WeatherRefresh);
            refreshTitle = view.findViewById(R.id.view_WeatherRefresh_Title);
            refreshIcon = view.findViewById(R.id.view_WeatherRefresh_Ico);

            backWeatherIcon = WeatherHomeFragment.this.mV_ActionBarView_BackWeatherFromFeedFlow.findViewById(R.id.view_BackWeather_WeatherIco);
            backWeatherTitle = WeatherHomeFragment.this.mV_ActionBarView_BackWeatherFromFeedFlow.findViewById(R.id.view_BackWeather_Title);

        }

        /*--------------------------- priv ---------------------------------*/

        private void updateCity(CityInfo city) {
            // A null city leaves both the bar title and the back-to-weather title as they were.
            if (city == null) {
                return;
            }

            String name = city.getName();
            boolean gps = city.isGps();
            cityNameView.setText(name);
            gpsIcon.setVisibility(gps ? View.VISIBLE : View.GONE);

            backWeatherTitle.setText(name);
            // The location icon is shown only for a GPS city; the null drawable clears it for any
            // other city.
            Drawable defaultRight = gps ? ResourceUtils.getDrawable(com.third.party.tts.R.drawable.ic_local_gray) : null;
            backWeatherTitle.setCompoundDrawables(null, null, defaultRight, null);

        }

        /**
         * With no data, the temperature is blanked and the unknown-weather icon is shown, while
         * the back icon and the background keep their last values. Otherwise the temperature, both
         * icons and the background media all come from the realtime block.
         */
        private void updateRealtime(WeatherData realtimeData) {
            if (realtimeData == null) {
                tempView.setText("");
                weatherIcon.setImageResource(Skycon.UNKNOWN.getLogo().getLogo());
            } else {
                WeatherData.BeanRealtime realtime = realtimeData.getRealtime();

                //temp
                Skycon skycon = realtime.getSkycon();
                tempView.setText(realtime.getTemperatureFormat());

                //weather icon
                weatherIcon.setImageResource(skycon.getLogo().getLogo());
                backWeatherIcon.setImageResource(skycon.getLogo().getLogo());

                //weather background
                WeatherData.BeanRealtime.WeatherBackground weatherBackground = realtime.getWeatherBackground();
                mWeatherBackgroundView.setMediaSource(new BackgroundMediaSource(weatherBackground.getType(), skycon, weatherBackground.getUrl()));

            }

            // Re-applies the stored city after every weather update, so the name and GPS marker
            // stay in step with the city that is bound.
            updateCity(currentCity);

        }

        private void updateForecast(List<FeedItem> feedItems) {

        }

        /**
         * A visible alert fills in the refresh row's icon, animation flag, text, colour and click
         * action, and shows the row; an invisible one only hides the row and leaves the old
         * contents in place.
         */
        private void updateRefresh(AlertInfo alert) {
            if (alert.isVisible()) {
                refreshLayout.setVisibility(View.VISIBLE);
                refreshIcon.setEnableAnimation(alert.isAnimationEnabled());
                refreshIcon.setImageResource(alert.getIconRes());
                refreshTitle.setTextColor(alert.getTextColor());
                refreshTitle.setText(alert.getTitle());
                refreshTitle.setOnClickListener(alert.getClickListener());
            } else {
                refreshLayout.setVisibility(View.GONE);
            }
        }

        /**
         * TOP shows the add button and hides the icon and temperature, and BAR_SHOW does the
         * reverse. Any other state leaves the visibility unchanged.
         */
        private void updateBarState(BarState state) {
            switch (state) {
                case TOP: {
                    ViewUtils.setVisibility(addButton, View.VISIBLE);
                    ViewUtils.setVisibility(weatherIcon, View.GONE);
                    tempView.setVisibility(View.GONE);
                    break;
                }
                case BAR_SHOW: {
                    ViewUtils.setVisibility(addButton, View.GONE);
                    ViewUtils.setVisibility(weatherIcon, View.VISIBLE);
                    tempView.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        /*--------------------------- pub ---------------------------------*/

        public void setPageCount(int count) {
            pagerIndicator.setCount(count);
            // The indicator is hidden for 0 or 1 page, since a single dot tells the user nothing.
            ViewUtils.setVisibility(pagerIndicator, count > 1 ? View.VISIBLE : View.GONE);
        }

        /**
         * When the view model has no current city, all bindings are dropped and currentCity is
         * cleared, so the bar stops receiving updates. Otherwise all five of that city's data
         * sources are bound to the observer fields below.
         */
        public void bindViewModel(CityPickerViewModel weatherViewModel) {
            CityInfo cityInfo = weatherViewModel.getCurrentCity();
            if (cityInfo == null) {
                lifecycleBinder.unbindAll();
                this.currentCity = null;
                return;
            }

            this.currentCity = cityInfo;

            lifecycleBinder.bind(cityInfo.getWeather(), realtimeObserver);
            lifecycleBinder.bind(cityInfo.getAlertData(), alertObserver);
            lifecycleBinder.bind(cityInfo.getNews(), forecastObserver);
            lifecycleBinder.bind(cityInfo.getCityData(), cityObserver);
            lifecycleBinder.bind(cityInfo.getBarStateData(), barStateObserver);
        }

        /**
         * Keeps the pager and lets the indicator follow its pages.
         */
        public void attachPager(ViewPager viewPager) {
            this.viewPager = viewPager;
            pagerIndicator.attach(viewPager);
        }

        /*--------------------------- 数据 ---------------------------------*/

        public final Observer<CityInfo> cityObserver = this::updateCity;

        /**
         * These observers are fields, so each bind call hands the binder the same instances every
         * time.
         */
        public final Observer<WeatherData> realtimeObserver = this::updateRealtime;

        public final Observer<AlertInfo> alertObserver = this::updateRefresh;

        public final Observer<BarState> barStateObserver = this::updateBarState;

        public final Observer<List<FeedItem>> forecastObserver = it -> updateForecast(it);


    }

/**
 * Runs an empty loop 63 times and returns; it has no effects.
 */
public void spinWait63() {
        for (int i = 0; i < 63; i++) {}
    }
/**
 * Runs an empty loop 24 times and returns; it has no effects.
 */
public void spinWait24() {
        for (int i = 0; i < 24; i++) {}
    }
/**
 * Runs an empty loop 50 times and returns; it has no effects.
 */
public void spinWait50() {
        for (int i = 0; i < 50; i++) {}
    }
/**
 * Runs an empty loop 7 times and returns; it has no effects.
 */
public void spinWait7() {
        for (int i = 0; i < 7; i++) {}
    }
}
