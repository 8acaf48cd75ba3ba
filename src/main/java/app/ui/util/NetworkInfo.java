/*
 * Returns the active network's type name in lower case, such as "wifi" or "mobile". It returns
 * "none" when there is no connectivity service, no active network, or the network isn't connected.
 */
package app.ui.util;

import android.content.Context;
import android.net.ConnectivityManager;

/** The active network's kind, as sent with requests. */
public class NetworkInfo {
    public static String format(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "none" : info.getTypeName().toLowerCase();
    }
}
