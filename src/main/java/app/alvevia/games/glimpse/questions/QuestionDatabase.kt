/*
 * Collects the question builders of twelve group objects into one read-only list and sets up one
 * extra, broadly configured QuestionBuilder, both once in the init block on first access. The only
 * animation sequence of that extra builder is the shared CROSS builder from
 * MovementSequenceDatabase.
 */
package app.alvevia.games.glimpse.questions

import app.alvevia.games.glimpse.base.QuestionBuilder
import app.alvevia.games.glimpse.models.question.QuestionCategory
import app.alvevia.games.glimpse.models.question.QuestionOperator

/**
 * This database contains all QuestionBuilders of this game, collected from
 * all question database groups.
 */
object QuestionDatabase {
    /**
     * Keeps group order, with group 1's builders first and group 12's last, and keeps duplicates,
     * since the lists are only concatenated.
     */
    val QUESTIONS_DATABASE: List<QuestionBuilder>
    /**
     * Holds the same CROSS builder instance that MovementSequenceDatabase returns to every other
     * caller, so building that sequence from here rescales the shared steps.
     */
    val OUT_OF_RANGE_QUESTION_BUILDER: QuestionBuilder

    /**
     * Runs on first access to QuestionDatabase and in turn initializes all twelve group objects
     * and MovementSequenceDatabase, so an exception in any of them fails the initialization of
     * this object.
     */
    init {
        // Each + returns a new list, and toList copies the final one into a read-only List.
        QUESTIONS_DATABASE = (
            QuestionDatabaseGroup1.QUESTIONS_DATABASE
                    + QuestionDatabaseGroup2.QUESTIONS_DATABASE
                    + QuestionDatabaseGroup3.QUESTIONS_DATABASE
                    + QuestionDatabaseGroup4.QUESTIONS_DATABASE
                    + QuestionDatabaseGroup5.QUESTIONS_DATABASE
                    + QuestionDatabaseGroup6.QUESTIONS_DATABASE
                    + QuestionDatabaseGroup7.QUESTIONS_DATABASE
                    + QuestionDatabaseGroup8.QUESTIONS_DATABASE
                    + QuestionDatabaseGroup9.QUESTIONS_DATABASE
                    + QuestionDatabaseGroup10.QUESTIONS_DATABASE
                    + QuestionDatabaseGroup11.QUESTIONS_DATABASE
                    + QuestionDatabaseGroup12.QUESTIONS_DATABASE
        ).toList()

        // Generalized question builder for difficulties that end up out of range
        OUT_OF_RANGE_QUESTION_BUILDER = QuestionBuilder()
            .withAllowedSolution(0, 50)
            .withAllowedThresholds(2, 2)
            .withRange(-20, 70)
            .withPossibleCategories(
                QuestionCategory.FRUITS,
                QuestionCategory.FINANCE,
                QuestionCategory.FOOD,
                QuestionCategory.ANIMALS,
                QuestionCategory.TECH,
                QuestionCategory.DRINKS
            )
            .withPossibleCategoryIndices(listOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12))
            .withDuration(10f, 15f)
            .withSolveDuration(6f, 8f)
            .withTaskCount(1, 4)
            .withTaskObjectCount(2, 30)
            .withPossibleOperators(QuestionOperator.PLUS, QuestionOperator.MINUS)
            .withPossibleObjectRotation(-80f, 80f)
            .withPossibleObjectTranslation(0f, 360f, 0.5f, 1.5f, 1f, 3f)
            .withMaskRotation(0f, 180f, 1f, -40f, 40f)
            .withMaskSize(1000f, 1000f)
            .withCenterRotation(0f, 180f, 1f, -40f, 40f)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(
                                MovementSequenceDatabase.MovementSequenceType.CROSS
                            )
                        )
                    )
                )
            )
            .withExtraObjects(4, 2, 8)
    }
}
