package app.alvevia.games.glimpse.pools

import app.alvevia.games.glimpse.models.question.QuestionObject

import com.badlogic.gdx.utils.Pool

/**
 * A pool for [QuestionObject]s that can be used for reusing these objects
 * instead of creating new ones every time.
 */
class QuestionObjectPool : Pool<QuestionObject>() {
    /**
     * Called by obtain() only when the pool holds no freed QuestionObject, so a new one is
     * created.
     */
    override fun newObject(): QuestionObject {
        return QuestionObject()
    }
}
