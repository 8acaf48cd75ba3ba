/*
 * Starts the web page activity with the url stored under an extra name that StringDecoder.decode
 * returns at run time. The receiving activity must read the url under that same name.
 */
package core.base.web.page;

import android.app.Activity;
import android.content.Intent;

import amap.poi.model.WebPageActivity;

import core.security.strings.StringDecoder;

public class WebPageLauncher {
    public static void open(Activity activity, String url) {
        Intent intent = new Intent(activity, WebPageActivity.class);
        intent.putExtra(StringDecoder.decode(""), url);
        activity.startActivity(intent);
    }
}
