/*
 * Runs the journey mode, where each level is split into sub-levels and each level's question
 * difficulty comes from a comma-separated remote config list. initialize loads that list and
 * resumes level and score from the larger of the stored preferences and the user's account, so it
 * must run before any question is read. Each advanceToNextLevel scores the answer and moves to the
 * next sub-level. After the level's last step it instead raises the level, banks points into
 * safePoints and persists them. The revive countdown gates canRevive.
 */
package app.alvevia.games.glimpse.game

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.GameService
import app.alvevia.games.glimpse.manager.GameSessionManager
import app.alvevia.games.glimpse.models.question.Question
import app.alvevia.games.glimpse.questions.QuestionSupplier
import app.alvevia.games.glimpse.screens.GameOverScreen
import app.alvevia.games.glimpse.screens.JourneyScreen
import app.alvevia.games.glimpse.utils.PersistenceHelper

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Screen
import com.badlogic.gdx.math.MathUtils

import kotlin.math.abs
import kotlin.math.max

class JourneyGameSession(
    val gameService: GameService
) : GameSession {
    private var level = 1
    private var subLevel = 1
    private var questionsPlayed = 1
    /**
     * Starts at 10000, so the first canRevive check succeeds for any threshold up to that value;
     * each advance adds one.
     */
    private var reviveCountdown = 10000
    private var revivedCount = 0
    private var points = 0
    /**
     * Points banked at the last completed level; points earned on sub-levels since then are held
     * only in points.
     */
    private var safePoints = 0

    private var question: Question? = null
    /**
     * Index i holds the difficulty for level i + 1, filled by initialize.
     */
    private val difficultiesList: MutableList<Int> = mutableListOf()

    override val currentQuestion: Question? get() {
        return question
    }

    override val currentLevel: Int get() {
        return level
    }

    override val currentSubLevel: Int get() {
        return subLevel
    }

    override val currentPoints: Int get() {
        return points
    }

    override val currentSafePoints: Int get() {
        return safePoints
    }

    override fun initialize() {
        // Cleared first so a repeated initialize does not append a second copy of the list.
        difficultiesList.clear()

        val config = gameService.game.remoteConfigManager.getString("journey_difficulties_01")
        val levelConfigurations = config.split(',')
        // Entries that do not parse as integers become difficulty 1000, the same value used for
        // levels past the end of the list.
        val parsedLevels = levelConfigurations.map { it.trim().toIntOrNull() ?: 1000 }

        difficultiesList.addAll(parsedLevels)

        val levelFromAccount = gameService.userManager.userInformation?.journeyHighestLevel?.toInt() ?: 1
        val highscoreFromAccount = gameService.userManager.userInformation?.journeyHighscore?.toInt() ?: 0

        val preferences = Gdx.app.getPreferences("glimpse_preferences")
        // Taking the maximum means a lower local or account value never lowers progress.
        // safePoints starts equal to points, so nothing is unbanked on resume.
        level = max(preferences.getInteger("pref_journey_highest_level", 1), levelFromAccount)
        points = max(preferences.getInteger("pref_journey_highscore", 0), highscoreFromAccount)
        safePoints = points

        generateNewQuestion()
    }

    override fun advanceToNextLevel(answer: Int, time: Float) {
        points += calculatePointsForAnswer(
            answer = answer,
            question = question,
            submitDuration = time
        )

        // Example: a base with 3 steps takes answers at sub-levels 1, 2 and 3, and the third
        // raises the level and resets the sub-level to 1. A level with no base counts as a single
        // step.
        val stages = JourneySupplier.JOURNEY_BASES.getOrNull(level-1)?.steps?.size ?: 1
        if(currentSubLevel == stages) {
            level += 1
            safePoints = points
            subLevel = 1

            // Runs after level is raised, so it stores the new level and that level's difficulty.
            onLevelUp()
        } else {
            subLevel += 1
        }

        PersistenceHelper.saveQuestionPlayed(gameService, GameSessionManager.GameMode.JOURNEY)

        questionsPlayed += 1
        reviveCountdown += 1

        // Generated after any level change so the next question uses the new level's difficulty.
        generateNewQuestion()
    }

    /**
     * Keeps level, sub-level and points, but still records a question played.
     */
    override fun retryLevel(): GameSession {
        generateNewQuestion()

        PersistenceHelper.saveQuestionPlayed(gameService, GameSessionManager.GameMode.JOURNEY)
        questionsPlayed += 1

        return this
    }

    // Exact answers earn the full level points, answers hitting the threshold a quarter, others half;
    // the remaining submit time adds a bonus on top.
    private fun calculatePointsForAnswer(answer: Int, question: Question?, submitDuration: Float): Int {
        // Example with difficulty 5: an exact answer earns 100 + 50 = 150, and submitting with a
        // quarter of the solution duration adds 0.25 * 20 * 5 = 25.
        val distance = abs(answer - (question?.solution?.value ?: 0))
        val clampedDuration = MathUtils.clamp(submitDuration, 0f, question?.solution?.solutionDuration ?: 0f)
        val earlySubmitPoints = (clampedDuration / (question?.solution?.solutionDuration ?: 1f) *
                BASE_POINTS_PER_EARLY_SUBMIT * getDifficultyForLevel(level)).toInt()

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

    private fun generateNewQuestion() {
        val difficulty = getDifficultyForLevel(level)
        question = QuestionSupplier.getQuestionForDifficulty(difficulty)
    }

    private fun getDifficultyForLevel(level: Int): Int {
        return difficultiesList.getOrNull(level - 1) ?: 1000
    }

    private fun onLevelUp() {
        PersistenceHelper.saveNewHighscores(
            gameService,
            GameSessionManager.GameMode.JOURNEY,
            safePoints,
            level,
            getDifficultyForLevel(level)
        )

        PersistenceHelper.saveLevelUpEvents(
            gameService,
            GameSessionManager.GameMode.JOURNEY,
            safePoints,
            level,
            getDifficultyForLevel(level)
        )

        savePreviousLevelScoreStats()
    }

    private fun savePreviousLevelScoreStats() {
        val preferences = Gdx.app.getPreferences("glimpse_preferences")
        preferences.putInteger("pref_journey_highscore", safePoints)
        preferences.putInteger("pref_journey_highest_level", level)
        // Preferences are only written to storage on flush.
        preferences.flush()
    }

    override fun canRevive(): Boolean {
        val revivesAfter =
            gameService.game.remoteConfigManager.getDouble("survival_revive_threshold")
        // Example: with a threshold of 5, after a revive resets the countdown to 0, five more
        // advances are needed before another revive. Retries do not count toward it.
        return reviveCountdown >= revivesAfter.toInt()
    }

    override fun onReviveVideoWatched() {
        reviveCountdown = 0
        revivedCount += 1
        PersistenceHelper.saveReviveUsed(gameService, GameSessionManager.GameMode.JOURNEY)
    }

    override fun gameOver() {
        // Saves points, including sub-level points not yet banked, whereas onLevelUp saves
        // safePoints.
        PersistenceHelper.saveNewHighscores(
            gameService,
            GameSessionManager.GameMode.JOURNEY,
            points,
            level,
            getDifficultyForLevel(level)
        )
        PersistenceHelper.saveGameOverEvents(
            gameService,
            GameSessionManager.GameMode.JOURNEY,
            points,
            level,
            getDifficultyForLevel(level),
        )
    }

    override val highscoreForGameMode: String get() {
        val userInformation = gameService.userManager.userInformation
        val cloudHighscore: Long = userInformation?.journeyHighscore ?: 0
        val localHighscore: Int = Gdx.app.getPreferences("glimpse_preferences")
            .getInteger("pref_journey_highscore", 0)

        // Compared as Long because the account stores the highscore as a Long.
        return max(cloudHighscore, localHighscore.toLong()).toString()
    }

    override fun getNextQuestionStartScreen(game: Glimpse, question: Question): Screen {
        return JourneyScreen(game)
    }

    override fun getGameOverScreen(game: Glimpse): Screen {
        return GameOverScreen(game)
    }

    override fun returnAfterGameOverScreen(game: Glimpse): Screen {
        return JourneyScreen(game)
    }

    companion object {
        const val BASE_POINTS_PER_LEVEL = 100
        const val BASE_POINTS_PER_EARLY_SUBMIT = 20
    }

}
