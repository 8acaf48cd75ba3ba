/*
 * Holds four required listeners for start, error, success and completion.
 */
package app.cache

data class Callbacks<T>(
    val onStart: () -> Unit,
    val onError: (Throwable) -> Unit,
    val onSucceed: (T) -> Unit,
    val onComplete: () -> Unit
)
