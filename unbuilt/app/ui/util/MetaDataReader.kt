package app.ui.util

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import lib.base.util.ApplicationBase

/*
 * 文件读取meta-data
 * */
object MetaDataReader {
    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationMetaData(): Bundle? {
        return ApplicationBase.getApplication().packageManager.getApplicationInfo(ApplicationBase.getAppPackageName(),
            PackageManager.GET_META_DATA).metaData
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getActivityMetaData(activity: Activity): Bundle? {
        return activity.packageManager.getActivityInfo(activity.componentName, PackageManager.GET_META_DATA).metaData
    }
}
