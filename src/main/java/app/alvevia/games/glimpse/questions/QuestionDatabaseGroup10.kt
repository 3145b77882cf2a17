/*
 * Builds a fixed catalogue of question templates as a read-only list, where each element is one
 * fluent chain of with* calls on a fresh QuestionBuilder, and the value of the last call in the
 * chain becomes the element. The whole list is evaluated once, when the object is first
 * initialized, so every MovementSequenceDatabase.getSequence call in it also runs at that moment.
 * Every entry passes the same thresholds (1, 2), solve duration (6.0f, 8.0f) and operator pair
 * PLUS and MINUS, so entries differ only in their ranges, timing, mask shape and motion. Some
 * entries skip the object rotation and translation calls, which leaves those settings to whatever
 * the builder holds by default.
 */
package app.alvevia.games.glimpse.questions

import app.alvevia.games.glimpse.base.QuestionBuilder
import app.alvevia.games.glimpse.models.question.QuestionAnimation
import app.alvevia.games.glimpse.models.question.QuestionCategory
import app.alvevia.games.glimpse.models.question.QuestionOperator

/**
 * Singleton holding one fixed group of question templates. Its only state is the list
 * below, and it declares nothing that changes that list after construction. Kotlin initializes the
 * object on its first access, and the JVM runs that initialization once per class loader, so
 * concurrent first callers all see the same fully built list. The group covers six categories:
 * FRUITS in six entries, FOOD in five, ANIMALS in three, and FINANCE, DRINKS and TECH in two each,
 * for 20 entries in total.
 */
