/*
 * Forwards the activity and url unchanged to WebPageLauncher.open.
 */
package app.main.feature.web;

import android.app.Activity;

import core.base.web.page.WebPageLauncher;

public class LinkNavigator {
    public static void open(Activity activity, String url) {
        WebPageLauncher.open(activity, url);
    }
}
