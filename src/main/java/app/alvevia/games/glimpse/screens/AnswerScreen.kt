/*
 * Shows the result of one answered question, then sends the player on to the next question, an
 * interstitial ad, a revive offer or game over. The init block builds every widget hidden or at
 * rest, and onShow fills in the values, starts the reveal animations and updates the current game
 * session. When the answer is right, onShow advances the session to the next level. When it is
 * wrong and the session allows it, onShow schedules a ReviveView. Taps are only handled once the
 * stage click listener is attached at the end of the "click to continue" animation. clickListener
 * then picks the next screen and disposes this one.
 */
package app.alvevia.games.glimpse.screens

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.AudioManager
import app.alvevia.games.glimpse.models.question.Question
import app.alvevia.games.glimpse.utils.ActionHelper
import app.alvevia.games.glimpse.utils.Constants
import app.alvevia.games.glimpse.utils.hwratio
import app.alvevia.games.glimpse.utils.setPositionCentered
import app.alvevia.games.glimpse.views.AnswerView
import app.alvevia.games.glimpse.views.ReviveView
import app.alvevia.games.glimpse.views.ValueView

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align

import kotlin.math.abs

/**
 * answer is the player's guess, checked against question.solution; remainingTime is only passed on
 * to session.advanceToNextLevel when the guess is correct.
 */
class AnswerScreen(game: Glimpse, val question: Question, val answer: Int, val remainingTime: Float) : BaseGameScreen(game), ReviveView.OnReviveViewActionListener {


    /**
     * Stays null unless the answer is wrong and session.canRevive() is true in onShow;
     * clickListener looks at its pending state before allowing game over.
     */
    private var reviveView: ReviveView? = null

    override fun getScreenName(): String = "AnswerScreen"

    private lateinit var levelView : ValueView
    private lateinit var pointsView : ValueView
    private lateinit var answerView : AnswerView
    private lateinit var correctAnswerView : AnswerView

    // correct if the answer lies within value ± threshold
    private var answerCorrect : Boolean = ((question.solution.value ?: 0) - (question.solution.threshold?:0) <= answer) && ((question.solution.value ?: 0) + (question.solution.threshold?:0) >= answer)
    private lateinit var clickToContinueGroup : Group

    /**
     * Order matters: placeAnswerView reads answerLabelGroup's position and placeCorrectAnswerView
     * reads answerView's, so the label, answer view and correct answer view must be placed in this
     * sequence.
     */
    init {
        placeLogoImage()
        placePointsView()
        placeLevelView()
        placeAnswerLabel()
        placeAnswerView()
        placeCorrectAnswerView()
        placeClickToContinueView()
        createDefaultGameMenu("game_menu_label_gameover")
        hideMenu(false)
    }

    private lateinit var answerLabelGroup : Group
    private lateinit var logoImage : Image

    /**
     * Picks the headline from the distance between the guess and the solution. Example with value
     * 50 and threshold 5: guess 50 gives diff 0 (correct), guess 55 gives diff 5 (stillright),
     * guess 52 gives diff 3 (almost), and guess 57 gives diff 7 (wrong).
     */
    private fun placeAnswerLabel() {

        val key: String
        val styleKey: String
        val diff = (abs(answer - (question.solution.value ?: 0)))
        when(diff) {
            0 -> {
                key = "answer_label_correct"
                styleKey = "fabadaApple150.ttf"
            }
            // A null threshold never equals diff. A threshold of 0 is already caught by the 0
            // branch above, so this branch only fires for a positive threshold matched exactly.
            question.solution.threshold -> {
                key = "answer_label_stillright"
                styleKey = "fabadaWhite150.ttf"
            }
            in 0..(question.solution.threshold ?: 0) -> {
                key = "answer_label_almost"
                styleKey = "fabadaWhite150.ttf"
            }
            else -> {
                key = "answer_label_wrong"
                styleKey = "fabadaCheery150.ttf"
            }
        }

        val label = Label(gameService.language.lang[key],gameService.fonts.getLabelStyle(styleKey))
        label.setOrigin(Align.center)
        label.setAlignment(Align.center, Align.center)
        answerLabelGroup = Group()
        answerLabelGroup.addActor(label)
        answerLabelGroup.setSize(label.width, label.height)
        answerLabelGroup.setOrigin(Align.bottom)
        // The group's top edge sits at 70% of the stage height, and the answer views below are
        // placed relative to it.
        answerLabelGroup.setPosition(stage.width / 2,stage.height * 0.7f, Align.top)
        stage.addActor(answerLabelGroup)

    }


