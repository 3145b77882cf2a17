/*
 * Root libGDX Game that holds the platform adapters. Construction records the release flag and
 * binds one GameService in the shared ktx Context. create() sets up the Firebase bridge, raises
 * the log threshold in release builds, then injects and initializes GameService before showing
 * LoadScreen. dispose() undoes this: it disposes GameService, empties and disposes the context,
 * and releases billing. The context and the flag are companion state, so a later Glimpse in the
 * same process reuses them.
 */
package app.alvevia.games.glimpse

import app.alvevia.games.glimpse.adapters.AdManager
import app.alvevia.games.glimpse.adapters.AppSettings
import app.alvevia.games.glimpse.adapters.CrashManager
import app.alvevia.games.glimpse.adapters.FirebaseManager
import app.alvevia.games.glimpse.adapters.NativeMessageManager
import app.alvevia.games.glimpse.adapters.RemoteConfigManager
import app.alvevia.games.glimpse.adapters.UrlManager
import app.alvevia.games.glimpse.base.GameService
import app.alvevia.games.glimpse.screens.LoadScreen

import com.badlogic.gdx.Application
import com.badlogic.gdx.Game
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.pay.PurchaseManager

import ktx.inject.Context

import pl.mk5.gdx.fireapp.GdxFIRApp
import pl.mk5.gdx.fireapp.GdxFIRLogger

class Glimpse(
		val appSettings: AppSettings,
		val adManager: AdManager,
		val remoteConfigManager: RemoteConfigManager,
		val purchaseManager: PurchaseManager,
		val urlManager: UrlManager,
		val nativeMessageManager: NativeMessageManager,
		val crashManager: CrashManager,
		val firebaseManager: FirebaseManager
) : Game() {
	private lateinit var gameService: GameService

	init {
		isRelease = appSettings.releaseMode
		initDi()
	}

	private fun initDi() {
		// The context lives in the companion and outlives this instance; the check keeps a second
		// Glimpse from binding GameService twice.
		if (!context.contains(GameService::class.java)) {
			context.bindSingleton(GameService(this))
		}
	}

	override fun create() {
		GdxFIRApp.inst().configure()
		GdxFIRLogger.setEnabled(true)

		if (Glimpse.isReleaseMode()) {
			// Release builds log errors only; debug builds keep the backend's default level.
			Gdx.app.setLogLevel(Application.LOG_ERROR)
		}
		gameService = context.inject()
		gameService.initialize()
		setScreen(LoadScreen(this))
	}

	override fun dispose() {
		gameService.dispose()
		// Clearing the bindings lets a later Glimpse pass the contains check and bind a fresh
		// GameService.
		context.clear()
		context.dispose()
		purchaseManager.dispose()
		super.dispose()
	}

	companion object {
		val context = Context()

		private var isRelease = false

		fun isReleaseMode(): Boolean {
			return isRelease
		}
	}
}
