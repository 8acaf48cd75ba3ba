/*
 * A static-only class whose open forwards the activity to CityPageLauncher.launch.
 */
package app.navigation;

import androidx.fragment.app.FragmentActivity;

import app.core.feature.city.CityPageLauncher;

/**
 * The home bar's routes: the city button opens the city manager.
 */
public final class Navigator {
    private Navigator() {
    }

    public static void open(FragmentActivity activity) {
        CityPageLauncher.launch(activity);
    }
}
