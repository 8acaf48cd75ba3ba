/*
 * Decides whether a permission is granted and opens a settings screen where the user can change
 * it. isPermissionGranted picks its check by API level. Below O it calls AppOpsManager through
 * reflection. From O on it needs NotificationManagerCompat to report notifications enabled and
 * also needs a reflective call on NotificationManager's internal service to return true.
 * openSettings and openSettingsWithCallback both end in openAutoStartSettings, which compares
 * Build.MANUFACTURER with fixed strings to choose a component to launch. When a launch throws, it
 * falls back to openAppSettings, which tries an action-based intent and then a URI-based intent,
 * and swallows a final failure.
 */
package app.ui.util;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.NotificationManagerCompat;

import app.config.SecureStrings;
import lib.base.util.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import lib.base.util.function.Callback;

public class AutoStartHelper {

    /**
     * 通过反射 AppOpsManager 检查权限，返回 0 即视为已允许
     */
    private static boolean checkOpsPermission(Context context) {
        String METHOD_MODE = SecureStrings.encrypt("");
        String METHOD_MODE_STR = SecureStrings.encrypt("");

        boolean ret = false;
        // The cast is outside the try, so a service of another type would throw ClassCastException
        // to the caller instead of giving false.
        AppOpsManager appOpsManager = (AppOpsManager) context
                .getSystemService(SecureStrings.encrypt(""));
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkgName = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            // Reflection resolves a method taking two ints and a String, then reads a field with
            // get(Integer.class). That argument is ignored only for a static field; an instance
            // field makes get throw, and the check then reports false.
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOp = appOpsClass.getMethod(SecureStrings.encrypt(""),
                    int.class, int.class, String.class);
            Field modeField = appOpsClass
                    .getDeclaredField(SecureStrings.encrypt(""));
            int value = (int) modeField.get(Integer.class);
            int mode = (int) checkOp.invoke(appOpsManager, value, uid, pkgName);
            if (mode == 0) {
                ret = true;
            } else {
                ret = false;
            }
        } catch (Exception e1) {
            // Lookup, access and invocation failures all end here as not granted, the opposite
            // default to checkNotificationPermission.
            ret = false;
        }

