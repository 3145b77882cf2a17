/*
 * Runs the timed answering step for one question: the player picks a number on a seek bar while a
 * countdown runs, and that number is handed to AnswerScreen. The constructor lays out the views.
 * onShow sets the seek bar range, a midpoint starting value and the timer, and onPreRender counts
 * the timer down each frame. Either the timer running out or a tap on the continue button leads to
 * performFinish, which animates the views away and then switches screens. isFinished blocks later
 * seek bar changes once finishing has begun, and pause and resume take paused wall-clock time off
 * the timer.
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
import app.alvevia.games.glimpse.views.GameDurationView
import app.alvevia.games.glimpse.views.SolutionSeekBar
import app.alvevia.games.glimpse.views.TaskView
import app.alvevia.games.glimpse.views.ValueView

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
import com.badlogic.gdx.utils.Align

import kotlin.math.min

/**
 * The screen registers itself as the seek bar's listener, so every seek bar move arrives in
 * onValueChanged.
 */
class SolutionScreen(game: Glimpse, val question: Question) : BaseGameScreen(game), SolutionSeekBar.OnValueChangedListener {
    private lateinit var continueButton: TextButton
    /**
     * Seconds left to answer. It is set in onShow, reduced each frame and after a pause, and
     * passed on to AnswerScreen.
     */
    private var remainingTime = 0F
    private var isFinished = false
    /**
     * Set only by onPreRender, so the timeout schedules performFinish once. isFinished is the
     * separate flag that performFinish sets itself.
     */
    private var complete = false
    private var currentValue = 0
    /**
     * Guards showContinueButton, so the fade-in and the click listener are added only once.
     */
    private var continueButtonVisible = false
    /**
     * Wall-clock milliseconds at the last pause; null until the first pause.
     */
    private var pauseTime: Long? = null

    private lateinit var seekBar: SolutionSeekBar
    private lateinit var answerView: AnswerView
    private lateinit var levelView: ValueView
    private lateinit var pointsView: ValueView
    private lateinit var solutionDurationView: GameDurationView
    private lateinit var logoImage: Image
    private lateinit var taskView: TaskView

    /**
     * Order matters here: the seek bar is placed from taskView.height, the continue button from
     * seekBar.y, and the duration view from pointsView.y.
     */
    init {
        placeLogoImage()
        placeTaskView()
        placePointsView()
        placeLevelView()
        placeGameDurationView()
        placeAnswerView()
        placeSolutionSeekbarView()
        placeContinueButton()

        taskView.setQuestion(question)
        solutionDurationView.startGame(question.solution.solutionDuration ?: 0F)
        createDefaultGameMenu("game_menu_label_running")
        hideMenu(false)
    }

    private fun goToAnswerScreen() {
        Gdx.app.error(getScreenName(), "Going to answer screen")
        // The chosen value and the leftover time go to the next screen, and this screen is
        // disposed right after the switch.
        game.screen = AnswerScreen(game, question, currentValue, remainingTime)
        dispose()
    }

    /**
     * Shrinks or moves every view over 0.4 seconds, then switches screens once the duration view's
     * own animation and a further 0.1 second delay have run.
     */
    fun performFinish() {
        isFinished = true

        answerView.addAction(Actions.scaleTo(0F, 0F, 0.4F, Interpolation.exp10))
        taskView.clearActions()
        taskView.addAction(Actions.scaleTo(0F, 0F, 0.4F, Interpolation.exp10))
        // Dropping the listeners means a second tap during the animation cannot start another
        // finish.
        continueButton.clearListeners()
        continueButton.addAction(Actions.alpha(0F, 0.4F, Interpolation.exp10))
        pointsView.addAction(Actions.moveToAligned(stage.width * 0.25F, stage.height * 0.75F, Align.bottom, 0.4F))
        levelView.addAction(Actions.moveToAligned(stage.width * 0.75F, stage.height * 0.75F, Align.bottom, 0.4F))
        // Disabling the seek bar goes together with isFinished, so the value sent on is the one
        // held at this moment.
        seekBar.setEnabled(false)
        seekBar.addAction(Actions.scaleTo(0F, 0F, 0.4F, Interpolation.exp10))
        solutionDurationView.addAction(Actions.sequence(
            Actions.scaleTo(0F, 0F, 0.4F, Interpolation.exp10),
            Actions.delay(0.1F,
            ActionHelper.run {
                goToAnswerScreen()
            }
        )))
    }


