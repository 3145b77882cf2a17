package app.alvevia.games.glimpse.utils

import com.badlogic.gdx.scenes.scene2d.actions.Actions

/**
 * Pooled actions of this app.
 */
object ActionHelper {
    /**
     * A pooled SafeRunnableAction that runs the runnable once.
     */
    fun run(runnable: Runnable): SafeRunnableAction {
        val action = Actions.action(SafeRunnableAction::class.java)
        action.runnable = runnable
        return action
    }

    fun run(block: () -> Unit): SafeRunnableAction = run(Runnable(block))
}
