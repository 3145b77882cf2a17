/*
 * Stand-in for gdx-fireapp's GdxFIRAnalytics (pl.mk5.gdx-fireapp:gdx-fireapp-android), which hands
 * on to Firebase Analytics: there is no server, so what is reported goes to the Android log under
 * the tag "GdxFIRAnalytics".
 */
package pl.mk5.gdx.fireapp

import android.util.Log

class GdxFIRAnalytics private constructor() {
    fun logEvent(name: String, params: Map<String, String>) {
        Log.i(TAG, "Event $name $params")
    }

    fun setUserProperty(name: String, value: String) {
        Log.i(TAG, "User property $name = $value")
    }

    companion object {
        private const val TAG = "GdxFIRAnalytics"
        private val instance = GdxFIRAnalytics()

        @JvmStatic
        fun instance(): GdxFIRAnalytics = instance
    }
}
