/*
 * Shows a shrinking bar and a seconds label for a timed round, and beeps when 3, 2 and 1 seconds
 * are left. startGame resets the bar and the beep flags and puts a single countdown action on the
 * bar. On each frame that action updates the width, fade, text and beeps, and it ends itself once
 * the duration has passed.
 */
package app.alvevia.games.glimpse.views

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.AudioManager
import app.alvevia.games.glimpse.base.GameService
import app.alvevia.games.glimpse.utils.Constants

import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label

class GameDurationView : Group() {
    protected val gameService: GameService = Glimpse.context.inject()

    /**
     * Each flag lets its beep play once per countdown.
     */
    private var beepThreePlayed = false
    private var beepTwoPlayed = false
    private var beepOnePlayed = false

    private lateinit var progressBar: Image
    private lateinit var remainingTime: Label

    init {
        this.width = 1000f
        this.height = Constants.GAMEDURATION_HEIGHT

        progressBar = Image(gameService.images.getPatch("game_progressbar"))
        progressBar.setSize(width, Constants.PROGRESSBAR_HEIGHT)
        progressBar.setPosition(0f, 0f)

        this.addActor(progressBar)

        remainingTime = Label(
            gameService.language.lang.format("game_duration_remaining", "0"),
            gameService.fonts.getLabelStyle("fabadaApple40.ttf")
        )

        remainingTime.setPosition(0f, progressBar.top + 10)
        this.addActor(remainingTime)
    }

    fun startGame(duration: Float) {
        progressBar.width = width
        progressBar.color.a = 1f
        remainingTime.color.a = 1f
        // A new game beeps again; a restart with less time left, as after a pause, counts the
        // beeps already passed as played.
        beepThreePlayed = duration < 3f
        beepTwoPlayed = duration < 2f
        beepOnePlayed = duration < 1f

        val countdown: Action = object : Action() {
            var elapsed: Float = 0f
            var tmpWidth = 0f

            override fun act(delta: Float): Boolean {
                elapsed += delta

                // The bar width falls linearly: width 1000, duration 10 and 7.5 s elapsed give
                // 250; below 16 the bar stays 16 wide and fades instead, so a width of 10 gives
                // alpha 0.625.
                tmpWidth = MathUtils.clamp((width * (1 - (elapsed / duration))), 0f, width)

                if (tmpWidth < 16f) {
                    progressBar.color.a = tmpWidth / 16f
                    remainingTime.color.a = tmpWidth / 16f
                }

                progressBar.width = MathUtils.clamp(tmpWidth, 16f, width)
                remainingTime.setText(
                    gameService.language.lang.format("game_duration_remaining", String.format("%.1f", (duration - elapsed)))
                )

                // The checks use strict less-than on the time left, and one long frame may cross
                // several thresholds, so more than one beep can fire in the same frame.
                if ((duration - elapsed) < 3f && !beepThreePlayed) {
                    beepThreePlayed = true
                    gameService.audioManager.playSound(AudioManager.SoundEffect.BEEP)
                }

                if ((duration - elapsed) < 2f && !beepTwoPlayed) {
                    beepTwoPlayed = true
                    gameService.audioManager.playSound(AudioManager.SoundEffect.BEEP)
                }

                if ((duration - elapsed) < 1f && !beepOnePlayed) {
                    beepOnePlayed = true
                    gameService.audioManager.playSound(AudioManager.SoundEffect.BEEP)
                }

                // Returning true lets libGDX drop the action once the full duration has passed.
                return elapsed >= duration
            }
        }
        // Clearing first keeps an earlier countdown from running alongside the new one.
        progressBar.clearActions()
        progressBar.addAction(countdown)
    }
}
