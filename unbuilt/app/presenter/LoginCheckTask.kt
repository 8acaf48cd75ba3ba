/*
 * When run, the task logs what LoginHelper.isLoggedIn() returns. It then calls succeed() if that
 * is true, and otherwise fails with a LoginException.
 */
package app.presenter

import androidx.lifecycle.Lifecycle
import base.user.account.login.state.LoginException
import base.user.account.login.state.LoginHelper
import base.data.net.request.core.LifecycleTask
import app.config.SecureStrings
import common.util.ext.printLog

class LoginCheckTask(lifecycle: Lifecycle?) : LifecycleTask(lifecycle) {
    override fun run() {
        printLog(SecureStrings.encrypt("") + LoginHelper.isLoggedIn())
        // isLoggedIn is called again here, so the logged value and the branch taken come from two
        // separate calls.
        if (LoginHelper.isLoggedIn()) {
            succeed()
        } else {
            fail(LoginException(SecureStrings.encrypt("")))
        }
    }
}
