package core.base.web.page;

import android.app.Activity;
import android.content.Intent;

import amap.poi.model.WebPageActivity;

public class WebPageLauncher {
    public static void open(Activity activity, String url) {
        Intent intent = new Intent(activity, WebPageActivity.class);
        intent.putExtra(c.f.a.d_2.a(""), url);
        activity.startActivity(intent);
    }
}
