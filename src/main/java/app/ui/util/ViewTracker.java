/*
 * Times how long each view takes to create during layout inflation. ViewInflateFactory is a
 * LayoutInflater.Factory2 that passes each view request to its activity's AppCompat delegate. It
 * logs views that took longer than SLOW_MS and names them by a resource field found through
 * reflection. Only the four-argument onCreateView does this work; the three-argument form returns
 * null.
 */
package app.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.config.SecureStrings;
import lib.base.util.Logger;

import java.lang.reflect.Field;
import java.text.MessageFormat;

public class ViewTracker {

    public static final void install(AppCompatActivity context) {
    }

    public static final class ViewInflateFactory implements LayoutInflater.Factory2 {

        private final AppCompatActivity activity;

        public ViewInflateFactory(AppCompatActivity activity) {
            this.activity = activity;
        }


        private static final long SLOW_MS = 3L;


        /**
         * 在由包名拼出的类中，按字段值反查 id 对应的字段名
         */
        private String resourceName(int id) {

            Field[] fields;

            try {
                // The class name is formatted from the activity's package name. Any failure to
                // load the class or read its fields is printed, and the fixed fallback string is
                // returned.
                fields = Class.forName(MessageFormat.format(SecureStrings.encrypt(""), activity.getPackageName())).getFields();

                for (int index = 0, size = fields.length; index < size; index++) {

                    Field resourceField = fields[index];

                    // getInt(null) reads static fields, and the first field whose value equals id
                    // wins. A field that getInt cannot read, such as a long or String field,
                    // throws, which ends the whole search with the fallback.
                    if (resourceField.getInt(null) == id) {

                        return resourceField.getName();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return SecureStrings.encrypt("");
        }


        /**
         * 交给 AppCompat 代理创建 View，耗时超过 SLOW_MS 时记录日志
         */
        @Override
        @Nullable
        public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {

            long t0 = System.currentTimeMillis();

            View view = activity.getDelegate().createView(parent, name, context, attrs);

            // The time is measured in wall-clock milliseconds, so a view is logged only if it took
            // at least 4 ms. A null view from the delegate is never logged.
            long dt = System.currentTimeMillis() - t0;

            if (dt > SLOW_MS && view != null) {
                String id = resourceName(view.getId());
                Logger.debug(SecureStrings.encrypt(""), MessageFormat.format(SecureStrings.encrypt(""), name, id, dt));
            }

            return view;
        }

        @Override
        @Nullable
        public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
            // Returning null leaves creation for this form to the inflater's default handling.
            return null;
        }
    }

}
