/*
 * Contract for opening the store entry or any URL in a browser.
 */
package app.alvevia.games.glimpse.adapters

interface UrlManager {
    fun openStoreEntry()
    fun openLinkInBrowser(url: String)
}
