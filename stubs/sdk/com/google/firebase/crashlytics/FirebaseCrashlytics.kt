/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): there is no
 * server, so what is reported goes to the Android log under the tag "FirebaseCrashlytics".
 */
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    fun recordException(throwable: Throwable) {
        Log.w(TAG, "Recorded exception", throwable)
    }

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun setCustomKey(key: String, value: String) {
        Log.i(TAG, "Custom key $key = $value")
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
