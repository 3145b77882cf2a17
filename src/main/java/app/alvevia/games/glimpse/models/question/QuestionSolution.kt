/*
 * Pooled answer data for a question: expected value, threshold, range bounds and a duration, all
 * nullable. reset nulls every field, and Question resets its own instance in place instead of
 * pooling it.
 */
package app.alvevia.games.glimpse.models.question

import com.badlogic.gdx.utils.Pool

class QuestionSolution: Pool.Poolable {
    var value: Int? = null
    var threshold: Int? = null
    var minRangeValue: Int? = null
    var maxRangeValue: Int? = null
    var solutionDuration: Float? = null

    override fun reset() {
        this.value = null
        this.threshold = null
        this.minRangeValue = null
        this.maxRangeValue = null
        this.solutionDuration = null
    }

    override fun toString(): String {
        return "QuestionSolution(value=$value, threshold=$threshold, minRangeValue=$minRangeValue, maxRangeValue=$maxRangeValue, solutionDuration=$solutionDuration)"
    }
}
