/*
 * Static helpers that tests combine into a setup sequence. startServer must run before the app
 * reads its server setting. newStart clears the city store between launches, and fix and address
 * prepare a location before anything asks for one. startHome then launches HostActivity and denies
 * its permission request. await keeps running the main looper until a condition holds, since
 * background work posts its results there.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import amap.poi.model.AppContainer;
import amap.poi.model.City;
import amap.poi.model.HostActivity;
import amap.poi.model.WeatherHomePage;

import app.storage.MmkvStore;
import app.weather.api.ApiClient;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import weatherserver.WeatherServer;

/** What the tests share: the weather stand-in on a free port, fresh app state, and waiting for async work. */
public final class TestApp {
    public static final File SAMPLE = new File("stubs/weatherserver/sample-weather.json");

    /** Starts the stand-in on a free port and points the app's server setting at it. */
    public static WeatherServer startServer(File data) throws IOException {
        // Port 0 lets the system choose a free port, which is why the URL is read back from the
        // started server.
        WeatherServer server = new WeatherServer(0, data);
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // Edits the package info Robolectric keeps for the app, so later reads of the manifest
        // metadata see this server's URL.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(ApiClient.SERVER_URL_KEY, server.getUrl());
        return server;
    }

    /** Forgets the process-wide city store, as a new start of the app does. */
    public static void newStart() throws ReflectiveOperationException {
        // The field is static, so set takes null as its target; clearing it drops the stored
        // instance.
        java.lang.reflect.Field instance = AppContainer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A searched (not GPS) city. */
    public static City city(String adcode, String name) {
        City city = new City();
        // Both id and adcode get the adcode, so the city's id equals its adcode.
        city.setId(adcode);
        city.setAdcode(adcode);
        city.setName(name);
        city.setGpsLocal(false);
        return city;
    }

    /**
     * Starts the app with the welcome agreed (its flag's key is hidden: "" at run time); the user denies the location
     * permission it asks for, and the home loads its cities.
     */
    public static HostActivity startHome() {
        MmkvStore.putBoolean("", false);
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Relies on the activity having requested permissions during setup; otherwise request is
        // null and the next line throws NullPointerException.
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        // One DENIED result per requested permission, so the two arrays have the same length.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Robolectric does not answer permission requests itself, so the result is delivered by
        // hand.
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        return host;
    }

    /** The device's last known GPS fix. */
    public static void fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** An address the Geocoder gives (the test class needs @Config(shadows = AddressGeocoder.class)). */
    public static void address(String province, String city, String district, String adcode) {
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(province);
        address.setLocality(city);
        address.setSubLocality(district);
        // The adcode travels in the postal-code field. Each call appends, so the geocoder answers
        // every address added so far, oldest first.
        address.setPostalCode(adcode);
        AddressGeocoder.addresses.add(address);
    }

    /** The home pager's page of the position (the pager holds the current page and its neighbours). */
    public static WeatherHomePage page(ViewPager pager, int position) {
        // Only the pages the pager currently holds are searched; any other position ends in
        // AssertionError, and a child that is not a WeatherHomePage throws ClassCastException.
        for (int i = 0; i < pager.getChildCount(); i++) {
            WeatherHomePage page = (WeatherHomePage) pager.getChildAt(i);
            if (page.getPosition() == position) {
                return page;
            }
        }
        throw new AssertionError("no page " + position);
    }

    /**
     * Runs the main looper until the condition holds (background requests post their results to it); a condition
     * that fails on what is not there yet counts as not holding.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each of at most 500 rounds of idling plus a 10 ms sleep,
        // about 5 s of real time in all.
        for (int i = 0; i < 500 && !holds(condition); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs any results posted during the final sleep before the deciding check.
        shadowOf(Looper.getMainLooper()).idle();
        if (!holds(condition)) {
            throw new AssertionError("timed out");
        }
    }

    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (RuntimeException | AssertionError e) {
            return false;
        }
    }
}