    private fun placeAnswerView() {
        answerView = AnswerView().apply {
            setPositionCentered(this@SolutionScreen.stage.width / 2, this@SolutionScreen.stage.height / 2, originX, 0F)
            setLabel(gameService.language.lang.get("game_answer_label"))
            // The tolerance shows as ± the question's threshold, or ±0 when no threshold is set.
            setTolerance("${gameService.language.lang.get("game_answer_tolerance")} ±${question.solution.threshold ?: 0}")
        }
        stage.addActor(answerView)
    }

    private fun placeContinueButton() {
        continueButton = TextButton(gameService.language.lang.get("button_solution_continue"), gameService.ui.textButtonStyle).apply {
            setSize(700F, 110F)
            setOrigin(Align.top)
            // The button hangs 40 units below the seek bar's y. It starts fully transparent until
            // showContinueButton fades it in.
            setPositionCentered(menuStage.width / 2, seekBar.y - 40, originX, originY)
            color.a = 0F
        }
        stage.addActor(continueButton)
    }

    private fun placeGameDurationView() {
        solutionDurationView = GameDurationView().apply {
            setOrigin(width / 2, height / 2)
            setPositionCentered(this@SolutionScreen.stage.width / 2, pointsView.y - 80 - originY, originX, originY)
        }
        stage.addActor(solutionDurationView)
    }

    private fun placeLevelView() {
        levelView = ValueView().apply {
            setPositionCentered(this@SolutionScreen.stage.width * 0.85F, this@SolutionScreen.stage.height - height + originY - Constants.LOGO_PADDING_TOP - 15, originX, 0F)
            setLabel(gameService.language.lang.get("game_levelview_label"))
        }

        stage.addActor(levelView)
    }

    private fun placeLogoImage() {
        logoImage = Image(gameService.assets.get("glimpse_logo.png", Texture::class.java)).apply {
            setSize(this@SolutionScreen.stage.width / 2F, this@SolutionScreen.stage.width / 2F * hwratio())
            setOrigin(width / 2, height / 2)
            setScale(0.75F)
            setPositionCentered(this@SolutionScreen.stage.width / 2, this@SolutionScreen.stage.height - height + originY - Constants.LOGO_PADDING_TOP, originX, originY)
        }
        stage.addActor(logoImage)
    }

    private fun placePointsView() {
        pointsView = ValueView().apply {
            setPositionCentered(this@SolutionScreen.stage.width * 0.15F, this@SolutionScreen.stage.height - height + originY - Constants.LOGO_PADDING_TOP - 15, originX, 0F)
            setLabel(gameService.language.lang.get("game_pointsview_label"))
        }
        stage.addActor(pointsView)
    }


    private fun placeSolutionSeekbarView() {
        seekBar = SolutionSeekBar().apply {
            setOrigin(width / 2, height / 2)
            // The seek bar sits 250 units above the task view's top edge, so it moves when the
            // task view height is capped.
            setPositionCentered(this@SolutionScreen.stage.width / 2, taskView.height + 250 + originY, originX, originY)
            setListener(this@SolutionScreen)
        }
        stage.addActor(seekBar)
    }

    private fun placeTaskView() {
        // The task view height is the smaller of the constant and bottomHeight minus 80. For
        // example, a bottomHeight of 300 gives at most 220.
        taskView = TaskView(min(Constants.TASKVIEW_HEIGHT, bottomHeight - 80F)).apply {
            setOrigin(width / 2, height / 2)
            setPositionCentered(this@SolutionScreen.stage.width / 2, 40F + originY, originX, originY)
        }
        stage.addActor(taskView)
    }

