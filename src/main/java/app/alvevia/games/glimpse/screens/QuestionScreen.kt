/*
 * Shows the intro before a question: the logo, the task view, the current level and points, and a
 * play button. The constructor builds every view up front. onShow then plays the entry animations,
 * fills the task view with the question and the counters from the current game session, and
 * requests two ads. Pressing play runs an exit animation that moves the counters up beside the
 * logo and the task view down to the bottom. It then switches to QuestionTaskScreen and disposes
 * this screen.
 */
package app.alvevia.games.glimpse.screens

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.AudioManager
import app.alvevia.games.glimpse.models.question.Question
import app.alvevia.games.glimpse.utils.ActionHelper
import app.alvevia.games.glimpse.utils.Constants
import app.alvevia.games.glimpse.utils.hwratio
import app.alvevia.games.glimpse.utils.setPositionCentered
import app.alvevia.games.glimpse.views.TaskView
import app.alvevia.games.glimpse.views.ValueView

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Button
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
import com.badlogic.gdx.utils.Align

class QuestionScreen(game: Glimpse, val question: Question) : BaseGameScreen(game) {

  private lateinit var taskView: TaskView
  private lateinit var pointsView: ValueView
  private lateinit var levelView: ValueView
  private lateinit var logoImage: Image
  private lateinit var playButton: Button
  private lateinit var questionLabel: Label

  /**
   * Order matters: placeQuestionLabel reads taskView.top, so placeTaskView must run first, and
   * every lateinit view must be assigned here before onShow or a click touches it.
   */
  init {
    Gdx.app.log("QuestionScreen", "init")
    placeLogoImage()
    placePlayButton()
    placeTaskView()
    placeQuestionLabel()
    placePointsView()
    placeLevelView()
    createDefaultGameMenu("game_menu_label_gameover")
    hideMenu(false)
    addMenuButton()
  }

  private fun goToQuestionTaskScreen(question: Question) {
    Gdx.app.log("Load", "Going to question screen")
    hideMenu(true)
    menuButton?.let {
      it.addAction(Actions.fadeOut(0.15f))
    }
    // The play button is disabled first so it cannot be pressed again during the roughly 0.5 s
    // transition.
    playButton.isDisabled = true
    playButton.addAction(Actions.fadeOut(0.1f))
    questionLabel.addAction(Actions.fadeOut(0.1f))
    // Both counters end at the same height, which is taken from pointsView's size and sits 15
    // units below the logo padding, at 15% and 85% of the stage width.
    pointsView.addAction(Actions.moveToAligned(stage.width * 0.15f, stage.height - pointsView.height + pointsView.originY - Constants.LOGO_PADDING_TOP - 15f, Align.bottom, 0.4f))
    levelView.addAction(Actions.moveToAligned(stage.width * 0.85f, stage.height - pointsView.height + pointsView.originY - Constants.LOGO_PADDING_TOP - 15f, Align.bottom, 0.4f))
    // Clearing first drops any scale action still running from onShow, so that action does not act
    // on the view while it moves.
    taskView.clearActions()
    // The move takes 0.4 s, and the switch waits another 0.1 s, so the counters, which also move
    // for 0.4 s, have arrived before the new screen is set.
    taskView.addAction(Actions.sequence(Actions.moveToAligned(stage.width / 2f, 40f + taskView.originY, Align.center, 0.4f),
        Actions.delay(0.1f, ActionHelper.run {
          game.setScreen(QuestionTaskScreen(game, question))
          this@QuestionScreen.dispose()
          Gdx.app.log("Load", "Called Going to question screen")
        })))
  }

