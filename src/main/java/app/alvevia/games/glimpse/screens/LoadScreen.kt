/*
 * Drives a two-phase startup load. Each frame onPreRender lets gameService.assets load for about
 * the frame's time in milliseconds. When a phase reports done, it branches on
 * gameService.loadingState. After the loading images it builds the logo, icon and progress bar and
 * queues the main assets. After the main assets it plays an exit animation whose last step picks
 * the next screen from the remote minimum version, while the progress bar's width follows
 * assets.progress until then.
 */
package app.alvevia.games.glimpse.screens

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.GameService
import app.alvevia.games.glimpse.utils.ActionHelper
import app.alvevia.games.glimpse.utils.Constants
import app.alvevia.games.glimpse.utils.hwratio
import app.alvevia.games.glimpse.utils.setPositionCentered

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.NinePatch
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image

class LoadScreen(game: Glimpse) : BaseGameScreen(game) {

  /**
   * These stay null until the first phase ends, because their textures come from that phase; the
   * let blocks skip them before then.
   */
  private var iconImage: Image? = null
  private var logoImage: Image? = null
  private var progressBarImage: Image? = null
  private val ANIMATION_DURATION_FADE = 0.5f
  private val FINISH_ANIMATION_DURATION = 0.5f
  private val FINISH_ANIMATION_DELAY = 1.5f

  override fun onShow() {
    gameService.loadLoadingImages()
  }

  override fun onPreRender(delta: Float) {
    // Load some, will return true if done loading
    val doneLoading: Boolean = gameService.assets.update((delta * 1000).toInt())
    if (doneLoading) {
      if (gameService.loadingState == GameService.LoadingState.LOADIMAGES) {
        finishedLoadingLogoImage()
      } else if (gameService.loadingState == GameService.LoadingState.ASSETS) {
        finishedLoadingAssets()
      }
    }
    progressBarImage?.let {
      // Width is half the stage times progress: at progress 0.5 on a 1080-wide stage the bar is
      // 270 wide, reaching 540 when done; the origin is put on the left edge and passed as the
      // anchor at a quarter of the stage width, so the bar grows to the right.
      it.setSize(gameService.assets.progress * 0.5f * stage.width, 18f)
      it.setOrigin(0f, it.height / 2)
      it.setPositionCentered(stage.width * 0.25f, stage.height * 0.25f, it.originX, it.originY)
    }
  }

  override fun onPostRender(delta: Float) {
  }

  override fun onBackButtonPressed(): Boolean {
    // Back on this screen quits the app instead of going anywhere.
    Gdx.app.exit()
    return true
  }

  override fun getScreenName(): String {
    return "LoadScreen"
  }

  override fun hide() {
    Gdx.app.log("Load", "Hide")
  }

  /**
   * Order matters: the three images need textures from the finished first phase, and loadAssets
   * starts the second phase after they are on the stage.
   */
  private fun finishedLoadingLogoImage() {
    gameService.finishedLoadingLoadImages()
    placeLogoImage()
    placeIconImage()
    placeProgressImage()
    gameService.loadAssets()
  }

  /**
   * The bar fades over 0.5 s at once, the icon waits 1.5 s and then shrinks to nothing in 0.25 s,
   * and the logo waits 1.5 s and then moves up while scaling to 0.75 over 0.5 s, so goToNextScreen
   * runs about 2 s after loading ends.
   */
  private fun finishedLoadingAssets() {
    gameService.finishedLoadingAssets()
    progressBarImage?.let {
      it.addAction(Actions.alpha(0f, ANIMATION_DURATION_FADE))
    }
    iconImage?.let {
      it.addAction(Actions.delay(FINISH_ANIMATION_DELAY,
          Actions.scaleTo(0f, 0f, FINISH_ANIMATION_DURATION / 2)))
    }
    logoImage?.let {
      it.addAction(Actions.sequence(
          Actions.delay(FINISH_ANIMATION_DELAY), Actions.parallel(
          Actions.moveTo(stage.width / 2 - it.originX, stage.height - it.height - Constants.LOGO_PADDING_TOP,
              FINISH_ANIMATION_DURATION,
              Interpolation.pow2),
          Actions.scaleTo(0.75f, 0.75f, FINISH_ANIMATION_DURATION)),
          ActionHelper.run { goToNextScreen() }))
    }
  }

  private fun goToNextScreen() {
    // A missing or non-numeric app_minimum_version becomes 0 and so never exceeds a non-negative
    // versionCode; a remote value of 42 against versionCode 41 leads to AppIsOutdatedScreen, which
    // also skips the audio setup below.
    if ((game.remoteConfigManager.getString("app_minimum_version").toLongOrNull() ?: 0L) > game.appSettings.versionCode) {
      Gdx.app.error(getScreenName(), "App is too old! Blocking access! Remote: "
          + game.remoteConfigManager.getString("app_minimum_version") + " Settings: "
          + game.appSettings.versionCode)
      game.screen = AppIsOutdatedScreen(game)
      dispose()
    } else {
      Gdx.app.log("Load", "Going to login screen")
      game.screen = LoginScreen(game)
      dispose()
      // Music and sounds are set up only on the path to LoginScreen, after this screen is
      // disposed.
      gameService.audioManager.initMusicLoop()
      gameService.audioManager.initSounds()
    }
  }

  private fun placeIconImage() {
    iconImage = Image(
        gameService.assets.get("app_icon.png", Texture::class.java))
    iconImage?.let {
      // The icon is half the stage wide with its height scaled by hwratio, and the center origin
      // lets the later scaleTo shrink it in place.
      it.setSize(stage.width / 2, stage.width / 2 * it.hwratio())
      it.setOrigin(it.width / 2, it.height / 2)
      it.setPositionCentered(stage.width / 2, stage.height / 2,
          it.originX, it.originY)
      // It starts fully transparent and fades in over ANIMATION_DURATION_FADE, as the logo and the
      // bar do.
      it.addAction(Actions.sequence(Actions.alpha(0f),
          Actions.alpha(1f, ANIMATION_DURATION_FADE)))
    }
    stage.addActor(iconImage)
  }

  private fun placeLogoImage() {
    logoImage = Image(
        gameService.assets.get("glimpse_logo.png", Texture::class.java))
    logoImage?.let {
      it.setSize(stage.width / 2, stage.width / 2 * it.hwratio())
      it.setOrigin(it.width / 2, it.height / 2)
      // The logo sits at three quarters of the stage height, above the centered icon.
      it.setPositionCentered(stage.width / 2, stage.height * 0.75f, it.originX, it.originY)
      it.addAction(Actions.sequence(Actions.alpha(0f),
          Actions.alpha(1f, ANIMATION_DURATION_FADE)))
    }
    stage.addActor(logoImage)
  }

  private fun placeProgressImage() {
    val progressPatch = NinePatch(gameService.assets.get("progressbar_ninepatch.9.png",
        Texture::class.java), 8, 8, 8, 8)
    progressBarImage = Image(progressPatch)
    progressBarImage?.let {
      // The bar starts as an 18 by 18 square, and onPreRender resizes it every frame from the load
      // progress.
      it.setSize(18f, 18f)
      it.setOrigin(it.width / 2, it.height / 2)
      it.setPositionCentered(stage.width * 0.25f, stage.height * 0.25f, it.originX,
          it.originY)
      it.addAction(Actions.sequence(Actions.alpha(0f),
          Actions.alpha(1f, ANIMATION_DURATION_FADE)))
    }
    stage.addActor(progressBarImage)
  }
}
