package app.alvevia.games.glimpse

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import app.alvevia.games.glimpse.adapters.UrlManager

/**
 * Opens the store entry and links as ACTION_VIEW intents, started from the given activity.
 */
class AndroidUrlManager(val activity: Activity) : UrlManager {
	/**
	 * Opens this app's entry in the store app, or on the store's web page when no store app is
	 * installed.
	 */
	override fun openStoreEntry() {
		val packageName = activity.packageName
		try {
			activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
		} catch (e: ActivityNotFoundException) {
			openLinkInBrowser("https://play.google.com/store/apps/details?id=$packageName")
		}
	}

	override fun openLinkInBrowser(url: String) {
		activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
	}
}