  override fun onShow() {
    Gdx.app.log("QuestionScreen", "onShow")
    // Each view starts at zero scale or zero alpha and grows to full over 0.4 s with exp10 easing.
    taskView.addAction(Actions.sequence(Actions.scaleTo(0f, 0f), Actions.scaleTo(1f, 1f, 0.4f, Interpolation.exp10)))
    questionLabel.addAction(Actions.sequence(Actions.alpha(0f), Actions.alpha(1f, 0.4f, Interpolation.exp10)))
    pointsView.addAction(Actions.sequence(Actions.scaleTo(0f, 0f), Actions.scaleTo(1f, 1f, 0.4f, Interpolation.exp10)))
    levelView.addAction(Actions.sequence(Actions.scaleTo(0f, 0f), Actions.scaleTo(1f, 1f, 0.4f, Interpolation.exp10)))
    playButton.addAction(Actions.sequence(Actions.alpha(0f), Actions.alpha(1f, 0.4f, Interpolation.exp10)))
    taskView.setQuestion(question)
    game.adManager.loadAd("level_interstitial")
    game.adManager.loadAd("revive_advert")
    // Without a current session, the counters keep whatever ValueView shows by default.
    gameService.sessionManager.currentGameSession?.let {
      levelView.setValue(it.currentLevel.toString())
      pointsView.setValue(it.currentPoints.toString())
    }
  }

  override fun hide() {

  }

  override fun onPreRender(delta: Float) {

  }

  override fun onPostRender(delta: Float) {
  }

  override fun getScreenName(): String {
    return "QuestionScreen"
  }

  private fun placeLevelView() {
    levelView = ValueView().apply {
      // Level sits at 75% of the width and points at 25%, both at three quarters of the height,
      // until the play transition moves them.
      setPosition(this@QuestionScreen.stage.width * 0.75f, this@QuestionScreen.stage.height * 0.75f)
      setLabel(gameService.language.lang["game_levelview_label"])
    }
    stage.addActor(levelView)
  }

  private fun placeLogoImage() {
    logoImage = Image(gameService.assets.get("glimpse_logo.png", Texture::class.java))
    logoImage.let {
      it.setSize(stage.width / 2, stage.width / 2 * it.hwratio())
      it.setOrigin(it.width / 2, it.height / 2)
      // The logo is scaled to 0.75, the scale LoadScreen's logo ends at, and this screen does not
      // animate it.
      it.setScale(0.75f)
      it.setPositionCentered(stage.width / 2, stage.height - it.height + it.originY - Constants.LOGO_PADDING_TOP, it.originX,
          it.originY)
    }
    stage.addActor(logoImage)
  }

  private fun placePlayButton() {
    playButton = TextButton(gameService.language.lang["button_question_start"],
        gameService.ui.textButtonStyle)
    playButton.let {
      it.setSize(1000f, 200f)
      // Align.bottom puts originY at 0, so the y passed below comes to 40.
      it.setOrigin(Align.bottom)
      it.setPositionCentered(stage.width / 2, it.originY + 40, it
          .originX,
          it.originY)
      it.addListener(object : ChangeListener() {
        override fun changed(event: ChangeEvent, actor: Actor) {
          Gdx.app.log("Menu", "Play button clicked")
          gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)
          goToQuestionTaskScreen(question)
        }
      })
    }
    stage.addActor(playButton)
  }

  private fun placePointsView() {
    pointsView = ValueView().apply {
      setPosition(this@QuestionScreen.stage.width * 0.25f, this@QuestionScreen.stage.height * 0.75f)
      setLabel(gameService.language.lang["game_pointsview_label"])
    }
    stage.addActor(pointsView)
  }

  private fun placeQuestionLabel() {
    questionLabel = Label(gameService.language.lang["game_question_label"],
        gameService.fonts.getLabelStyle("fabadaWhite60.ttf")).apply {
      setAlignment(Align.center)
      setOrigin(Align.center)
      // The label is placed 10 units above the task view's top edge, which is why taskView must
      // already exist.
      setPositionCentered(this@QuestionScreen.stage.width / 2f, taskView.top + 10 + originY, originX,
          originY)
    }
    stage.addActor(questionLabel)
  }

  private fun placeTaskView() {
    // Height is the smaller of TASKVIEW_HEIGHT and bottomHeight minus 80, so with a bottomHeight
    // of 500 the view is at most 420 tall.
    taskView = TaskView(Math.min(Constants.TASKVIEW_HEIGHT, bottomHeight - 80f)).apply {
      setOrigin(width / 2, height / 2)
      setPositionCentered(this@QuestionScreen.stage.width / 2f, this@QuestionScreen.stage.height / 2, originX, originY)
    }
    stage.addActor(taskView)
  }

}
