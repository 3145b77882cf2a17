/*
 * Contract for showing a native toast and checking network connectivity.
 */
package app.alvevia.games.glimpse.adapters

interface NativeMessageManager {
    fun nativeToast(message: String)
    fun hasNetworkConnection(): Boolean
}
