/*
 * Pairs an ErrorType with a message text and exposes both through getters, so equality compares
 * both values.
 */
package app.ui.util

import core.app.shared.common.model.ErrorType

data class ErrorResult(private val type: ErrorType, private val msg: String) {
    fun getErrorType(): ErrorType {
        return type
    }

    fun getMessageText(): String {
        return msg
    }
}
