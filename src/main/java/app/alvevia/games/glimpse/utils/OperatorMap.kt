/*
 * Turns a question operator into its image name and a null operator into the equals image; the
 * when needs a branch for every QuestionOperator constant.
 */
package app.alvevia.games.glimpse.utils

import app.alvevia.games.glimpse.models.question.QuestionOperator

/**
 * Maps Operator types to image / atlas name
 */
object OperatorMap {
    fun getOperatorImage(operator: QuestionOperator?): String {
        return if (operator == null) {
            "operator_equals"
        } else when (operator) {
            QuestionOperator.PLUS -> {
                "operator_plus"
            }
            QuestionOperator.MINUS -> {
                "operator_minus"
            }
        }
    }
}
