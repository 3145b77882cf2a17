/*
 * Sends handled exceptions and the current screen name to Firebase Crashlytics. The screen name is
 * stored as a custom key, which each call overwrites, and is also added to the log.
 */
package app.alvevia.games.glimpse

import app.alvevia.games.glimpse.adapters.CrashManager
import com.google.firebase.crashlytics.FirebaseCrashlytics

class AndroidCrashManager : CrashManager {


    override fun logManagedException(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    override fun setScreenName(name: String) {
        FirebaseCrashlytics.getInstance().setCustomKey("screen_name", name)
        FirebaseCrashlytics.getInstance().log("screen_name $name")
    }
}