        return ret;
    }

    /**
     * 通过反射 NotificationManager 内部的服务对象检查权限，反射失败时视为已开启
     */
    private static boolean checkNotificationPermission(Context context) {
        boolean ret = false;
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkgName = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            // getSystemService is inside the try, so even a null manager, which fails at getClass,
            // reaches the catch and reports granted.
            NotificationManager mManager = (NotificationManager) context
                    .getSystemService(SecureStrings.encrypt(""));
            Method mGetService = mManager.getClass()
                    .getDeclaredMethod(SecureStrings.encrypt(""));
            // setAccessible allows the non-public service getter, and later the service's check
            // method, to be invoked.
            mGetService.setAccessible(true);
            Object mService = mGetService.invoke(mManager);
            Method checkNotificationMethod = mService.getClass()
                    .getDeclaredMethod(
                            SecureStrings.encrypt(""), String.class, int.class);
            checkNotificationMethod.setAccessible(true);
            // The check receives the package name and uid. A null Boolean would fail on unboxing,
            // and that failure is caught and reported as true.
            ret = (Boolean) checkNotificationMethod.invoke(mService, pkgName,
                    uid);
        } catch (Exception e) {
            // Because of this default, on O and later the overall result falls back to
            // areNotificationsEnabled alone whenever reflection fails.
            ret = true;
        }
        return ret;
    }

    /**
     * 判断权限是否开启：Android O 以下通过 AppOps 检查，否则须系统通知开关已开启且 NotificationManager 内部服务检查通过
     */
    public static boolean isPermissionGranted(Context context) {
        boolean enabled = NotificationManagerCompat
                .from(context).areNotificationsEnabled();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return checkOpsPermission(context);
        } else {
            // && short-circuits, so when notifications are switched off the reflective check never
            // runs.
            return enabled && checkNotificationPermission(context);
        }
    }

    /**
     * 按厂商跳转到对应的设置页，失败时退回应用详情页
     */
    @Deprecated
    public static void openAutoStartSettings(Context context) {

        Logger.debug(SecureStrings.encrypt(""), SecureStrings.encrypt(""));
        // Each branch lower-cases the manufacturer and compares it for an exact match, so any name
        // that is not exactly equal falls through to the final else.
        final String brandName = Build.MANUFACTURER;

        if (brandName.toLowerCase().equals(SecureStrings.encrypt(""))) {
            Logger.debug(SecureStrings.encrypt(""),SecureStrings.encrypt(""));
            Intent intent = new Intent();
            ComponentName comp = new ComponentName(SecureStrings.encrypt(""),
                    SecureStrings.encrypt(""));

            Bundle bundle = new Bundle();
            // The label is read through labelRes. An app whose labelRes is 0 would make getString
            // throw Resources.NotFoundException here, before the launch's try.
            bundle.putString(SecureStrings.encrypt(""), context.getResources().getString(context.getApplicationInfo().labelRes));
            bundle.putString(SecureStrings.encrypt(""), context.getPackageName());
            bundle.putString(SecureStrings.encrypt(""), SecureStrings.encrypt(""));
            intent.putExtras(bundle);

            intent.setComponent(comp);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a Context that is not an
            // Activity, such as the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A failed launch, for example ActivityNotFoundException when the component is absent,
            // prints the trace and falls back to the app settings route.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                openAppSettings(context, Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The first three branches return here. Only the fourth manufacturer branch and the
            // default else reach the code after the if-chain.
            return;

        } else if (brandName.toLowerCase().equals(SecureStrings.encrypt(""))) {

            Logger.debug(SecureStrings.encrypt(""),SecureStrings.encrypt(""));
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(SecureStrings.encrypt(""),
                    SecureStrings.encrypt("")));
            // The intent has both an explicit component and an action. The component chooses the
            // target, and the action travels with the intent.
            intent.setAction(SecureStrings.encrypt(""));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(SecureStrings.encrypt(""), context.getPackageName());
            intent.putExtra(SecureStrings.encrypt(""), context.getApplicationInfo().name);

            // This branch falls back in two stages: first this component, then a second component,
            // and if that also fails, openAppSettings.
            try {
                context.startActivity(intent);
                Logger.debug(SecureStrings.encrypt(""),SecureStrings.encrypt(""));
            } catch (Exception e) {
                Logger.debug(SecureStrings.encrypt(""),SecureStrings.encrypt(""));

                // 第二种方式
                Intent fallbackIntent = new Intent();
                ComponentName fallbackComp = new ComponentName(SecureStrings.encrypt(""),
                        SecureStrings.encrypt(""));
                Bundle fallbackBundle = new Bundle();
                // The bundle is empty, so the fallback intent carries no extras.
                fallbackIntent.putExtras(fallbackBundle);

                fallbackIntent.setComponent(fallbackComp);
                fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    context.startActivity(fallbackIntent);
                    Logger.debug(SecureStrings.encrypt(""),SecureStrings.encrypt(""));
                } catch (Exception e1) {
                    Logger.debug(SecureStrings.encrypt(""),SecureStrings.encrypt(""));
                    openAppSettings(context, Intent.FLAG_ACTIVITY_NEW_TASK);
                }

            }
            return;
        }
        else if (brandName.toLowerCase().equals(SecureStrings.encrypt(""))) {
            Logger.debug(SecureStrings.encrypt(""),SecureStrings.encrypt(""));

            Intent intent = new Intent();
            ComponentName comp = new ComponentName(SecureStrings.encrypt(""),
                    SecureStrings.encrypt(""));

            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            intent.setComponent(comp);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                context.startActivity(intent);
            } catch (Exception e) {
                // Unlike the first branch, a failure here is not printed before the fallback.
                openAppSettings(context, Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return;

        }
        else if (brandName.toLowerCase().equals(SecureStrings.encrypt(""))) {

            Logger.debug(SecureStrings.encrypt(""),SecureStrings.encrypt(""));
            Intent intent = new Intent();
            ComponentName comp = new ComponentName(SecureStrings.encrypt(""),
                    SecureStrings.encrypt(""));

            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            intent.setComponent(comp);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                openAppSettings(context, Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } else {
            // Manufacturers that match none of the strings go straight to openAppSettings.
            Logger.debug(SecureStrings.encrypt(""),SecureStrings.encrypt(""));
            openAppSettings(context, Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 500L);

    }




    /**
     * 进入到应用详情
     */
    private static void openAppSettings(Context context, int flags) {
        Intent intent = new Intent();
        Logger.debug(SecureStrings.encrypt(""),String.valueOf(Build.VERSION.SDK_INT));
        // Chooses the extras by API level: from O only the package name, and before O the package
        // name plus the app's uid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(SecureStrings.encrypt(""));
            intent.putExtra(SecureStrings.encrypt(""), context.getPackageName());
        } else {
            intent.setAction(SecureStrings.encrypt(""));
            intent.putExtra(SecureStrings.encrypt(""), context.getPackageName());
            intent.putExtra(SecureStrings.encrypt(""),context.getApplicationInfo().uid);
        }
        // Every caller in this class passes FLAG_ACTIVITY_NEW_TASK. setFlags replaces any flags
        // set earlier instead of adding to them.
        intent.setFlags(flags);
        try {
            context.startActivity(intent);

            Logger.debug(SecureStrings.encrypt(""),SecureStrings.encrypt(""));
        } catch (Exception e2) {
            Logger.debug(SecureStrings.encrypt(""),SecureStrings.encrypt(""));
            e2.printStackTrace();

            // The second attempt builds a fresh intent from an action and a URI made by
            // Uri.fromParts(scheme, package name, null). None of the first intent's extras carry
            // over.
            intent = new Intent(SecureStrings.encrypt(""));

            Uri uri = Uri.fromParts(SecureStrings.encrypt(""), context.getPackageName(), null);
            intent.setData(uri);

            intent.setFlags(flags);
            try {
                context.startActivity(intent);
                Logger.debug(SecureStrings.encrypt(""),SecureStrings.encrypt(""));
            } catch (Exception e3) {
                // Launch failures never leave this method, so callers cannot tell that no screen
                // opened.
                Logger.debug(SecureStrings.encrypt(""),SecureStrings.encrypt(""));
            }
        }
    }

    /**
     * Delegates with a null callback.
     */
    public static void openSettings(Context context) {
        openSettingsWithCallback(context, null);
    }

    public static void openSettingsWithCallback(Context context, Callback<Object> resultCallback) {

        Logger.info(SecureStrings.encrypt(""));

        openAutoStartSettings(context);
    }

}
