/*
 * When listed in a test's shadows, replaces two Geocoder methods for every Geocoder instance.
 * isPresent always reports a geocoder, and the listener form of getFromLocation ignores the
 * coordinates and max and answers at once with the shared list. Entries added through
 * TestApp.address stay in that list until something clears it.
 */
package testsupport;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Geocoder for tests (add with @Config(shadows = AddressGeocoder.class)): every lookup answers the addresses put in
 * {@link #addresses}. ShadowGeocoder.setFromLocation feeds one Geocoder object; the AMap stand-in makes its own per lookup.
 */
@Implements(Geocoder.class)
public class AddressGeocoder {
    public static final List<Address> addresses = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected void getFromLocation(double latitude, double longitude, int max, Geocoder.GeocodeListener listener) {
        // The listener runs synchronously on the caller's thread and gets a copy, so whatever it
        // does with its list leaves addresses unchanged.
        listener.onGeocode(new ArrayList<>(addresses));
    }
}
