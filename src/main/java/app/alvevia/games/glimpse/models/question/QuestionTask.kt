/*
 * Pooled task step pairing an index with a plus or minus operator and a value. reset nulls all
 * three fields.
 */
package app.alvevia.games.glimpse.models.question

import com.badlogic.gdx.utils.Pool

class QuestionTask: Pool.Poolable {
    var index: Int? = null
    var operator: QuestionOperator? = null
    var value: Int? = null

    override fun reset() {
        this.index = null
        this.operator = null
        this.value = null
    }

    override fun toString(): String {
        return "QuestionTask(index=$index, operator=$operator, value=$value)"
    }
}
