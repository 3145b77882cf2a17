package app.alvevia.games.glimpse.views

import app.alvevia.games.glimpse.RulesTestBase
import app.alvevia.games.glimpse.models.question.MaskMovement
import app.alvevia.games.glimpse.models.question.QuestionAnimation

import com.badlogic.gdx.audio.Sound

import org.junit.Assert.assertEquals
import org.junit.Test

import java.lang.reflect.Proxy

class QuestionViewsRulesTest : RulesTestBase() {

    /** A second start of the mask or the timer, as for a later question, begins afresh. */
    @Test
    fun maskAndTimerStartAfreshOnASecondStart() {
        startApp()
        // spins 10° a second while its hole scales to twice its size over 1 s
        val animation = QuestionAnimation().apply {
            centerRotationPerSecond = 10f
            movements.add(mutableListOf(MaskMovement(0f, 2f, 2f, 1f)))
        }
        val mask = CanvasMask()
        repeat(2) {
            mask.setQuestionAnimation(animation)
            mask.startAnimation(animation)
            mask.act(0.5f)
        }
        val hole = mask.children.single()
        assertEquals(listOf(5f, 1.5f), listOf(mask.rotation, hole.scaleX))

        var beeps = 0
        service.audioManager.soundBeep = Proxy.newProxyInstance(Sound::class.java.classLoader, arrayOf(Sound::class.java)) { _, method, _ ->
            if (method.name == "play") beeps++
            0L
        } as Sound
        val timer = GameDurationView()
        repeat(2) {
            timer.startGame(4f)
            repeat(4) { timer.act(1f) }
        }
        // at 2, 1 and 0 seconds left, in each game
        assertEquals(6, beeps)
    }
}
