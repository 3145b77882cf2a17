/*
 * Contract for sign-in, current-user lookup, logout, and username and highscore queries. Data
 * calls answer through a DatabaseManager.DatabaseRequestListener, sign-in reports through
 * OnUserLoggedInListener, and logout reports through a completion lambda.
 */
package app.alvevia.games.glimpse.adapters

import app.alvevia.games.glimpse.manager.DatabaseManager
import app.alvevia.games.glimpse.manager.GameSessionManager
import app.alvevia.games.glimpse.models.Highscore

interface FirebaseManager {

    fun startAuthFlow(listener: OnUserLoggedInListener)

    fun getCurrentUser(): AppFirebaseUser?
    fun logoutUser(onComplete: () -> Unit)

    fun saveUsername(username: String, listener: DatabaseManager.DatabaseRequestListener<Boolean>)
    fun checkUsername(username: String, listener: DatabaseManager.DatabaseRequestListener<Boolean>)
    /**
     * Results arrive as a list of string-keyed Highscore pairs; offset defaults to null, so
     * callers may leave it out.
     */
    fun getHighscores(mode: GameSessionManager.GameMode, amount: Int, offset: Int? = null, listener: DatabaseManager.DatabaseRequestListener<List<Pair<String, Highscore>>>)
    fun getHighscoreForUser(mode: GameSessionManager.GameMode, uid: String, listener: DatabaseManager.DatabaseRequestListener<Pair<String, Highscore>>)

    interface OnUserLoggedInListener {
        fun onAuthFlowSuccess(user: AppFirebaseUser)
        fun onAuthFlowFailure(message: String, throwable: Throwable?)
    }
}
