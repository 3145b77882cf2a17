package app.alvevia.games.glimpse.pools

import app.alvevia.games.glimpse.models.question.Question

import com.badlogic.gdx.utils.Pool

/**
 * A pool for [Question]s that can be used for reusing these objects instead of
 * creating new ones every time.
 */
class QuestionPool : Pool<Question>() {
    /**
     * Runs only when the pool is empty; otherwise obtain() returns a previously freed Question.
     */
    override fun newObject(): Question {
        return Question()
    }
}
