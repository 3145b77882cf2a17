/*
 * Closed set of six categories a question can belong to.
 */
package app.alvevia.games.glimpse.models.question

enum class QuestionCategory {
    FRUITS,
    FOOD,
    DRINKS,
    ANIMALS,
    FINANCE,
    TECH
}
