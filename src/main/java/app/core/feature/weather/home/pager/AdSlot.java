/*
 * Holds the ids passed in; an array argument is stored as it is, not copied.
 */
package app.core.feature.weather.home.pager;

/**
 * An ad position of a home page, by its ids. No ad SDK is built, so no ad is shown in it.
 */
public class AdSlot {
    public final String[] ids;

    public AdSlot(String... ids) {
        this.ids = ids;
    }
}