    override fun getScreenName(): String =
        "SolutionScreen"

    /**
     * While the timer is running, it only subtracts the frame time. On the first frame with no
     * time left, it queues performFinish on the stage and marks the screen complete, so later
     * frames do nothing.
     */
    override fun onPreRender(delta: Float) {
        if (!(complete || remainingTime <= 0)) {
            remainingTime -= delta
            return
        }
        if (!complete) {
            stage.addAction(ActionHelper.run {
                performFinish()
            })
        }
        complete = true
    }

    override fun onShow() {
        Gdx.app.log("Answer", "Solution: ${question.solution.value}")
        solutionDurationView.addAction(Actions.sequence(
            Actions.scaleTo(0F, 0F),
            Actions.scaleTo(1F, 1F, 0.4F, Interpolation.exp10)
        ))
        // The timer gets half a second more than the question's solution duration, or 0.5 seconds
        // when no duration is set.
        remainingTime = (question.solution.solutionDuration ?: 0F) + 0.5F
        seekBar.setRange(question.solution.minRangeValue ?: 0, question.solution.maxRangeValue ?: 10)
        // The start value is the midpoint of the range, rounded up. With the defaults 0 and 10 it
        // is 5, and with 1 and 4 it is ceil(2.5) = 3.
        currentValue = MathUtils.ceil(((question.solution.maxRangeValue ?: 10)
                + (question.solution.minRangeValue ?: 0))
                * 0.5F)
        seekBar.setValue(currentValue)
        answerView.setValue(currentValue.toString())
        taskView.setResult(currentValue.toString())

        gameService.sessionManager.currentGameSession?.apply {
            levelView.setValue(currentLevel.toString())
            pointsView.setValue(currentPoints.toString())
        }

        // The continue button also appears after one second, even if the player never moves the
        // seek bar.
        continueButton.addAction(Actions.delay(1F, ActionHelper.run {
            showContinueButton()
        }))
    }

    override fun hide() {

    }

    /**
     * The first seek bar move shows the continue button. The tick sound plays only when the value
     * actually differs from the stored one.
     */
    override fun onValueChanged(currentValue: Int) {
        if (isFinished)
            return

        answerView.setValue(currentValue.toString())
        taskView.setResult(currentValue.toString())
        showContinueButton()
        if (currentValue != this.currentValue) {
            gameService.audioManager.playSound(AudioManager.SoundEffect.TICK)
        }
        this.currentValue = currentValue
    }

    private fun showContinueButton() {
        if (!continueButtonVisible) {
            continueButton.addAction(Actions.alpha(1F, 0.4F, Interpolation.exp10))
            continueButton.addListener(object : ChangeListener() {
                override fun changed(event: ChangeEvent?, actor: Actor?) {
                    Gdx.app.log("Solution", "Solution Button Clicked")
                    gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)
                    stage.addAction(ActionHelper.run{
                        performFinish()
                    })
                }
            })
            continueButtonVisible = true
        }
    }

    override fun pause() {
        super.pause()
        pauseTime = System.currentTimeMillis()
        Gdx.app.log("SolutionScreen", "PAUSE! ${System.currentTimeMillis()}")
    }

    override fun resume() {
        super.resume()
        Gdx.app.log("SolutionScreen", "RESUME! ${System.currentTimeMillis()}")
        // If there was no earlier pause, elapsed is 0 and nothing changes. Otherwise the duration
        // view restarts from the reduced time.
        val elapsed = System.currentTimeMillis() - (pauseTime ?: System.currentTimeMillis())
        if (elapsed > 0) {
            // Integer division keeps whole seconds only: 2500 ms paused takes 2 seconds off the
            // timer.
            remainingTime -= (elapsed / 1000L).toFloat()
            solutionDurationView.startGame(remainingTime)
        }
    }

    override fun onPostRender(delta: Float) {

    }
}
