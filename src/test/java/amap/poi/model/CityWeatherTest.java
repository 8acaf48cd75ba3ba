/*
 * Robolectric tests of CityInfo's weather refresh and of AppContainer's saved city list, run
 * against a local WeatherServer that serves TestApp.SAMPLE. Each test calls TestApp.newStart and
 * then starts a fresh server, and tearDown stops it. Refreshes run asynchronously, so every
 * assertion first waits through TestApp.await until the LiveData values are set. The last test
 * restarts the app partway through to show that the city list and the selection are read back from
 * storage, and that CityPickerViewModel builds its pages from them.
 */
package amap.poi.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.city.picker.CityPickerViewModel;

import testsupport.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class CityWeatherTest {
    private WeatherServer server;

    @Before
    public void setUp() throws Exception {
        TestApp.newStart();
        // The server is started after newStart, and tearDown stops it, so each test gets its own
        // server.
        server = TestApp.startServer(TestApp.SAMPLE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void refreshFillsEachCitysWeatherFromTheServer() throws Exception {
        CityInfo beijing = new CityInfo(TestApp.city("110105", "Chaoyang"), CityInfo.CityType.SEARCH);
        CityInfo shanghai = new CityInfo(TestApp.city("310101", "Huangpu"), CityInfo.CityType.SEARCH);
        beijing.refresh();
        shanghai.refresh();
        // Both refreshes run at the same time. Asserting before both LiveData values are non-null
        // would read null.
        TestApp.await(() -> beijing.getWeather().getValue() != null && shanghai.getWeather().getValue() != null);

        assertEquals("-2", beijing.getWeather().getValue().getRealtime().getTemperatureStr());
        assertEquals(Skycon.CLEAR_DAY, beijing.getWeather().getValue().getRealtime().getSkycon());
        assertEquals("9", shanghai.getWeather().getValue().getRealtime().getTemperatureStr());
        assertEquals(LoadState.REFRESH_SUCCESS, shanghai.getLoadState().getValue().getState());
        // A city whose fetch has just succeeded is not expired.
        assertEquals(false, beijing.isExpired());
    }

    @Test
    public void unknownAdcodeEndsInTheErrorState() throws Exception {
        CityInfo nowhere = new CityInfo(TestApp.city("999999", "Nowhere"), CityInfo.CityType.SEARCH);
        nowhere.refresh();
        // Waits for the state to leave LOADING rather than for weather, because a failed fetch
        // leaves the weather null, as the last assertion checks.
        TestApp.await(() -> nowhere.getLoadState().getValue().getState() != LoadState.LOADING);

        assertEquals(LoadState.REFRESH_FAILURE, nowhere.getLoadState().getValue().getState());
        assertEquals("no record for adcode 999999", nowhere.getLoadState().getValue().getError().getMessage());
        assertNull(nowhere.getWeather().getValue());
    }

    @Test
    public void citiesListTheGpsCityFirstAndPersistAcrossStarts() throws Exception {
        AppContainer container = AppContainer.getInstance();
        container.addCity(TestApp.city("310101", "Huangpu"));
        container.addCity(TestApp.city("440106", "Tianhe"));
        // Adding Huangpu a second time adds no entry: the reloaded list holds three cities, namely
        // the GPS city, Huangpu and Tianhe.
        container.addCity(TestApp.city("310101", "Huangpu"));
        City gps = new City();
        gps.setId("110105");
        gps.setName("Chaoyang");
        // The GPS city goes in through setLocation, not addCity. It is added last, yet after the
        // restart it is listed first and flagged isGpsLocal.
        container.setLocation(gps);
        container.setSelected(TestApp.city("440106", "Tianhe"));

        // A simulated restart. getInstance then returns a container rebuilt from what was stored.
        TestApp.newStart();
        AppContainer reloaded = AppContainer.getInstance();
        List<City> cities = reloaded.getCities();
        assertEquals(3, cities.size());
        assertEquals("Chaoyang", cities.get(0).getName());
        assertEquals(true, cities.get(0).isGpsLocal());
        assertEquals("Huangpu", cities.get(1).getName());
        assertEquals("Tianhe", cities.get(2).getName());
        assertEquals("Tianhe", reloaded.getSelected().getName());

        // the pages follow: the GPS city first, and a load (no location permission here) restores the selection
        CityPickerViewModel picker = new CityPickerViewModel();
        assertEquals(CityInfo.CityType.GPS, picker.cities.getValue().get(0).getCityType());
        assertEquals("Huangpu", picker.cities.getValue().get(1).getName());
        // startLoad is what restores the selection. Index 2 is Tianhe because the GPS page holds
        // index 0 and Huangpu index 1.
        picker.startLoad();
        TestApp.await(() -> picker.selectedIndex.getValue() == 2);
        assertEquals("Tianhe", picker.getCurrentCity().getName());
    }
}
