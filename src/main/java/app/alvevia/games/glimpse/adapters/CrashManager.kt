/*
 * Contract for tagging the current screen and reporting caught exceptions.
 */
package app.alvevia.games.glimpse.adapters

interface CrashManager {
    fun setScreenName(screenName: String)
    fun logManagedException(throwable: Throwable)
}
