/*
 * Creates the session for a chosen mode, keeps it as the current one and initializes it. Journey
 * and survival starts are also reported to PersistenceHelper.
 */
package app.alvevia.games.glimpse.manager

import app.alvevia.games.glimpse.base.GameService
import app.alvevia.games.glimpse.game.DifficultyPickerGameSession
import app.alvevia.games.glimpse.game.GameSession
import app.alvevia.games.glimpse.game.JourneyGameSession
import app.alvevia.games.glimpse.game.LevelGeneratorGameSession
import app.alvevia.games.glimpse.game.SurvivalGameSession
import app.alvevia.games.glimpse.utils.PersistenceHelper

class GameSessionManager(val gameService: GameService) {

    /**
     * The three survival entries tell SurvivalGameSession which variant to run. Every entry can be
     * passed to the start tracker.
     */
    enum class GameMode {
        SURVIVAL_01,
        SURVIVAL_02,
        SURVIVAL_03,
        JOURNEY,
    }

    /**
     * Replaced by each start call; null until the first one.
     */
    var currentGameSession: GameSession? = null

    fun startDifficultyPickerGameMode() {
        currentGameSession = DifficultyPickerGameSession(gameService)
        currentGameSession?.initialize()
    }

    fun startEditorGameMode() {
        currentGameSession = LevelGeneratorGameSession(gameService)
        currentGameSession?.initialize()
    }

    /**
     * Tracking runs after initialize, so a start is reported only once the session is set up.
     * Picker and editor starts are not tracked.
     */
    fun startJourneyGameMode() {
        currentGameSession = JourneyGameSession(gameService)
        currentGameSession?.initialize()

        PersistenceHelper.trackGameStartEvent(gameService, GameMode.JOURNEY)
    }

    fun startSurvivalGameMode(mode: GameMode) {
        currentGameSession = SurvivalGameSession(gameService, mode)
        currentGameSession?.initialize()

        PersistenceHelper.trackGameStartEvent(gameService, mode)
    }
}
