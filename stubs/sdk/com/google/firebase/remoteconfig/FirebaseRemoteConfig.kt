/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): FirebaseRemoteConfig
 * and FirebaseRemoteConfigSettings. There is no server to fetch from, so the values are the
 * defaults from the XML resource; fetchAndActivate completes with false (nothing new activated).
 * The real SDK gets the application context from its content provider; here it is the process's
 * application (ActivityThread.currentApplication).
 */
package com.google.firebase.remoteconfig

import android.app.ActivityThread
import com.google.android.gms.tasks.Task
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var minimumFetchIntervalInSeconds = 43200L

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder {
            minimumFetchIntervalInSeconds = seconds
            return this
        }

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()

    /** The settings only steer fetching, which never happens here. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Task(null)

    /** Replaces the defaults with an XML resource's: a defaultsMap of entries with a key and a value. */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        defaults.clear()
        val parser = ActivityThread.currentApplication().resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text
                    "value" -> value = parser.text
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry" && key != null) {
                        defaults[key] = value ?: ""
                        key = null
                        value = null
                    }
                    tag = null
                }
            }
        }
        parser.close()
        return Task(null)
    }

    /** No server: nothing is fetched, so nothing new is activated. */
    fun fetchAndActivate(): Task<Boolean> = Task(false)

    fun getString(key: String): String = defaults[key] ?: ""

    fun getDouble(key: String): Double = defaults[key]?.toDoubleOrNull() ?: 0.0

    fun getBoolean(key: String): Boolean = defaults[key]?.lowercase() in TRUE_VALUES

    companion object {
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
