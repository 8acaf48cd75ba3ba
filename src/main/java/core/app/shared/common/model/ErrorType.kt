/*
 * Reordering or renaming these constants changes each failure kind's ordinal and name.
 */
package core.app.shared.common.model

/** What kind of failure an ErrorResult reports. */
enum class ErrorType {
    UNKNOWN_ERROR,
    HTTP_UNKNOWN_ERROR,
    DATA_PARSE_ERROR,
    NETWORK_ERROR
}
