/*
 * A scene2d action that runs its runnable once and finishes in the same act call; a null runnable
 * is logged through the crash manager instead of thrown. restart clears the run flag so a reused
 * instance runs again.
 */
package app.alvevia.games.glimpse.utils

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.GameService

import com.badlogic.gdx.scenes.scene2d.Action

class SafeRunnableAction : Action() {
    var runnable: Runnable? = null
    private var ran = false
    protected val gameService: GameService = Glimpse.context.inject()

    override fun act(delta: Float): Boolean {
        if (!ran) {
            ran = true
            run()
        }
        return true
    }

    override fun reset() {
        super.reset()
        runnable = null
    }

    override fun restart() {
        ran = false
    }

    fun run() {
        // Detach the pool while running so the action can't be freed from inside the runnable.
        val pool = pool
        this.pool = null
        try {
            runnable?.run() ?: gameService.game.crashManager.logManagedException(
                RuntimeException("Runnable is null in RunnableAction")
            )
        } finally {
            // Restored in finally so that a throwing runnable still leaves the action returnable
            // to its pool.
            this.pool = pool
        }
    }
}
