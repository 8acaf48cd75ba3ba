/*
 * When invoked, the held activity starts the intent that IntentUtil.buildIntent builds from
 * AppUtil.getAppPackageName().
 */
package amap.poi.model

import lib.base.util.AppUtil
import lib.base.util.IntentUtil

class SettingsAppIntentAction(val activity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(IntentUtil.buildIntent(AppUtil.getAppPackageName()))
    }
}
