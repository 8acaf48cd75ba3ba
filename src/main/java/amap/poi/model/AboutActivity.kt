/*
 * Shows an about screen. It styles the action bar and gives it a back icon that finishes the
 * activity. It fills text views with the app name, the version name and a company line, and
 * attaches a ClickCounter to the version text.
 */
package amap.poi.model

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.binding.LayoutRes
import app.ui.click.ClickCounter
import app.config.SecureStrings
import base.kit.util.AppInfo
import com.blessing.calendar.R

@LayoutRes(R.layout.bcl_iaaqy)
class AboutActivity : BaseActivity<ViewDataBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The action bar is looked up by the same id for each of the three calls. The title comes
        // from SecureStrings.
        findViewById<ActionBarView>(R.id.view_ActionBar).setStyle(ActionBarView.Style.LIGHT)
        findViewById<ActionBarView>(R.id.view_ActionBar).setTitle(SecureStrings.encrypt(""))
        findViewById<ActionBarView>(R.id.view_ActionBar).setLeftIcon(com.third.party.tts.R.drawable.ic_back_black) { finish() }

        findViewById<TextView>(R.id.view_AppName).setText(AppInfo.getAppName())
        // Prefixing an empty string turns the version name into a String before setText.
        findViewById<TextView>(R.id.view_Version).setText("" + AppInfo.getVersionName())
        findViewById<TextView>(R.id.view_Company).setText(SecureStrings.encrypt(""))

        // A new ClickCounter is created in each onCreate, so any count it holds restarts when the
        // activity is recreated.
        findViewById<TextView>(R.id.view_Version).setOnClickListener(ClickCounter())
    }
}