object QuestionDatabaseGroup10 {
    /**
     * Every category index list is built as listOf(0..12).flatten(): listOf wraps the single
     * IntRange in a list, and flatten expands it to the 13 integers 0 through 12 inclusive. Each
     * withAnimationSequences argument is an outer list holding one inner list. Most inner lists
     * hold one sequence, some hold two, and the last entry repeats LINE_VERTICAL_BOTTOM_TO_TOP
     * three times. Every entry that uses a LINE_VERTICAL sequence also uses a 5000f-wide mask with
     * withMaskRotation(0f, 0f, 1f, 0f, 0f), so a new vertical-line entry should be checked against
     * that pattern.
     */
    val QUESTIONS_DATABASE: List<QuestionBuilder> = listOf(
        QuestionBuilder()
            .withAllowedSolution(3, 9)
            .withAllowedThresholds(1, 2)
            .withRange(0, 15)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices(listOf(0..12).flatten())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.CIRCLE)
            .withAnimationSequences(
                listOf(
                    listOf(MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.ZIGZAG))
                )
            )
            .withMaskSize(600f, 600f)
            .withMaskRotation(0f, 360f, 90f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3,3)
            .withTaskObjectCount(1,6)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS,
            )
            .withPossibleObjectRotation(0f, 0f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withExtraObjects(1, 2, 4),

        QuestionBuilder()
            .withAllowedSolution(2, 8)
            .withAllowedThresholds(1, 2)
            .withRange(0, 15)
            .withPossibleCategories(QuestionCategory.FOOD)
            .withPossibleCategoryIndices(listOf(0..12).flatten())
            .withDuration(8.0f, 12.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.CIRCLE)
            .withAnimationSequences(
                listOf(
                    listOf(MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.ZIGZAG))
                )
            )
            .withMaskSize(600f, 600f)
            .withMaskRotation(0f, 360f, 90f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3,3)
            .withTaskObjectCount(1,6)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS,
            )
            .withPossibleObjectRotation(0f, 0f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withExtraObjects(1, 4, 10),

        QuestionBuilder()
            .withAllowedSolution(3, 9)
            .withAllowedThresholds(1, 2)
            .withRange(0, 15)
            .withPossibleCategories(QuestionCategory.FINANCE)
            .withPossibleCategoryIndices(listOf(0..12).flatten())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                listOf(
                    listOf(MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.CROSS))
                )
            )
            .withMaskSize(800f, 800f)
            .withMaskRotation(0f, 360f, 90f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3,3)
            .withTaskObjectCount(1,6)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS,
            )
            .withPossibleObjectRotation(0f, 0f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withExtraObjects(1, 4, 10),

        QuestionBuilder()
            .withAllowedSolution(3, 9)
            .withAllowedThresholds(1, 2)
            .withRange(0, 15)
            .withPossibleCategories(QuestionCategory.DRINKS)
            .withPossibleCategoryIndices(listOf(0..12).flatten())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                listOf(
                    listOf(MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.ZIGZAG))
                )
            )
            .withMaskSize(600f, 600f)
            .withMaskRotation(0f, 360f, 90f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3,3)
            .withTaskObjectCount(1,6)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS,
            )
            .withPossibleObjectRotation(0f, 0f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withExtraObjects(2, 2, 4),

        QuestionBuilder()
            .withAllowedSolution(2, 10)
            .withAllowedThresholds(1, 2)
            .withRange(0, 15)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices(listOf(0..12).flatten())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                listOf(
                    listOf(MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.CROSS))
                )
            )
            .withMaskSize(800f, 800f)
            .withMaskRotation(45f, 45f, 1f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3,3)
            .withTaskObjectCount(1,9)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS,
            )
            .withPossibleObjectRotation(0f, 0f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withExtraObjects(2, 4, 7),

        QuestionBuilder()
            .withAllowedSolution(2, 10)
            .withAllowedThresholds(1, 2)
            .withRange(0, 15)
            .withPossibleCategories(QuestionCategory.FOOD)
            .withPossibleCategoryIndices(listOf(0..12).flatten())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withAnimationSequences(
                listOf(
                    listOf(MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.CROSS))
                )
            )
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.CIRCLE)
            .withMaskSize(800f, 800f)
            .withMaskRotation(0f, 0f, 1f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3,3)
            .withTaskObjectCount(1,9)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS,
            )
            .withExtraObjects(2, 3, 4),

        QuestionBuilder()
            .withAllowedSolution(8, 10)
            .withAllowedThresholds(1, 2)
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.ANIMALS)
            .withPossibleCategoryIndices(listOf(0..12).flatten())
            .withDuration(6.0f, 10.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withAnimationSequences(
                listOf(
                    listOf(MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP))
                )
            )
            .withTaskCount(3,3)
            .withTaskObjectCount(8,20)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withMaskSize(5000f, 600f)
            .withMaskRotation(0f, 0f, 1f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS,
            )
            .withExtraObjects(1, 10, 14),

        QuestionBuilder()
            .withAllowedSolution(8, 10)
            .withAllowedThresholds(1, 2)
            .withRange(0, 20)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices(listOf(0..12).flatten())
            .withDuration(7.0f, 10.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withAnimationSequences(
                listOf(
                    listOf(MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP))
                )
            )
            .withTaskCount(2,2)
            .withTaskObjectCount(1,9)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withMaskSize(5000f, 600f)
            .withMaskRotation(0f, 0f, 1f, 0f, 0f)
            .withCenterRotation(30f, 360f, 90f, 0f, 0f)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS,
            )
            .withExtraObjects(3, 2, 4),

        QuestionBuilder()
            .withAllowedSolution(3, 12)
            .withAllowedThresholds(1, 2)
            .withRange(0, 20)
            .withPossibleCategories(QuestionCategory.FINANCE)
            .withPossibleCategoryIndices(listOf(0..12).flatten())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                listOf(
                    listOf(MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.ZIGZAG))
                )
            )
            .withMaskSize(600f, 600f)
            .withMaskRotation(0f, 360f, 1f, 10f, 20f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3,3)
            .withTaskObjectCount(1,12)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS,
            )
            .withPossibleObjectRotation(0f, 0f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withExtraObjects(5, 2, 4),

        QuestionBuilder()
            .withAllowedSolution(3, 12)
            .withAllowedThresholds(1, 2)
            .withRange(0, 20)
            .withPossibleCategories(QuestionCategory.TECH)
            .withPossibleCategoryIndices(listOf(0..12).flatten())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                listOf(
                    listOf(MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.ZIGZAG))
                )
            )
            .withMaskSize(800f, 400f)
            .withMaskRotation(0f, 360f, 90f, 10f, 10f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3,3)
            .withTaskObjectCount(1,12)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS,
            )
            .withPossibleObjectRotation(0f, 0f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withExtraObjects(5, 1, 4),

        QuestionBuilder()
            .withAllowedSolution(8, 15)
            .withAllowedThresholds(1, 2)
            .withRange(0, 20)
            .withPossibleCategories(QuestionCategory.FOOD)
            .withPossibleCategoryIndices(listOf(0..12).flatten())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withAnimationSequences(
                listOf(
                    listOf(MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.CROSS))
                )
            )
            .withTaskCount(3,3)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.CIRCLE)
            .withMaskSize(800f, 800f)
            .withMaskRotation(0f, 0f, 1f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskObjectCount(8,15)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS,
            )
            .withExtraObjects(1, 10, 14),

        QuestionBuilder()
            .withAllowedSolution(9, 12)
            .withAllowedThresholds(1, 2)
            .withRange(0, 20)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices(listOf(0..12).flatten())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                listOf(
                    listOf(MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.ZIGZAG))
                )
            )
            .withMaskSize(600f, 600f)
            .withMaskRotation(0f, 360f, 1f, 10f, 20f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3,3)
            .withTaskObjectCount(4,12)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS,
            )
            .withPossibleObjectRotation(0f, 0f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withExtraObjects(1, 10, 14),

        QuestionBuilder()
            .withAllowedSolution(8, 20)
            .withAllowedThresholds(1, 2)
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.DRINKS)
            .withPossibleCategoryIndices(listOf(0..12).flatten())
            .withDuration(6.0f, 10.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withAnimationSequences(
                listOf(
                    listOf(MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP))
                )
            )
            .withTaskCount(3,3)
            .withTaskObjectCount(2,19)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withMaskSize(5000f,  300f)
            .withMaskRotation(0f, 0f, 1f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS,
            )
            .withExtraObjects(1, 4, 8),

        QuestionBuilder()
            .withAllowedSolution(9, 20)
            .withAllowedThresholds(1, 2)
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.ANIMALS)
            .withPossibleCategoryIndices(listOf(0..12).flatten())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                listOf(
                    listOf(MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.ZIGZAG))
                )
            )
            .withMaskSize(800f, 400f)
            .withMaskRotation(0f, 360f, 90f, 10f, 10f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3,3)
            .withTaskObjectCount(1,19)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS,
            )
            .withPossibleObjectRotation(0f, 0f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withExtraObjects(2, 4, 10),

        QuestionBuilder()
            .withAllowedSolution(8, 15)
            .withAllowedThresholds(1, 2)
            .withRange(0, 25)
            .withPossibleCategories(QuestionCategory.FOOD)
            .withPossibleCategoryIndices(listOf(0..12).flatten())
            .withDuration(8.0f, 12.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.CIRCLE)
            .withAnimationSequences(
                listOf(
                    listOf(MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.ZIGZAG))
                )
            )
            .withMaskSize(600f, 600f)
            .withMaskRotation(0f, 360f, 90f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3,3)
            .withTaskObjectCount(1,14)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS,
            )
            .withPossibleObjectRotation(-20f, 20f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withExtraObjects(1, 5, 10),

        QuestionBuilder()
            .withAllowedSolution(8, 10)
            .withAllowedThresholds(1, 2)
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices(listOf(0..12).flatten())
            .withDuration(7.0f, 10.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withAnimationSequences(
                listOf(
                    listOf(MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP))
                )
            )
            .withTaskCount(3,3)
            .withTaskObjectCount(4,9)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withMaskSize(5000f,  300f)
            .withMaskRotation(0f, 0f, 1f, 0f, 0f)
            .withCenterRotation(30f, 360f, 90f, 0f, 0f)
            .withPossibleObjectRotation(-40f, 40f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS,
            )
            .withExtraObjects(1, 5, 10),

        QuestionBuilder()
            .withAllowedSolution(8, 20)
            .withAllowedThresholds(1, 2)
            .withRange(0, 25)
            .withPossibleCategories(QuestionCategory.TECH)
            .withPossibleCategoryIndices(listOf(0..12).flatten())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                listOf(
                    listOf(MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.ZIGZAG),
                    MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.CROSS)
                    )
                )
            )
            .withMaskSize(800f, 400f)
            .withMaskRotation(0f, 360f, 90f, 10f, 10f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3,3)
            .withTaskObjectCount(4,19)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS,
            )
            .withPossibleObjectRotation(0f, 0f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withExtraObjects(3, 2, 4),

        QuestionBuilder()
            .withAllowedSolution(8, 10)
            .withAllowedThresholds(1, 2)
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices(listOf(0..12).flatten())
            .withDuration(7.0f, 10.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withAnimationSequences(
                listOf(
                    listOf(MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP),
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_TOP_TO_BOTTOM)
                    )
                )
            )
            .withTaskCount(3,3)
            .withTaskObjectCount(1,9)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withMaskSize(5000f,  300f)
            .withMaskRotation(0f, 0f, 1f, 0f, 0f)
            .withCenterRotation(45f, 360f, 90f, 0f, 0f)
            .withPossibleObjectRotation(-40f, 40f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS,
            )
            .withExtraObjects(5, 2, 4),

        QuestionBuilder()
            .withAllowedSolution(9, 25)
            .withAllowedThresholds(1, 2)
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.ANIMALS)
            .withPossibleCategoryIndices(listOf(0..12).flatten())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                listOf(
                    listOf(MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.ZIGZAG))
                )
            )
            .withMaskSize(800f, 400f)
            .withMaskRotation(0f, 360f, 90f, 10f, 20f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3,3)
            .withTaskObjectCount(5,24)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS,
            )
            .withPossibleObjectRotation(0f, 0f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withExtraObjects(9, 2, 4),

        QuestionBuilder()
            .withAllowedSolution(8, 10)
            .withAllowedThresholds(1, 2)
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.FOOD)
            .withPossibleCategoryIndices(listOf(0..12).flatten())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withAnimationSequences(
                listOf(
                    listOf(MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP),
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP),
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP)
                    )
                )
            )
            .withTaskCount(3,3)
            .withTaskObjectCount(1,9)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withMaskSize(5000f,  300f)
            .withMaskRotation(0f, 0f, 1f, 0f, 0f)
            .withCenterRotation(45f, 360f, 90f, 0f, 0f)
            .withPossibleObjectRotation(-40f, 40f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS,
            )
            .withExtraObjects(7, 2, 4)

    )
}
