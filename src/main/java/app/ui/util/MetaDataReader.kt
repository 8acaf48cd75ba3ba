/*
 * Reads the meta-data bundle declared for the running application or for a given activity through
 * PackageManager.
 */
package app.ui.util

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import app.binding.ApplicationHolder

/*
 * 文件读取meta-data
 * */
object MetaDataReader {
    /**
     * Both lookups pass GET_META_DATA, without which metaData is not filled, and the bundle is
     * null when the component declares no meta-data.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationMetaData(): Bundle? {
        return ApplicationHolder.getApplication().packageManager.getApplicationInfo(ApplicationHolder.getApplication().packageName,
            PackageManager.GET_META_DATA).metaData
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getActivityMetaData(activity: Activity): Bundle? {
        return activity.packageManager.getActivityInfo(activity.componentName, PackageManager.GET_META_DATA).metaData
    }
}
