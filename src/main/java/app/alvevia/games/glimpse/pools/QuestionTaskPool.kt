package app.alvevia.games.glimpse.pools

import app.alvevia.games.glimpse.models.question.QuestionTask

import com.badlogic.gdx.utils.Pool

/**
 * A pool for [QuestionTask]s that can be used for reusing these objects instead
 * of creating new ones every time.
 */
class QuestionTaskPool : Pool<QuestionTask>() {
    /**
     * Runs only when obtain() finds no freed QuestionTask to hand out again.
     */
    override fun newObject(): QuestionTask {
        return QuestionTask()
    }
}
