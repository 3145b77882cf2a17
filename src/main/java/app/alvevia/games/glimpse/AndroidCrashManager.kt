package app.alvevia.games.glimpse

import app.alvevia.games.glimpse.adapters.CrashManager
import com.google.firebase.crashlytics.c_2

class AndroidCrashManager : CrashManager {


    override fun logManagedException(e: Throwable) {
        c_2.a().d(e)
    }

    /**
     * The name goes out twice: paired with "screen_name", and joined into one string.
     */
    override fun setScreenName(name: String) {
        c_2.a().e("screen_name", name)
        c_2.a().c("screen_name $name")
    }
}
