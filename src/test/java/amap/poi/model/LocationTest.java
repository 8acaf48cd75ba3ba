/*
 * Tests of location handling. On start, the located city becomes the first page with its weather.
 * LocationProvider keeps a cached fix until a new one moves far enough away. Failures map to
 * LocationError values. setUp clears AddressGeocoder.addresses, so a fix has an address only when
 * a test registers one with TestApp.address.
 */
package amap.poi.model;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import app.city.picker.CityPickerViewModel;
import app.core.service.location.LocationCallback;
import app.location.LocationListener;

import com.blessing.calendar.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AddressGeocoder;
import testsupport.TestApp;
import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddressGeocoder.class)
public class LocationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = app.getSystemService(LocationManager.class);

    @Before
    public void setUp() throws Exception {
        TestApp.newStart();
        AddressGeocoder.addresses.clear();
    }

    /** A new fix through the provider: its AddressLocation or its LocationError. */
    private static Object locate(LocationProvider provider) throws InterruptedException {
        // Holds either an AddressLocation or a LocationError. An AtomicReference makes the answer
        // visible to the polling await, whichever thread the callback runs on.
        AtomicReference<Object> answer = new AtomicReference<>();
        provider.requestLocation(new LocationCallback() {
            @Override
            public void onSuccess(AddressLocation detail) {
                answer.set(detail);
            }

            @Override
            public void onFailure(LocationError error) {
                answer.set(error);
            }
        }, null);
        TestApp.await(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void startLocatesTheGpsCityFirstWithItsWeather() throws Exception {
        WeatherServer server = TestApp.startServer(TestApp.SAMPLE);
        try {
            AppContainer.getInstance().addCity(TestApp.city("440106", "Tianhe"));
            shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
            TestApp.fix(31.23, 121.49);
            TestApp.address("Shanghai", "Shanghai", "Huangpu", "310101");

            // The welcome dialog is agreed before anything is awaited. The wait below then lasts
            // until the GPS city's weather arrives.
            HostActivity activity = Robolectric.setupActivity(HostActivity.class);
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.view_P_Next).performClick();
            CityPickerViewModel picker = new ViewModelProvider(activity).get(CityPickerViewModel.class);
            // The located city is page 0, ahead of the saved Tianhe.
            TestApp.await(() -> picker.cities.getValue().get(0).getWeather().getValue() != null);

            CityInfo gps = picker.cities.getValue().get(0);
            assertTrue(gps.isGps());
            assertTrue(gps.getCity().isShowGpsIco());
            assertEquals("Huangpu", gps.getName());
            assertEquals("310101", gps.getCity().getAdcode());
            assertEquals(31.23, gps.getCity().getLatitude(), 1e-9);
            assertEquals("9", gps.getWeather().getValue().getRealtime().getTemperatureStr());
            assertEquals("Tianhe", picker.cities.getValue().get(1).getName());
            // With no saved city selected, the picker's current city is the GPS one.
            assertEquals(gps, picker.getCurrentCity());
        } finally {
            server.stop();
        }
    }

    @Test
    public void providerKeepsTheCachedFixUntilTheNewOneMovesPastTheThreshold() throws Exception {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        TestApp.address("Shanghai", "Shanghai", "Huangpu", "310101");
        LocationProvider provider = new LocationProvider();

        TestApp.fix(31.23, 121.49);
        // The first fix is taken as it is.
        assertEquals(31.23, ((AddressLocation) locate(provider)).getLatitude(), 1e-9);
        TestApp.fix(31.2305, 121.49);
        // 0.0005 degrees of latitude is about 55 m, so the cached fix at 31.23 is kept.
        assertEquals(31.23, ((AddressLocation) locate(provider)).getLatitude(), 1e-9);
        TestApp.fix(31.25, 121.49);
        // 0.02 degrees is about 2.2 km, so the new fix replaces the cached one.
        assertEquals(31.25, ((AddressLocation) locate(provider)).getLatitude(), 1e-9);
    }

    @Test
    public void failuresMapToTheirLocationErrors() throws Exception {
        List<LocationError> errors = new ArrayList<>();
        // A null location reports GPS_NULL through the error function. The lambda returns
        // Unit.INSTANCE, as a Kotlin function type requires.
        new LocationListener("", null, e -> {
            errors.add(e);
            return Unit.INSTANCE;
        }, null).onLocationChanged(null);
        assertEquals(LocationError.GPS_NULL, errors.get(0));

        LocationProvider provider = new LocationProvider();
        TestApp.fix(31.23, 121.49);
        // The steps build on one another: permission is granted, then GPS is turned off, then the
        // network is removed. Each assertion depends on the conditions set before it.
        assertEquals(LocationError.PERMISSION_OR_GPS_EXCEPTION, locate(provider)); // 12: no permission
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // There is a fix, but setUp cleared the addresses, so geocoding finds none.
        assertEquals(LocationError.UNKNOWN, locate(provider)); // 4: no address for the fix
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertEquals(LocationError.PERMISSION_OR_GPS_EXCEPTION, locate(provider)); // 13: location off
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // No active network gives NETWORK_EXCEPTION, even with GPS off.
        assertEquals(LocationError.NETWORK_EXCEPTION, locate(provider));
    }
}
