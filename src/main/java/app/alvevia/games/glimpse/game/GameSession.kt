/*
 * Sets the contract each game mode implements: the question, level and score state it exposes, the
 * answer, retry, revive and game-over steps, and the screens to show after them.
 */
package app.alvevia.games.glimpse.game

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.models.question.Question

import com.badlogic.gdx.Screen

interface GameSession {
    val currentQuestion: Question?
    val currentLevel: Int
    val currentSubLevel: Int
    val currentPoints: Int
    val currentSafePoints: Int

    fun initialize()
    fun advanceToNextLevel(answer: Int, time: Float)

    fun canRevive(): Boolean
    fun onReviveVideoWatched()
    fun gameOver()
    val highscoreForGameMode: String
    fun getNextQuestionStartScreen(game: Glimpse, question: Question): Screen
    fun getGameOverScreen(game: Glimpse): Screen
    fun returnAfterGameOverScreen(game: Glimpse): Screen
    fun retryLevel(): GameSession
}
