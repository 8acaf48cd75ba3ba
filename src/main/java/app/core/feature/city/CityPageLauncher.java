/*
 * A static-only entry point that forwards to CityManagerActivity.start, so callers reference only
 * this class.
 */
package app.core.feature.city;

import androidx.fragment.app.FragmentActivity;

import amap.poi.model.CityManagerActivity;

/**
 * Opens the city manager over the home (whose pages it shows and reloads).
 */
public final class CityPageLauncher {
    private CityPageLauncher() {
    }

    public static void launch(FragmentActivity activity) {
        CityManagerActivity.start(activity);
    }
}
