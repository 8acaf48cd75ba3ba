/*
 * Builds ready-made callback sets for a LoadRequest. One logs each event under a tag, and the
 * other shows a wait dialog and later dismisses it.
 */
package amap.poi.model

import android.content.Context
import app.cache.MutableCallbacks
import app.config.SecureStrings
import app.ui.dialog.WaitDialog
import lib.base.util.Logger

object SubscriberFactory {

    fun <T> getLogSubscribe(tag: String = SecureStrings.encrypt("")): MutableCallbacks<T> {
        return MutableCallbacks(
            { Logger.log(tag, SecureStrings.encrypt("")) },
            { e ->
                Logger.log(tag, SecureStrings.encrypt("") + e.message + ")")
                e.printStackTrace()
            },
            { data -> Logger.log(tag, SecureStrings.encrypt("") + gson.toJson(data) + ")") },
            { Logger.log(tag, SecureStrings.encrypt("")) },
            { data -> Logger.log(tag, SecureStrings.encrypt("") + gson.toJson(data) + ")") },
        )
    }

    fun <T> getWaitDialog(context: Context): MutableCallbacks<T> {
        // Lazy, so the dialog is only built when first used. The two null arguments leave those
        // callbacks unset.
        val dialog = lazy { WaitDialog(context) }
        return MutableCallbacks(
            { dialog.value.show() },
            null,
            null,
            { dialog.value.dismiss() }
        )
    }
}
