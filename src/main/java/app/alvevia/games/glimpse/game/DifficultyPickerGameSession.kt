/*
 * Runs a practice session where questions come from a QuestionBuilder and the difficulty is the
 * level number. initialize must run first so that currentQuestion is set. Each advanceToNextLevel
 * scores the answer at the current level, then raises the level and draws the next question.
 * Revives, highscores and persistence do nothing here, and every screen it returns is a
 * DifficultyPickerScreen.
 */
package app.alvevia.games.glimpse.game

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.GameService
import app.alvevia.games.glimpse.base.QuestionBuilder
import app.alvevia.games.glimpse.models.question.Question
import app.alvevia.games.glimpse.screens.DifficultyPickerScreen

import com.badlogic.gdx.Screen
import com.badlogic.gdx.math.MathUtils

import kotlin.math.abs

class DifficultyPickerGameSession(
    val gameService: GameService
) : GameSession {
    private var level = 1
    private var questionsPlayed = 1
    private var reviveCountdown = 10000
    private var revivedCount = 0
    private var points = 0

    private var question: Question? = null
    /**
     * Public and mutable, so a caller may swap the builder; the replacement is used from the next
     * generated question on.
     */
    var builder: QuestionBuilder = QuestionBuilder()

    override val currentQuestion: Question? get() {
        return question
    }

    override val currentLevel: Int get() {
        return level
    }

    override val currentSubLevel: Int get() {
        return 1
    }

    override val currentPoints: Int get() {
        return points
    }

    override fun initialize() {
        generateNewQuestion()
    }

    /**
     * Scoring happens before level += 1, so the answer is valued at the difficulty of the level it
     * was asked at.
     */
    override fun advanceToNextLevel(answer: Int, time: Float) {
        points += calculatePointsForAnswer(
            answer = answer,
            question = question,
            submitDuration = time
        )

        level += 1
        reviveCountdown += 1
        questionsPlayed += 1

        onLevelUp()

        generateNewQuestion()
    }

    /**
     * Draws a new question and leaves level and points as they were.
     */
    override fun retryLevel(): GameSession {
        generateNewQuestion()
        return this
    }

    /**
     * This mode has no banking step, so safe points always equal the running total.
     */
    override val currentSafePoints: Int get() {
        return points
    }

    // Exact answers earn the full level points, answers hitting the threshold a quarter, others half;
    // the remaining submit time adds a bonus on top.
    private fun calculatePointsForAnswer(answer: Int, question: Question?, submitDuration: Float): Int {
        // With no question the solution value falls back to 0, so distance is the absolute answer.
        // With no duration the clamp range collapses to 0, so the early bonus is 0.
        val distance = abs(answer - (question?.solution?.value ?: 0))
        val clampedDuration = MathUtils.clamp(submitDuration, 0f, question?.solution?.solutionDuration ?: 0f)
        val earlySubmitPoints = (clampedDuration / (question?.solution?.solutionDuration ?: 1f) *
                BASE_POINTS_PER_EARLY_SUBMIT * getDifficultyForLevel(level)).toInt()

        // Example at level 3: an exact answer gives 100 + 30 = 130, and a submit time of half the
        // solution duration adds 0.5 * 20 * 3 = 30, for 160.
        val answerPoints: Float = if (distance == 0) {
            BASE_POINTS_PER_LEVEL + getDifficultyForLevel(level) * 10f
        } else {
            val threshold = question?.solution?.threshold
            if (distance == threshold) {
                (BASE_POINTS_PER_LEVEL + getDifficultyForLevel(level) * 10f) * 0.25f
            } else {
                (BASE_POINTS_PER_LEVEL + getDifficultyForLevel(level) * 10f) * 0.5f
            }
        }

        return answerPoints.toInt() + earlySubmitPoints
    }

    private fun getDifficultyForLevel(level: Int): Int {
        return level
    }
    private fun onLevelUp() {}

    override fun canRevive(): Boolean {
        return false
    }

    override fun onReviveVideoWatched() {}

    override fun gameOver() {}

    override val highscoreForGameMode: String get() {
        return "---"
    }

    override fun getNextQuestionStartScreen(game: Glimpse, question: Question): Screen {
        return DifficultyPickerScreen(game)
    }

    override fun getGameOverScreen(game: Glimpse): Screen {
        return DifficultyPickerScreen(game)
    }

    override fun returnAfterGameOverScreen(game: Glimpse): Screen {
        return DifficultyPickerScreen(game)
    }

    private fun generateNewQuestion() {
        question = builder.generate()
    }

    companion object {
        const val BASE_POINTS_PER_LEVEL = 100
        const val BASE_POINTS_PER_EARLY_SUBMIT = 20
    }

}
