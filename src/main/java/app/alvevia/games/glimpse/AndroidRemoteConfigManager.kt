/*
 * Firebase Remote Config behind the game's adapter interface. initialize() must run first, because
 * every getter reads the lateinit instance. Until a fetch is activated, getters return values from
 * the bundled XML defaults. Only one fetch runs, at initialize(); fetched values take effect once
 * it completes successfully.
 */
package app.alvevia.games.glimpse

import android.app.Activity

import app.alvevia.games.glimpse.adapters.RemoteConfigManager

import com.badlogic.gdx.Gdx
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class AndroidRemoteConfigManager(private val activity: Activity) : RemoteConfigManager {
	private lateinit var remoteConfig: FirebaseRemoteConfig

	override fun initialize() {
		remoteConfig = FirebaseRemoteConfig.getInstance()

		val configSettings = FirebaseRemoteConfigSettings.Builder()
				.setMinimumFetchIntervalInSeconds(30)
				.build()
		remoteConfig.setConfigSettingsAsync(configSettings)
		remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
		remoteConfig.fetchAndActivate()
				.addOnCompleteListener(activity) { task ->
					if (task.isSuccessful) {
						val value = task.result
						Gdx.app.log("AndroidRemoteConfig", "Config params updated: $value")
					} else {
						FirebaseCrashlytics.getInstance().log("Couldn't load remote config")
						task.exception?.let { ex ->
							FirebaseCrashlytics.getInstance().recordException(ex)
						}
					}
				}
	}

	override fun getDouble(name: String): Double = remoteConfig.getDouble(name)

	override fun getBoolean(name: String): Boolean = remoteConfig.getBoolean(name)

	override fun getString(name: String): String = remoteConfig.getString(name)
}
