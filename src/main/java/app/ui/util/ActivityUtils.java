/*
 * Resolves a Context to the Activity it wraps and checks whether that Activity can still be used.
 * findActivity unwraps ContextWrapper layers through getBaseContext. findComponentActivity and
 * isActivityAlive both build on findActivity, and isActivityAlive passes the result to isAlive,
 * which rejects activities that are finishing or destroyed. canResolveActivity asks the
 * application's PackageManager, reached through ApplicationHolder, whether an explicit package and
 * class pair can be started.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;

import app.binding.ApplicationHolder;

public class ActivityUtils {
    /**
     * 上下文为 null，或寻找目标 Activity 失败，则返回 null
     */
    public static Activity findActivity(@NonNull Context context) {
        // A null argument returns null instead of throwing, even though the parameter is annotated
        // @NonNull.
        if (context == null) return null;
        Context ctx = context;
        if (ctx instanceof Activity) {
            return (Activity) ctx;
        }
        // Limits the unwrapping to at most 16 getBaseContext calls. The loop also ends with null
        // as soon as the current context is not a ContextWrapper.
        int maxDepth = 16;
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            // 避免层级太深需要大量时间
            if (maxDepth <= 0) {
                break;
            }
            maxDepth--;
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }

    /**
     * 查找 Context 对应的 ComponentActivity，找不到则返回 null
     *
     * @param context
     * @return ComponentActivity 的实现 type
     */
    public static ComponentActivity findComponentActivity(@NonNull Context context) {
        final Activity activity = findActivity(context);
        // An activity that is not a ComponentActivity gives null, the same result as a failed
        // search.
        if (activity != null && activity instanceof ComponentActivity) {
            return (ComponentActivity) activity;
        }
        return null;
    }

    public static boolean isAlive(Activity activity) {
        if (activity == null) return false;

        // Finishing is checked before destroyed, so an activity still running its finish path
        // already counts as not alive.
        if (activity.isFinishing()) {
            return false;
        }

        if (activity.isDestroyed()) {
            return false;
        }
        return true;
    }

    /**
     * 让 Context 回溯到找到 activity，并校验 activity 生命周期
     */
    public static boolean isActivityAlive(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) return false;
        return isAlive(activity);
    }

    /**
     * 判断一个 Activity 是否存在，以防启动错误
     * @param startPkg 指定 Activity 的 包名
     * @param startCls 指定 Activity 的 类名
     * @return 是否存在
     */
    public static boolean canResolveActivity(@NonNull String startPkg, @NonNull String startCls) {
        Intent mIntent = new Intent();
        mIntent.setClassName(startPkg, startCls);
        // All three PackageManager lookups must succeed: resolveActivity, the same lookup through
        // Intent.resolveActivity, and a non-empty queryIntentActivities list. Flags 0 add no extra
        // match options.
        return ApplicationHolder.getAppContext().getPackageManager().resolveActivity(mIntent, 0) != null
                && mIntent.resolveActivity(ApplicationHolder.getAppContext().getPackageManager()) != null
                && ApplicationHolder.getAppContext().getPackageManager().queryIntentActivities(mIntent, 0).size() != 0;
    }
}
