// Stand-in for the app's sign-in service (not rebuilt): the user counts as signed in. isNetworkAvailable asks Android.
package calendar.base.account.login.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.binding.ApplicationHolder;

public class LoginHelper {
    public static boolean isLoggedIn() {
        return true;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = ApplicationHolder.getAppContext().getSystemService(ConnectivityManager.class);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
