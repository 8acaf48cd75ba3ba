/*
 * Declares the result fields a response exposes: code, success flag and message.
 */
package app.core.network.http.response

/** A server's answer envelope. */
interface HttpResponse {
    interface Result {
        val code: Int
        val isSucceed: Boolean
        val msg: String
    }
}
