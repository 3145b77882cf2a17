/*
 * The two operators a question task can apply: plus or minus.
 */
package app.alvevia.games.glimpse.models.question

enum class QuestionOperator {
    PLUS,
    MINUS
}
