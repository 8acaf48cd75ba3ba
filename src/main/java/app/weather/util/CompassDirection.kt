/*
 * Picks a label for a bearing by testing it against 22.5-degree sectors in order. The sectors at 0
 * and 360 are half-width, so both ends of the circle fall into the first and last branches. Each
 * branch builds its result through SecureStrings.encrypt only when that branch is chosen.
 */
package app.weather.util

import app.config.SecureStrings

object CompassDirection {
    // Maps a bearing in degrees to one of the direction labels
    fun fromDegrees(value: Double): String {
        // Ranges are closed at both ends, so a shared boundary goes to the earlier branch: 11.25
        // takes the first branch, not the second. Negative input, values above 360 and NaN fail
        // every test and reach else.
        return when {
            (value >= 0 && value <= 11.25) -> SecureStrings.encrypt("")
            (value >= 11.25 && value <= 33.75) -> SecureStrings.encrypt("")
            (value >= 33.75 && value <= 56.25) -> SecureStrings.encrypt("")
            (value >= 56.25 && value <= 78.75) -> SecureStrings.encrypt("")
            (value >= 78.75 && value <= 101.25) -> SecureStrings.encrypt("")
            (value >= 101.25 && value <= 123.75) -> SecureStrings.encrypt("")
            (value >= 123.75 && value <= 146.25) -> SecureStrings.encrypt("")
            (value >= 146.25 && value <= 168.75) -> SecureStrings.encrypt("")
            (value >= 168.75 && value <= 191.25) -> SecureStrings.encrypt("")
            (value >= 191.25 && value <= 213.75) -> SecureStrings.encrypt("")
            (value >= 213.75 && value <= 236.25) -> SecureStrings.encrypt("")
            (value >= 236.25 && value <= 258.75) -> SecureStrings.encrypt("")
            (value >= 258.75 && value <= 281.25) -> SecureStrings.encrypt("")
            (value >= 281.25 && value <= 303.75) -> SecureStrings.encrypt("")
            (value >= 303.75 && value <= 326.25) -> SecureStrings.encrypt("")
            (value >= 326.25 && value <= 348.75) -> SecureStrings.encrypt("")
            (value >= 348.75 && value <= 360) -> SecureStrings.encrypt("")
            else -> SecureStrings.encrypt("")
        }
    }
}