    private fun placeAnswerView() {
        answerView = AnswerView()
        // Placed below answerLabelGroup, so answerLabelGroup must already be set when this runs.
        answerView.setPositionCentered(stage.width / 2, (answerLabelGroup.y - answerLabelGroup.height - answerView.originX - 150f), answerView.originX, 0f)
        answerView.setLabel(gameService.language.lang["game_answer_label"])
        stage.addActor(answerView)
    }


    private fun placeClickToContinueView() {
        val label = Label(gameService.language.lang["answer_click_to_continue"],gameService.fonts.getLabelStyle("fabadaWhite60.ttf"))
        label.setOrigin(Align.center)
        label.setAlignment(Align.center, Align.center)
        clickToContinueGroup = Group()
        clickToContinueGroup.addActor(label)
        clickToContinueGroup.setSize(label.width, label.height)
        clickToContinueGroup.setOrigin(Align.bottom)
        clickToContinueGroup.setPosition(stage.width / 2, 40f, Align.bottom)
        stage.addActor(clickToContinueGroup)

    }


    private fun placeCorrectAnswerView() {
        correctAnswerView = AnswerView()
        // Stacked 20 units below answerView using answerView's final y, so this must run after
        // placeAnswerView.
        correctAnswerView.setPositionCentered(stage.width / 2, answerView.y - correctAnswerView.height - 20 , correctAnswerView.originX, 0f)
        correctAnswerView.setLabel(gameService.language.lang["game_answer_label"])
        stage.addActor(correctAnswerView)
    }

    private fun placeLevelView() {
        levelView = ValueView()
        levelView.setPosition(stage.width * 0.75f, stage.height * 0.75f)
        levelView.setLabel(gameService.language.lang["game_levelview_label"])
        stage.addActor(levelView)
    }

    private fun placeLogoImage() {
        logoImage = Image(gameService.assets.get("glimpse_logo.png", Texture::class.java))
        // The logo is half the stage width wide, with its height scaled by hwratio(). It is then
        // shrunk to 0.75 about its centre, and the centre-based origin is used again when
        // positioning it.
        logoImage.setSize(stage.width / 2, stage.width / 2 * logoImage.hwratio())
        logoImage.setOrigin(logoImage.width / 2f, logoImage.height / 2f)
        logoImage.setScale(0.75f)
        logoImage.setPositionCentered(stage.width / 2, stage.height - logoImage.height + logoImage.originY - Constants.LOGO_PADDING_TOP, logoImage.originX, logoImage.originY)

        stage.addActor(logoImage)
    }

    private fun placePointsView() {

        pointsView = ValueView()

        pointsView.setPosition(stage.width * 0.25f, stage.height * 0.75f)
        pointsView.setLabel(gameService.language.lang["game_pointsview_label"])

        stage.addActor(pointsView)

    }

    override fun hide() {

    }

    /**
     * Does nothing when there is no current session, which leaves this screen in place.
     */
    fun goToGameOverScreen() {

        val session = gameService.sessionManager.currentGameSession
        if (session != null) {
            game.screen = session.getGameOverScreen(game)
            dispose()
        }
    }

    fun goToNextQuestionScreen() {

        //FIRST THING IS DECIDE WHETHER TO SHOW AD ON THIS ROUND
        val probability = game.remoteConfigManager.getDouble("level_interstitial_probability")
        Gdx.app.log("Answer", "Probability for interstitial:  "+probability)

        // randomBoolean returns true with the given chance; for example, a configured 0.25 sends
        // roughly one round in four to the interstitial, unless the user has removed ads.
        if(MathUtils.randomBoolean(probability.toFloat()) && !gameService.userManager.hasRemovedAds()) {
            game.screen = InterstitialScreen(game)
            dispose() //dispose for this answerscreen
        } else {
            val session = gameService.sessionManager.currentGameSession
            if (session != null) {
                val question = session.currentQuestion
                if(question != null) {
                    game.screen = session.getNextQuestionStartScreen(game, question)
                    dispose()
                } else {
                    Gdx.app.error("AnswerScreen", "COULDN'T START NEXT LEVEL BECAUSE THERE IS NO QUESTION! SHOW TO USER AND LOG")
                    gameService.game.nativeMessageManager.nativeToast(gameService.language.lang["toast_couldnt_start"])
                }
            }
        }

    }

    fun goToReviveScreen() {

        // postRunnable runs the block on the render thread before the next frame, so the screen
        // switch and dispose happen outside the revive view's button callback.
        Gdx.app.postRunnable {
            Gdx.app.log("AnswerScreen", "Going to revive Screen")
            game.screen = ReviveScreen(game, question)
            Gdx.app.log("AnswerScreen", "Disposing")
            dispose()
            Gdx.app.log("AnswerScreen", "Disposed")
        }
    }

