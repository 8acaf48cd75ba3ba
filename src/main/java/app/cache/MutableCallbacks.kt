/*
 * Open holder of five optional listener functions that can be reassigned.
 */
package app.cache

open class MutableCallbacks<T>(
    var onStart: (() -> Unit)? = null,
    var onError: ((Throwable) -> Unit)? = null,
    var onSucceed: ((T) -> Unit)? = null,
    var onComplete: (() -> Unit)? = null,
    var onCached: ((T) -> Unit)? = null
)
