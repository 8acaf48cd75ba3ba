/*
 * Used to say whether a page is loading or whether its last refresh succeeded or failed.
 */
package amap.poi.model

/** Where a page's weather load stands. */
enum class LoadState {
    LOADING, REFRESH_SUCCESS, REFRESH_FAILURE
}
