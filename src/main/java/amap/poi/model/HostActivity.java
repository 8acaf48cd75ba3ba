/*
 * Sets up two tab fragments inside ContentLayout and switches between them with the two tab
 * buttons. The first visit adds the fragments, and the welcome dialog then either closes the app
 * or starts location and city loading through the activity's CityPickerViewModel.
 */
package amap.poi.model;

import android.Manifest;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import app.city.picker.CityPickerViewModel;
import app.dialog.finish.FinishActivityCallback;
import app.dialog.welcome.WelcomeDialogController;
import app.ui.binding.WeatherLayoutBinding;

/**
 * The launcher: the weather tab and the 15-day tab, after the welcome dialog.
 */
public class HostActivity extends BaseActivity<ViewDataBinding> {
    /**
     * The tab constants are child indexes of contentLayout, because select shows the child at that
     * index.
     */
    public static final int TAB_WEATHER = 0;
    public static final int TAB_DAY15 = 1;

    private WeatherLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WeatherLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.forecastTabWeather.setOnClickListener(v -> showTab(TAB_WEATHER));
        binding.forecast15Day.setOnClickListener(v -> showTab(TAB_DAY15));
        // After a recreation the fragment manager restores the fragments itself, and replacing
        // them again would recreate them.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_WeatherTab, new WeatherHomeFragment())
                    .replace(R.id.layout_Day15Tab, new WeatherFragment())
                    .commit();
        }
        // The weather tab is selected on every creation, including recreations.
        showTab(TAB_WEATHER);

        new WelcomeDialogController().setListener(new WelcomeDialogController.Listener() {
            @Override
            public void onExit() {
                // Exit from the welcome dialog finishes the activity; loading starts only after
                // agreement.
                new FinishActivityCallback(HostActivity.this).call(null);
            }

            @Override
            public void onAgreed() {
                locate();
            }
        }).show(this);
    }

    /**
     * After the welcome dialog: asks for the location permission, then loads the cities either way (with it, the GPS
     * city is located; without it, the last located city stays).
     */
    private void locate() {
        CityPickerViewModel cities = getViewModelAtActivity(CityPickerViewModel.class);
        askPermissions(cities::startLoad, cities::startLoad,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Shows the chosen child and marks only its button as selected.
     */
    public void showTab(int index) {
        binding.contentLayout.select(index);
        binding.forecastTabWeather.setSelected(index == TAB_WEATHER);
        binding.forecast15Day.setSelected(index == TAB_DAY15);
    }
}
