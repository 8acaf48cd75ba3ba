/*
 * Turns any Throwable from network or parsing work into an ErrorResult holding an ErrorType and a
 * display message. It logs the exception's class and message, then picks the type by the
 * exception's class. Exceptions it does not recognise are unwrapped through their cause chain
 * until one matches or the chain ends.
 */
package app.ui.util

import android.net.ParseException
import app.config.SecureStrings
import com.google.gson.JsonParseException
import core.app.shared.common.model.ErrorType
import core.net.remote.http.api.ApiException
import lib.base.util.TLogger
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import retrofit2.HttpException

object ErrorMapper {
    fun mapError(cause: Throwable?): ErrorResult {
        if (cause == null) {
            return ErrorResult(
                ErrorType.UNKNOWN_ERROR,
                SecureStrings.encrypt("")
            )
        }
        // The message falls back to the class's simple name, so it is never null.
        var result = cause.message
        if (null == result) {
            result = cause.javaClass.simpleName
        }
        TLogger.logError(SecureStrings.encrypt("") + cause.javaClass.simpleName + ":" + result)
        // Branch order matters where types overlap: ConnectException is a SocketException, so its
        // branch has to stay above the SocketException branch.
        when (cause) {
            is HttpException -> {
                // The HTTP status code, such as 404, is placed between two fixed texts.
                result = SecureStrings.encrypt("") + cause.code() + SecureStrings.encrypt("")
                return ErrorResult(ErrorType.HTTP_UNKNOWN_ERROR, result
                )
            }

            is JsonParseException -> {
                result = SecureStrings.encrypt("")
                return ErrorResult(ErrorType.DATA_PARSE_ERROR, result
                )
            }

            is JSONException -> {
                result = SecureStrings.encrypt("")
                return ErrorResult(ErrorType.DATA_PARSE_ERROR, result
                )
            }

            is ParseException -> {
                result = SecureStrings.encrypt("")
                return ErrorResult(ErrorType.DATA_PARSE_ERROR, result
                )
            }

            is ConnectException -> {
                result = SecureStrings.encrypt("")
                return ErrorResult(ErrorType.NETWORK_ERROR, result
                )
            }

            is UnknownHostException -> {
                result = SecureStrings.encrypt("")
                return ErrorResult(ErrorType.NETWORK_ERROR, result
                )
            }

            is SocketException -> {
                result =
                    SecureStrings.encrypt("")
                return ErrorResult(ErrorType.NETWORK_ERROR, result
                )
            }

            is SocketTimeoutException -> {
                result = SecureStrings.encrypt("")
                return ErrorResult(ErrorType.NETWORK_ERROR, result
                )
            }

            is ApiException -> {
                // An ApiException keeps its own message, or its class name if it had none.
                return ErrorResult(ErrorType.UNKNOWN_ERROR, result)
            }

            else -> if (null != cause.cause) {
                // Each level is logged before recursing, so an IOException wrapping an
                // UnknownHostException is logged twice and ends as NETWORK_ERROR.
                return mapError(cause.cause)
            } else {
                // At the end of the chain the result is UNKNOWN_ERROR with the innermost
                // exception's message.
                return ErrorResult(ErrorType.UNKNOWN_ERROR, result)
            }
        }
    }
}
