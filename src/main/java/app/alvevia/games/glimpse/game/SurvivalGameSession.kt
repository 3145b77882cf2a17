/*
 * Runs one survival-mode game session. It tracks points, level, the revive countdown and the
 * current question, and moves them forward each time advanceToNextLevel is called. initialize must
 * run first, because it fills the per-level difficulty list from a remote config string and draws
 * the first question; before that, every level uses difficulty 1000. Each advance scores the
 * answer, raises the level, saves highscores, events and local bests, then draws a question for
 * the new level. Highscore reads take the larger of the user's stored score and the local
 * preference best.
 */
package app.alvevia.games.glimpse.game

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.GameService
import app.alvevia.games.glimpse.manager.GameSessionManager
import app.alvevia.games.glimpse.models.question.Question
import app.alvevia.games.glimpse.questions.QuestionSupplier
import app.alvevia.games.glimpse.screens.GameOverScreen
import app.alvevia.games.glimpse.screens.QuestionScreen
import app.alvevia.games.glimpse.screens.SurvivalModeScreen
import app.alvevia.games.glimpse.utils.PersistenceHelper

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Screen
import com.badlogic.gdx.math.MathUtils
import kotlin.math.abs
import kotlin.math.max

class SurvivalGameSession(
    val gameService: GameService,
    val gameMode: GameSessionManager.GameMode
) : GameSession {

    private var points = 0
    private var question: Question? = null
    private var revivedCount = 0
    private var level = 1
    /**
     * Starts high, so reviving is allowed at once unless the remote threshold is above 10000. A
     * revive resets it to 0, and each level adds 1.
     */
    private var reviveCountdown = 10000
    private var questionsPlayed = 1

    // Store difficulties loaded from remote config
    private val difficultiesList = mutableListOf<Int>()

    companion object {
        const val BASE_POINTS_PER_LEVEL = 100
        const val BASE_POINTS_PER_EARLY_SUBMIT = 20
    }

    /**
     * Let base be 100 + 10 × difficulty. An exact answer earns the full base, an error equal to
     * the solution threshold earns a quarter, and any other error earns half. The time bonus is
     * time's share of the solution duration times 20 × difficulty. Example: difficulty 5, duration
     * 10, time 5 gives a bonus of 50 and a base of 150, so an exact answer scores 200. A threshold
     * miss scores 50 + 37 = 87, because each part is truncated separately.
     */
    private fun calculatePointsForAnswer(answer: Int, question: Question?, time: Float): Int {
        val error = abs(answer - (question?.solution?.value ?: 0))
        // With no question the duration is 0, so time clamps to 0 and the divisor falls back to 1,
        // giving a bonus of 0.
        val earlySubmitPoints = (MathUtils.clamp(time, 0f, question?.solution?.solutionDuration ?: 0f) / (question?.solution?.solutionDuration ?: 1f) * BASE_POINTS_PER_EARLY_SUBMIT * getDifficultyForLevel(level)).toInt()
        return earlySubmitPoints + (if (error == 0) (BASE_POINTS_PER_LEVEL + 10f * getDifficultyForLevel(level)) else (if (error == question?.solution?.threshold) (BASE_POINTS_PER_LEVEL + 10f * getDifficultyForLevel(level)) * 0.25f else (BASE_POINTS_PER_LEVEL + 10f * getDifficultyForLevel(level)) * 0.5f)).toInt()
    }

    private fun generateNewQuestion() {
        question = QuestionSupplier.getQuestionForDifficulty(getDifficultyForLevel(level))
    }

    /**
     * Levels are 1-based, so level n reads index n−1. With the list 3,5,8, level 4 falls past the
     * end and gets 1000.
     */
    private fun getDifficultyForLevel(level: Int): Int {
        return difficultiesList.getOrNull(level - 1) ?: 1000
    }

    private fun onLevelUp() {
        PersistenceHelper.saveNewHighscores(gameService, gameMode, points, level, getDifficultyForLevel(level))
        PersistenceHelper.saveLevelUpEvents(gameService, gameMode, points, level, getDifficultyForLevel(level))
        saveSurvivalGameState()
    }

    private fun saveSurvivalGameState() {
        val preferences = Gdx.app.getPreferences("glimpse_preferences")
        // The stored values are this mode's bests, so a run below them leaves them as they are.
        when (gameMode) {
            GameSessionManager.GameMode.SURVIVAL_01 -> {
                preferences.putInteger("pref_survival_highscore", max(points, preferences.getInteger("pref_survival_highscore", 0)))
                preferences.putInteger("pref_survival_highest_level", max(level, preferences.getInteger("pref_survival_highest_level", 1)))
            }
            GameSessionManager.GameMode.SURVIVAL_02 -> {
                preferences.putInteger("pref_survival2_highscore", max(points, preferences.getInteger("pref_survival2_highscore", 0)))
                preferences.putInteger("pref_survival2_highest_level", max(level, preferences.getInteger("pref_survival2_highest_level", 1)))
            }
            GameSessionManager.GameMode.SURVIVAL_03 -> {
                preferences.putInteger("pref_survival3_highscore", max(points, preferences.getInteger("pref_survival3_highscore", 0)))
                preferences.putInteger("pref_survival3_highest_level", max(level, preferences.getInteger("pref_survival3_highest_level", 1)))
            }
            else -> {}
        }
        preferences.flush()
    }

    override fun advanceToNextLevel(answer: Int, time: Float) {
        // Scoring happens before the level increment, so the answer is valued at the difficulty of
        // the level it was asked on.
        points += calculatePointsForAnswer(answer, question, time)
        level += 1
        reviveCountdown += 1
        questionsPlayed += 1
        // Runs after the increment, so saved highscores and events carry the new level and its
        // difficulty.
        onLevelUp()
        PersistenceHelper.saveQuestionPlayed(gameService, gameMode)
        // Comes last so the new question matches the raised level.
        generateNewQuestion()
    }

    override fun canRevive(): Boolean {
        // The remote value is a double truncated to an int. For example, 4.9 becomes 4.
        val threshold = gameService.game.remoteConfigManager.getDouble("survival_revive_threshold").toInt()
        return reviveCountdown >= threshold
    }

    override fun gameOver() {
        PersistenceHelper.saveNewHighscores(gameService, gameMode, points, level, getDifficultyForLevel(level))
        PersistenceHelper.saveGameOverEvents(gameService, gameMode, points, level, getDifficultyForLevel(level))
    }

    override val currentLevel: Int get() = level

    override val currentPoints: Int get() = points

    override val currentQuestion: Question? get() = question

    override val currentSafePoints: Int get() = points

    override fun getGameOverScreen(game: Glimpse): Screen {
        return GameOverScreen(game)
    }

    /**
     * Takes the larger of the signed-in user's stored highscore (0 if there is no user
     * information) and the local preference best. Any other mode returns "0".
     */
    override val highscoreForGameMode: String get() {
        var maxScore: Long = 0
        when (gameMode) {
            GameSessionManager.GameMode.SURVIVAL_01 -> {
                val highscore = gameService.userManager.userInformation?.survivalHighscore ?: 0L
                val preferenceHighscore = Gdx.app.getPreferences("glimpse_preferences")
                    .getInteger("pref_survival_highscore", 0)
                maxScore = max(highscore.toLong(), preferenceHighscore.toLong())
            }
            GameSessionManager.GameMode.SURVIVAL_02 -> {
                val highscore = gameService.userManager.userInformation?.survival2Highscore ?: 0L
                val preferenceHighscore = Gdx.app.getPreferences("glimpse_preferences")
                    .getInteger("pref_survival2_highscore", 0)
                maxScore = max(highscore.toLong(), preferenceHighscore.toLong())
            }
            GameSessionManager.GameMode.SURVIVAL_03 -> {
                val highscore = gameService.userManager.userInformation?.survival3Highscore ?: 0L
                val preferenceHighscore = Gdx.app.getPreferences("glimpse_preferences")
                    .getInteger("pref_survival3_highscore", 0)
                maxScore = max(highscore.toLong(), preferenceHighscore.toLong())
            }
            else -> {}
        }
        return maxScore.toString()
    }

    override fun getNextQuestionStartScreen(game: Glimpse, question: Question): Screen {
        return QuestionScreen(game, question)
    }

    /**
     * Survival has no sublevels, so this is always 1.
     */
    override val currentSubLevel: Int get() {
        return 1
    }

    override fun initialize() {
        // Load difficulties from remote config
        difficultiesList.clear()
        val difficultiesString = when (gameMode) {
            GameSessionManager.GameMode.SURVIVAL_01 -> gameService.game.remoteConfigManager.getString("survival_difficulties_01")
            GameSessionManager.GameMode.SURVIVAL_02 -> gameService.game.remoteConfigManager.getString("survival_difficulties_02")
            GameSessionManager.GameMode.SURVIVAL_03 -> gameService.game.remoteConfigManager.getString("survival_difficulties_03")
            else -> gameService.game.remoteConfigManager.getString("survival_difficulties_01")
        }

        // Parse the comma-separated string into a list of integers
        difficultiesList.addAll(difficultiesString.split(",").map {
            // A blank or non-numeric entry becomes 1000 but still takes its slot, so later entries
            // keep their level positions.
            it.trim().toIntOrNull() ?: 1000
        })

        // Drawn only after the list is filled, so level 1 uses the first configured difficulty.
        generateNewQuestion()
    }

    override fun onReviveVideoWatched() {
        // Setting this to 0 means canRevive stays false until as many levels as the threshold have
        // been cleared again.
        reviveCountdown = 0
        revivedCount += 1
        PersistenceHelper.saveReviveUsed(gameService, gameMode)
    }

    /**
     * Keeps level and points unchanged and only replaces the question with one at the same
     * difficulty. The same session is returned.
     */
    override fun retryLevel(): GameSession {
        generateNewQuestion()
        PersistenceHelper.saveQuestionPlayed(gameService, gameMode)
        questionsPlayed++
        return this
    }

    override fun returnAfterGameOverScreen(game: Glimpse): Screen {
        return SurvivalModeScreen(game)
    }
}
