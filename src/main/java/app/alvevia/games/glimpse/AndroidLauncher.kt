/*
 * Android entry activity that builds the platform services, passes them to the libGDX game and
 * starts it. The managers are created as fields along with the activity. onCreate then sets up
 * rendering, initializes the ad and remote config managers and creates the billing manager. It
 * packs the test-loop flag and version info into AppSettings and hands everything to Glimpse
 * through initialize(). Later callbacks keep the window immersive and pass activity results to the
 * Firebase manager.
 */
package app.alvevia.games.glimpse

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View

import androidx.core.content.pm.PackageInfoCompat

import app.alvevia.games.glimpse.adapters.AppSettings
import app.alvevia.games.glimpse.adapters.NativeMessageManager
import app.alvevia.games.glimpse.adapters.UrlManager
import app.alvevia.games.glimpse.utils.HashUtils

import com.badlogic.gdx.backends.android.AndroidApplication
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class AndroidLauncher : AndroidApplication() {
	/**
	 * These managers get the activity reference when the activity object is constructed; ads and
	 * remote config only start their work later, through initialize() in onCreate.
	 */
	private val adManager = AndroidAdManager(this)
	private val remoteConfigManager = AndroidRemoteConfigManager(this)
	private val urlManager: UrlManager = AndroidUrlManager(this)
	private val nativeMessageManager: NativeMessageManager = AndroidNativeMessageManager(this)
	private val crashManager = AndroidCrashManager()
	private val firebaseManager = AndroidFirebaseManager(this)

	/**
	 * Created in onCreate because billing is built from the live activity; reading it before
	 * onCreate throws UninitializedPropertyAccessException.
	 */
	private lateinit var purchaseManager: PurchaseManagerGoogleBilling

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Four samples asks for 4x multisample antialiasing. Immersive mode also hides the
		// navigation bar. With the wakelock off, the screen may dim and sleep under the normal
		// system timeout.
		val config = AndroidApplicationConfiguration().apply {
			numSamples = 4
			hideStatusBar = true
			useImmersiveMode = true
			useWakelock = false
		}

		// Both are initialized before Glimpse is built, so the remote config fetch is already
		// running when the game starts.
		adManager.initialize()
		remoteConfigManager.initialize()
		purchaseManager = PurchaseManagerGoogleBilling(this)

		// A Firebase Test Lab game-loop launch sets the testLoop flag to true; every other launch
		// sets it false.
		val testLoop = if (intent.action == "com.google.intent.action.TEST_LOOP") {
			intent.getIntExtra("scenario", 0)
			true
		} else false

		// first is the numeric version code as a Long, second is the version name string.
		val versionCodeAndName = getAppVersion()
		val settings = AppSettings(
				BuildConfig.RELEASE_MODE,
				versionCodeAndName.first,
				versionCodeAndName.second,
				testLoop
		)
		// Glimpse's init block sets the release flag and binds GameService while it is constructed
		// here; initialize() starts the backend, which calls create() later.
		val glimpse = Glimpse(settings, adManager, remoteConfigManager, purchaseManager, urlManager, nativeMessageManager, crashManager, firebaseManager)
		initialize(glimpse, config)
	}

	/**
	 * The system bars come back when the window loses focus, for example under a dialog or the
	 * notification shade, so the flags are set again each time focus returns. IMMERSIVE_STICKY
	 * hides the bars again on its own after the user swipes them in.
	 */
	override fun onWindowFocusChanged(hasFocus: Boolean) {
		super.onWindowFocusChanged(hasFocus)
		if (hasFocus) {
			@Suppress("DEPRECATION")
			window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
					View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
					View.SYSTEM_UI_FLAG_FULLSCREEN or
					View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
		}
	}

	/**
	 * Every result goes, unfiltered, to the Firebase manager after the backend has handled it.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		firebaseManager.onActivityResult(requestCode, resultCode, data)
	}

	/**
	 * PackageInfoCompat gives longVersionCode on API 28 and above and the int versionCode below
	 * that. The !! throws if the manifest declares no versionName.
	 */
	private fun getAppVersion(): Pair<Long, String> {
		val packageInfo = packageManager.getPackageInfo(packageName, 0)
		return PackageInfoCompat.getLongVersionCode(packageInfo) to packageInfo.versionName!!
	}

	private fun getSignature() {
		try {
			val packageInfo = packageManager.getPackageInfo(
					"app.alvevia.games.glimpse",
					PackageManager.GET_SIGNATURES)

			for (signature in packageInfo.signatures!!) {
				val md: MessageDigest = MessageDigest.getInstance("SHA")
				md.update(signature.toByteArray())
				Log.e("hash sha", HashUtils.sha1(signature.toCharsString()))
				Log.e("hash", String(Base64.encode(md.digest(), 0)))
			}
		} catch (e: PackageManager.NameNotFoundException) {
			Log.e("name not found", e.toString())
		} catch (e: NoSuchAlgorithmException) {
			Log.e("no such an algorithm", e.toString())
		} catch (e: Exception) {
			Log.e("exception", e.toString())
		}
	}

	private fun getSigningConfig() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			try {
				val packageInfo = packageManager.getPackageInfo(
						"app.alvevia.games.glimpse",
						PackageManager.GET_SIGNING_CERTIFICATES)
				val signingInfo = packageInfo.signingInfo!!

				for (signature in signingInfo.apkContentsSigners) {
					val md: MessageDigest = MessageDigest.getInstance("SHA")
					md.update(signature.toByteArray())
					Log.e("hash sha", HashUtils.sha1(signature.toCharsString())) //with use of HashUtils
					Log.e("hash", String(Base64.encode(md.digest(), 0)))
				}

				for (signature in signingInfo.signingCertificateHistory) {
					val md: MessageDigest = MessageDigest.getInstance("SHA")
					md.update(signature.toByteArray())
					Log.e("hash hist sha", HashUtils.sha1(signature.toCharsString()))
					Log.e("hash hist", String(Base64.encode(md.digest(), 0)))
				}
			} catch (e: PackageManager.NameNotFoundException) {
				Log.e("name not found", e.toString())
			} catch (e: NoSuchAlgorithmException) {
				Log.e("no such an algorithm", e.toString())
			} catch (e: Exception) {
				Log.e("exception", e.toString())
			}
		}
	}
}
