/*
 * A script rather than an assertion test: each step prints visible texts and writes a PNG, and
 * nothing is asserted. The data file can be chosen with the weather.data system property. The
 * fixed port must match what the manifest points at. run() has to follow each step that starts
 * network work, because results arrive on background threads and are delivered through the main
 * looper. The second screen is produced only if the first screen still shows a dialog.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import amap.poi.model.HostActivity;

import com.blessing.calendar.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AddressGeocoder;
import testsupport.TestApp;
import weatherserver.WeatherServer;

/**
 * The README's start command: starts the weather stand-in on 127.0.0.1:8787 (the manifest's server setting) and
 * launches HostActivity through the real Application and manifest. It prints the texts of the first screen (the
 * welcome dialog) and writes target/screen.png; then, as a user, it agrees, allows the location permission with a fix
 * at the data file's first city, and prints and writes (target/screen-home.png) the home with that city's weather.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AddressGeocoder.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The default path is relative to the working directory, so the project root must be the
        // current directory.
        File data = new File(System.getProperty("weather.data", "stubs/weatherserver/sample-weather.json"));
        WeatherServer server = new WeatherServer(8787, data);
        server.start();
        try {
            // setup() takes the activity through create, start and resume and makes it visible, as
            // a real launch would.
            HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
            run();
            show(activity, "target/screen.png");

            Dialog dialog = ShadowDialog.getLatestDialog();
            // With no showing dialog, the agree step is skipped and only screen.png is written.
            if (dialog != null && dialog.isShowing()) {
                // Location and address are set up before the click, so anything the app asks for
                // afterwards finds the permission granted and a fix ready.
                locateAt(data);
                dialog.findViewById(R.id.view_P_Next).performClick();
                run();
                show(activity, "target/screen-home.png");
            }
        } finally {
            // Stops the server even if a step throws, which frees port 8787 for the next run.
            server.stop();
        }
    }

    /** A fix and an address at the data file's first record, with the location permission allowed. */
    private static void locateAt(File data) throws Exception {
        JsonObject record = JsonParser.parseReader(new FileReader(data)).getAsJsonObject()
                .getAsJsonArray("records").get(0).getAsJsonObject();
        Application app = RuntimeEnvironment.getApplication();
        // Both fine and coarse location are granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TestApp.fix(record.get("lat").getAsDouble(), record.get("lng").getAsDouble());
        TestApp.address(record.get("province").getAsString(), record.get("city").getAsString(),
                record.get("district").getAsString(), record.get("adcode").getAsString());
    }

    /** Lets the app work: the main looper runs while requests come back from the stand-in. */
    private static void run() throws InterruptedException {
        // 50 rounds advance the main looper by 50 × 100 ms = 5 s of scheduled time and sleep 50 ×
        // 20 ms = 1 s of real time for the server's answers to arrive.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static void show(HostActivity activity, String file) throws Exception {
        // The decor view holds the whole window; its laid-out size sets the bitmap size, and a
        // zero width or height would make createBitmap throw.
        View content = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogShown = dialog != null && dialog.isShowing();
        System.out.println("== screen of " + activity.getClass().getSimpleName());
        printTexts(content);
        if (dialogShown) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling white first keeps unpainted areas from coming out transparent in the PNG.
        canvas.drawColor(Color.WHITE);
        content.draw(canvas);
        if (dialogShown) {
            // The dialog has its own window, so its decor view is drawn separately onto the same
            // canvas, over the activity.
            dialog.getWindow().getDecorView().draw(canvas);
        }
        // mkdirs does nothing if target already exists.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote " + file);
    }

    private static void printTexts(View view) {
        // A view that is not visible ends the walk for its whole subtree, so texts inside hidden
        // containers are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels print; empty texts are skipped. Views are
        // visited depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
