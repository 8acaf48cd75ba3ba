package testsupport;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * A Geocoder shadow fed by the test for every Geocoder object (Robolectric's own feeds one object only): each lookup
 * answers the addresses added with {@link #add}. Use with @Config(shadows = FedGeocoder.class).
 */
@Implements(Geocoder.class)
public class FedGeocoder {
    private static final List<Address> ADDRESSES = new ArrayList<>();

    public static void add(Address address) {
        ADDRESSES.add(address);
    }

    @Resetter
    public static void reset() {
        ADDRESSES.clear();
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>(ADDRESSES.subList(0, Math.min(maxResults, ADDRESSES.size())));
    }

    @Implementation
    protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
        listener.onGeocode(getFromLocation(latitude, longitude, maxResults));
    }
}