    override fun onPreRender(delta: Float) {
    }

    override fun onPostRender(delta: Float) {

    }


    /**
     * Attached to the stage only after the continue prompt finishes scaling in, so earlier taps
     * are ignored. A correct answer moves on. A wrong one goes to game over unless a ReviveView
     * exists that is still invisible but has actions, which means its delayed reveal is still
     * queued.
     */
    val clickListener = object : ClickListener() {
        override fun clicked(event: InputEvent?, x: Float, y: Float) {
            super.clicked(event, x, y)
            Gdx.app.log("AnswerScreen", "Clicked")
            gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)
            if(answerCorrect) {
                goToNextQuestionScreen()
            } else if (reviveView?.let { !it.isVisible && it.hasActions() } != true) {
                // A revive offer that is still waiting to be shown comes before game over.
                goToGameOverScreen()
            }
        }
    }


    override fun onReviveWatchVideoButtonClicked() {
        // Clearing the stage removes its actors and the root listeners, including clickListener,
        // so no tap can reach game over while the deferred switch to ReviveScreen is pending.
        stage.clear()
        goToReviveScreen()
    }

    override fun onShow() {

        //set answer
        answerView.setValue(answer.toString())
        //set answer label
        correctAnswerView.setLabel(gameService.language.lang["answer_label_correct_solution"])
        //set correct answer and tolerance
        correctAnswerView.setValue(question.solution.value?.toString()?:"0")
        // Shows the tolerance as "±threshold", falling back to ±0 when the question has no
        // threshold.
        correctAnswerView.setTolerance("${gameService.language.lang["game_answer_tolerance"]} ±${question.solution.threshold?:0}")


        //animate answerview to visible after short delay
        answerView.addAction(Actions.sequence(Actions.scaleTo(0f, 0f), Actions.delay(0.7f), Actions.scaleTo(1f, 1f, 0.4f, Interpolation.exp10)))
        correctAnswerView.addAction(Actions.sequence(Actions.scaleTo(0f, 0f), Actions.delay(0.7f), Actions.scaleTo(1f, 1f, 0.4f, Interpolation.exp10)))
        // scaleTo(0,0) hides the prompt at once and it then grows in over 0.4s. Only after that
        // does the run action attach clickListener.
        clickToContinueGroup.addAction(Actions.sequence(Actions.scaleTo(0f, 0f),  Actions.scaleTo(1f, 1f, 0.4f, Interpolation.exp10), ActionHelper.run {
            stage.addListener(clickListener)
        }))
        answerLabelGroup.addAction(Actions.sequence(Actions.scaleTo(0f, 0f),  Actions.scaleTo(1f, 1f, 0.4f, Interpolation.exp10)))

        val session = gameService.sessionManager.currentGameSession
        if(session != null) {

            // Level and points are read before advanceToNextLevel changes them, so the views show
            // the old values first and then count up to the new ones.
            val level = session.currentLevel
            val points = session.currentPoints
            levelView.setValue("$level")
            pointsView.setValue("$points")

            if(answerCorrect) {

                // This mutates the session, so session.currentLevel and session.currentPoints read
                // inside the delayed actions below return the advanced values.
                session.advanceToNextLevel(answer, remainingTime)

                levelView.addAction(Actions.delay(1f, ActionHelper.run {
                    levelView.animateValue(level, session.currentLevel, 1f)
                }))
                pointsView.addAction(Actions.delay(1f, ActionHelper.run {
                    pointsView.animateValue(points, session.currentPoints, 1f)
                }))
                gameService.audioManager.playSound(AudioManager.SoundEffect.CORRECT)
            } else {
                gameService.audioManager.playSound(AudioManager.SoundEffect.WRONG)
                if(session.canRevive()) {
                    reviveView = ReviveView(this)

                    reviveView?.setSize(stage.width, stage.height)
                    stage.addActor(reviveView)
                    reviveView?.hideView(false)
                    // The view is added hidden, then revealed after 1.5s with its countdown
                    // started. During that delay, hasActions() is true while the view is
                    // invisible, and clickListener uses exactly that to hold back game over.
                    reviveView?.addAction(Actions.delay(1.5f, ActionHelper.run {
                        reviveView?.hideView(false)
                        reviveView?.showView(animate = true)
                        reviveView?.startCountdown()
                    }))
                }
            }

        }

    }


}
