/*
 * Android side of the game's native-message adapter: checks network reachability through the
 * connectivity service and shows short toasts. Toast failures are logged to libGDX and Crashlytics
 * instead of being thrown.
 */
package app.alvevia.games.glimpse

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.widget.Toast

import app.alvevia.games.glimpse.adapters.NativeMessageManager

import com.badlogic.gdx.Gdx
import com.google.firebase.crashlytics.FirebaseCrashlytics

class AndroidNativeMessageManager(val activity: Activity) : NativeMessageManager {
	override fun hasNetworkConnection(): Boolean {
		val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		val networkInfo = connectivityManager.activeNetworkInfo
		// activeNetworkInfo is null when there is no default network; a network that is still
		// connecting counts as connected.
		return networkInfo != null && networkInfo.isConnectedOrConnecting
	}

	override fun nativeToast(message: String) {
		try{
			// Toasts must be shown on the UI thread, but the game calls this from its render
			// thread.
			activity.runOnUiThread {
				try {
					Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
				} catch (ex: Throwable) {
					Gdx.app.error("ANM", message, ex)
					FirebaseCrashlytics.getInstance().recordException(ex)
				}
			}
		} catch (ex: Throwable) {
			Gdx.app.error("ANM", message, ex)
			FirebaseCrashlytics.getInstance().recordException(ex)
		}
	}
}
