/*
 * Runs a game mode in which every answer ends the level and the next question comes from a
 * QuestionBuilder. initialize() must run first, because it creates the first question. Until then
 * currentQuestion is null. After that, each advanceToNextLevel call scores the answer against the
 * current question, raises the level and replaces the question. Points, level and question are the
 * state shared by the scoring and the read-only properties. Revive is never offered, and all three
 * screen hooks return a new LevelGeneratorScreen.
 */
package app.alvevia.games.glimpse.game

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.GameService
import app.alvevia.games.glimpse.base.QuestionBuilder
import app.alvevia.games.glimpse.models.question.Question
import app.alvevia.games.glimpse.screens.LevelGeneratorScreen

import com.badlogic.gdx.Screen
import com.badlogic.gdx.math.MathUtils
import kotlin.math.abs

class LevelGeneratorGameSession(val gameService: GameService) : GameSession {

    /**
     * Public and replaceable. A new builder affects only the questions generated after it is set.
     */
    var builder: QuestionBuilder = QuestionBuilder()
    private var points: Int = 0
    private var level = 1
    private var question: Question? = null
    private var reviveCountdown = 10000
    private var revivedCount = 0
    private var questionsPlayed = 1

    companion object {
        const val BASE_POINTS_PER_EARLY_SUBMIT = 20
        const val BASE_POINTS_PER_LEVEL = 100
    }

    /**
     * Scoring happens before the level increment, so difficulty uses the level that was just
     * answered.
     */
    override fun advanceToNextLevel(answer: Int, time: Float) {
        points += calculatePointsForAnswer(answer, question, time)
        level += 1
        reviveCountdown += 1
        questionsPlayed += 1
        onLevelUp()
        generateNewQuestion()
    }

    // An exact answer earns the full level points; otherwise a quarter when the
    // offset equals the solution threshold and half in every other case.
    private fun calculatePointsForAnswer(answer: Int, question: Question?, time: Float): Int {
        val awardedPoints: Int
        // With no question, the solution counts as 0 and the clamp's upper bound is 0. The early
        // part then becomes 0/1, giving 0 points.
        val difference = answer - (question?.solution?.value ?: 0)
        val offset = abs(difference)
        val submitTime = MathUtils.clamp(time,0.0f,question?.solution?.solutionDuration ?: 0.0f)

        // The share of the duration, times 20, times the level, truncated. At level 3 with
        // duration 10 and time 5: 0.5 × 20 × 3 = 30. A duration of 0 gives 0/0 = NaN, and toInt()
        // turns that into 0.
        val earlyPoints =
            ((submitTime / (question?.solution?.solutionDuration ?: 1.0f)) * BASE_POINTS_PER_EARLY_SUBMIT * getDifficultyForLevel(
                level
            )).toInt()
        // The base is 100 + 10 × level, so 130 at level 3. That gives 130 for an exact answer, 32
        // at the threshold (32.5 truncated) and 65 otherwise.
        awardedPoints = if (offset == 0) {
            ((BASE_POINTS_PER_LEVEL + 10 * getDifficultyForLevel(level)) * 1.0f).toInt()
        } else {
            if (offset == question?.solution?.threshold) ((BASE_POINTS_PER_LEVEL + 10 * getDifficultyForLevel(
                level
            )) * 0.25f).toInt() else ((BASE_POINTS_PER_LEVEL + 10 * getDifficultyForLevel(level)) * 0.5f).toInt()
        }

        return awardedPoints + earlyPoints
    }

    override fun canRevive(): Boolean {
        return false
    }

    override fun gameOver() {
    }

    override val currentLevel: Int get() = level

    override val currentSubLevel: Int get() = 1

    override val currentPoints: Int get() = points

    override val currentSafePoints: Int get() = points

    override val currentQuestion: Question? get() = question

    /**
     * The question argument of getNextQuestionStartScreen is not used, and each call builds a new
     * screen.
     */
    override fun getGameOverScreen(game: Glimpse): Screen = LevelGeneratorScreen(game)

    override val highscoreForGameMode: String get() {
        return "------"
    }

    override fun getNextQuestionStartScreen(game: Glimpse, question: Question): Screen = LevelGeneratorScreen(game)

    private fun generateNewQuestion() {
        question = builder.generate()
    }

    override fun initialize() {
        generateNewQuestion()
    }

    private fun getDifficultyForLevel(level: Int) = level

    private fun onLevelUp() {
    }

    override fun onReviveVideoWatched() {
    }

    /**
     * Swaps in a fresh question but keeps level and points, and returns the same session.
     */
    override fun retryLevel(): GameSession {
        generateNewQuestion()
        return this
    }

    override fun returnAfterGameOverScreen(game: Glimpse): Screen {
        return LevelGeneratorScreen(game)
    }

}
