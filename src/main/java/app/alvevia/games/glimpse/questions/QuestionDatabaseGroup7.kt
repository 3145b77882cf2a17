/*
 * Supplies a fixed table of twenty question templates, each a QuestionBuilder set up by a chain of
 * fluent calls and stored in one read-only list on a singleton object. Every template here uses
 * the PLUS operator, thresholds 0 to 1, a solve duration of 6 to 8, no extra objects and indices
 * drawn from 0 through 12. The templates differ in category, solution and range bounds, mask size
 * and rotation, task and object counts, and the movement sequences fetched from
 * MovementSequenceDatabase. A few templates skip the object rotation and translation calls, so
 * those keep whatever the builder holds without them.
 */
package app.alvevia.games.glimpse.questions

import app.alvevia.games.glimpse.base.QuestionBuilder
import app.alvevia.games.glimpse.models.question.QuestionAnimation
import app.alvevia.games.glimpse.models.question.QuestionCategory
import app.alvevia.games.glimpse.models.question.QuestionOperator

/**
 * Holds one fixed group of question templates. Each template is a QuestionBuilder whose limits are
 * picked here.
 */
object QuestionDatabaseGroup7 {
    /**
     * Built once, when the object is first touched, and the same builder instances are handed to
     * every later reader. Because shuffled() runs only at that moment, each template's index
     * order, say [7, 0, 12, 3, ...], stays fixed for the whole process instead of changing per
     * question. Each animation list holds one inner list, and most inner lists have a single
     * sequence; three hold two or three, for example ZIGZAG then CROSS, or
     * LINE_VERTICAL_BOTTOM_TO_TOP three times. The order of the calls in a chain differs between
     * some templates, so append new templates with the full set of calls.
     */
    val QUESTIONS_DATABASE = listOf(
        QuestionBuilder()
            .withAllowedSolution(3, 9)
            .withAllowedThresholds(0, 1)
            .withRange(0, 15)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices(
                (0..12)
                    .toList()
                    .shuffled()
            )
            .withDuration(10f, 15f)
            .withSolveDuration(6f, 8f)
            .withPossibleAnimations(
                QuestionAnimation.QuestionAnimationType.CIRCLE
            )
            .withAnimationSequences(
                listOf(
                    listOf(
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.ZIGZAG)
                    )
                )
            )
            .withMaskSize(600f, 600f)
            .withMaskRotation(0f, 360f, 90f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3, 3)
            .withTaskObjectCount(1, 6)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(0.0f, 0.0f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withExtraObjects(0, 0 ,0),

        QuestionBuilder()
            .withAllowedSolution(2, 8)
            .withAllowedThresholds(0, 1)
            .withRange(0, 15)
            .withPossibleCategories(QuestionCategory.FOOD)
            .withPossibleCategoryIndices(
                (0..12)
                    .toList()
                    .shuffled()
            )
            .withDuration(8f, 12f)
            .withSolveDuration(6f, 8f)
            .withPossibleAnimations(
                QuestionAnimation.QuestionAnimationType.CIRCLE
            )
            .withAnimationSequences(
                listOf(
                    listOf(
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.SPIRAL_CCW)
                    )
                )
            )
            .withMaskSize(600f, 600f)
            .withMaskRotation(0f, 360f, 90f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3, 3)
            .withTaskObjectCount(1, 6)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(0.0f, 0.0f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withExtraObjects(0, 0 ,0),

        QuestionBuilder()
            .withAllowedSolution(3, 9)
            .withAllowedThresholds(0, 1)
            .withRange(0, 15)
            .withPossibleCategories(QuestionCategory.FINANCE)
            .withPossibleCategoryIndices(
                (0..12)
                    .toList()
                    .shuffled()
            )
            .withDuration(10f, 15f)
            .withSolveDuration(6f, 8f)
            .withPossibleAnimations(
                QuestionAnimation.QuestionAnimationType.RECTANGLE
            )
            .withAnimationSequences(
                listOf(
                    listOf(
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.CROSS)
                    )
                )
            )
            .withMaskSize(800f, 800f)
            .withMaskRotation(0f, 360f, 90f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(2, 2)
            .withTaskObjectCount(1, 6)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(0.0f, 0.0f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withExtraObjects(0, 0 ,0),

        QuestionBuilder()
            .withAllowedSolution(3, 9)
            .withAllowedThresholds(0, 1)
            .withRange(0, 15)
            .withPossibleCategories(QuestionCategory.DRINKS)
            .withPossibleCategoryIndices(
                (0..12)
                    .toList()
                    .shuffled()
            )
            .withDuration(10f, 15f)
            .withSolveDuration(6f, 8f)
            .withPossibleAnimations(
                QuestionAnimation.QuestionAnimationType.RECTANGLE
            )
            .withAnimationSequences(
                listOf(
                    listOf(
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.ZIGZAG)
                    )
                )
            )
            .withMaskSize(600f, 600f)
            .withMaskRotation(0f, 360f, 90f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3, 3)
            .withTaskObjectCount(1, 6)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(0.0f, 0.0f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withExtraObjects(0, 0 ,0),

        QuestionBuilder()
            .withAllowedSolution(2, 10)
            .withAllowedThresholds(0, 1)
            .withRange(0, 15)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices(
                (0..12)
                    .toList()
                    .shuffled()
            )
            .withDuration(10f, 15f)
            .withSolveDuration(6f, 8f)
            .withPossibleAnimations(
                QuestionAnimation.QuestionAnimationType.RECTANGLE
            )
            .withAnimationSequences(
                listOf(
                    listOf(
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.CROSS)
                    )
                )
            )
            .withMaskSize(800f, 800f)
            .withMaskRotation(45f, 45f, 1f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3, 3)
            .withTaskObjectCount(1, 10)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(0.0f, 0.0f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withExtraObjects(0, 0 ,0),

        QuestionBuilder()
            .withAllowedSolution(2, 10)
            .withAllowedThresholds(0, 1)
            .withRange(0, 15)
            .withPossibleCategories(QuestionCategory.FOOD)
            .withPossibleCategoryIndices(
                (0..12)
                    .toList()
                    .shuffled()
            )
            .withDuration(10f, 15f)
            .withSolveDuration(6f, 8f)
            .withPossibleAnimations(
                QuestionAnimation.QuestionAnimationType.CIRCLE
            )
            .withAnimationSequences(
                listOf(
                    listOf(
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.CROSS)
                    )
                )
            )
            .withMaskSize(800f, 800f)
            .withMaskRotation(0f, 0f, 1f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3, 3)
            .withTaskObjectCount(3, 9)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withExtraObjects(0, 0 ,0),

        QuestionBuilder()
            .withAllowedSolution(8, 10)
            .withAllowedThresholds(0, 1)
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.ANIMALS)
            .withPossibleCategoryIndices(
                (0..12)
                    .toList()
                    .shuffled()
            )
            .withDuration(6f, 10f)
            .withSolveDuration(6f, 8f)
            .withPossibleAnimations(
                QuestionAnimation.QuestionAnimationType.RECTANGLE
            )
            .withAnimationSequences(
                listOf(
                    listOf(
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP)
                    )
                )
            )
            .withMaskSize(5000f, 600f)
            .withMaskRotation(0f, 0f, 1f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3, 3)
            .withTaskObjectCount(2, 8)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withExtraObjects(0, 0 ,0),

        QuestionBuilder()
            .withAllowedSolution(8, 10)
            .withAllowedThresholds(0, 1)
            .withRange(0, 20)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices(
                (0..12)
                    .toList()
                    .shuffled()
            )
            .withDuration(7f, 10f)
            .withSolveDuration(6f, 8f)
            .withPossibleAnimations(
                QuestionAnimation.QuestionAnimationType.RECTANGLE
            )
            .withAnimationSequences(
                listOf(
                    listOf(
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP)
                    )
                )
            )
            .withMaskSize(5000f, 600f)
            .withMaskRotation(0f, 0f, 1f, 0f, 0f)
            .withCenterRotation(30f, 360f, 90f, 0f, 0f)
            .withTaskCount(3, 3)
            .withTaskObjectCount(2, 8)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withExtraObjects(0, 0 ,0),

        QuestionBuilder()
            .withAllowedSolution(3, 12)
            .withAllowedThresholds(0, 1)
            .withRange(0, 20)
            .withPossibleCategories(QuestionCategory.FINANCE)
            .withPossibleCategoryIndices(
                (0..12)
                    .toList()
                    .shuffled()
            )
            .withDuration(10f, 15f)
            .withSolveDuration(6f, 8f)
            .withPossibleAnimations(
                QuestionAnimation.QuestionAnimationType.RECTANGLE
            )
            .withAnimationSequences(
                listOf(
                    listOf(
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.SPIRAL_CCW)
                    )
                )
            )
            .withMaskSize(600f, 600f)
            .withMaskRotation(0f, 360f, 1f, 10f, 20f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3, 3)
            .withTaskObjectCount(1, 11)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(0.0f, 0.0f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withExtraObjects(0, 0 ,0),

        QuestionBuilder()
            .withAllowedSolution(3, 12)
            .withAllowedThresholds(0, 1)
            .withRange(0, 20)
            .withPossibleCategories(QuestionCategory.TECH)
            .withPossibleCategoryIndices(
                (0..12)
                    .toList()
                    .shuffled()
            )
            .withDuration(10f, 15f)
            .withSolveDuration(6f, 8f)
            .withPossibleAnimations(
                QuestionAnimation.QuestionAnimationType.RECTANGLE
            )
            .withAnimationSequences(
                listOf(
                    listOf(
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.ZIGZAG)
                    )
                )
            )
            .withMaskSize(800f, 400f)
            .withMaskRotation(0f, 360f, 90f, 10f, 10f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(2, 2)
            .withTaskObjectCount(1, 11)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(0.0f, 0.0f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withExtraObjects(0, 0 ,0),

        QuestionBuilder()
            .withAllowedSolution(8, 15)
            .withAllowedThresholds(0, 1)
            .withRange(0, 20)
            .withPossibleCategories(QuestionCategory.FOOD)
            .withPossibleCategoryIndices(
                (0..12)
                    .toList()
                    .shuffled()
            )
            .withDuration(10f, 15f)
            .withSolveDuration(6f, 8f)
            .withPossibleAnimations(
                QuestionAnimation.QuestionAnimationType.CIRCLE
            )
            .withAnimationSequences(
                listOf(
                    listOf(
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.CROSS)
                    )
                )
            )
            .withMaskSize(800f, 800f)
            .withMaskRotation(0f, 0f, 1f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3, 3)
            .withTaskObjectCount(1, 16)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withExtraObjects(0, 0 ,0),

        QuestionBuilder()
            .withAllowedSolution(9, 12)
            .withAllowedThresholds(0, 1)
            .withRange(0, 20)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices(
                (0..12)
                    .toList()
                    .shuffled()
            )
            .withDuration(10f, 15f)
            .withSolveDuration(6f, 8f)
            .withPossibleAnimations(
                QuestionAnimation.QuestionAnimationType.RECTANGLE
            )
            .withAnimationSequences(
                listOf(
                    listOf(
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.SCALE_FROM_MIDDLE_UP_DOWN)
                    )
                )
            )
            .withMaskSize(1100f, 1100f)
            .withMaskRotation(0f, 360f, 1f, 10f, 20f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3, 3)
            .withTaskObjectCount(3, 12)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(0.0f, 0.0f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withExtraObjects(0, 0 ,0),

        QuestionBuilder()
            .withAllowedSolution(8, 20)
            .withAllowedThresholds(0, 1)
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.DRINKS)
            .withPossibleCategoryIndices(
                (0..12)
                    .toList()
                    .shuffled()
            )
            .withDuration(6f, 10f)
            .withSolveDuration(6f, 8f)
            .withPossibleAnimations(
                QuestionAnimation.QuestionAnimationType.RECTANGLE
            )
            .withAnimationSequences(
                listOf(
                    listOf(
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP)
                    )
                )
            )
            .withMaskSize(5000f, 300f)
            .withMaskRotation(0f, 0f, 1f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(2, 2)
            .withTaskObjectCount(1, 16)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withExtraObjects(0, 0 ,0),

        QuestionBuilder()
            .withAllowedSolution(9, 20)
            .withAllowedThresholds(0, 1)
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.ANIMALS)
            .withPossibleCategoryIndices(
                (0..12)
                    .toList()
                    .shuffled()
            )
            .withDuration(10f, 15f)
            .withSolveDuration(6f, 8f)
            .withPossibleAnimations(
                QuestionAnimation.QuestionAnimationType.RECTANGLE
            )
            .withAnimationSequences(
                listOf(
                    listOf(
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.ZIGZAG)
                    )
                )
            )
            .withMaskSize(800f, 400f)
            .withMaskRotation(0f, 360f, 90f, 10f, 10f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3, 3)
            .withTaskObjectCount(3, 10)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(0.0f, 0.0f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withExtraObjects(0, 0 ,0),

        QuestionBuilder()
            .withAllowedSolution(8, 15)
            .withAllowedThresholds(0, 1)
            .withRange(0, 25)
            .withPossibleCategories(QuestionCategory.FOOD)
            .withPossibleCategoryIndices(
                (0..12)
                    .toList()
                    .shuffled()
            )
            .withDuration(8f, 12f)
            .withSolveDuration(6f, 8f)
            .withPossibleAnimations(
                QuestionAnimation.QuestionAnimationType.CIRCLE
            )
            .withAnimationSequences(
                listOf(
                    listOf(
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.ZIGZAG)
                    )
                )
            )
            .withMaskSize(600f, 600f)
            .withMaskRotation(0f, 360f, 90f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3, 3)
            .withTaskObjectCount(1, 16)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(-20f, 20f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withExtraObjects(0, 0 ,0),

        QuestionBuilder()
            .withAllowedSolution(8, 10)
            .withAllowedThresholds(0, 1)
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices(
                (0..12)
                    .toList()
                    .shuffled()
            )
            .withDuration(7f, 10f)
            .withSolveDuration(6f, 8f)
            .withPossibleAnimations(
                QuestionAnimation.QuestionAnimationType.RECTANGLE
            )
            .withAnimationSequences(
                listOf(
                    listOf(
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP)
                    )
                )
            )
            .withMaskSize(5000f, 300f)
            .withMaskRotation(0f, 0f, 1f, 0f, 0f)
            .withCenterRotation(30f, 360f, 90f, 0f, 0f)
            .withPossibleObjectRotation(-40f, 40f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withTaskCount(3, 3)
            .withTaskObjectCount(1, 16)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withExtraObjects(0, 0 ,0),

        QuestionBuilder()
            .withAllowedSolution(8, 20)
            .withAllowedThresholds(0, 1)
            .withRange(0, 25)
            .withPossibleCategories(QuestionCategory.TECH)
            .withPossibleCategoryIndices(
                (0..12)
                    .toList()
                    .shuffled()
            )
            .withDuration(10f, 15f)
            .withSolveDuration(6f, 8f)
            .withPossibleAnimations(
                QuestionAnimation.QuestionAnimationType.RECTANGLE
            )
            .withAnimationSequences(
                listOf(
                    listOf(
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.ZIGZAG), MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.CROSS)
                    )
                )
            )
            .withMaskSize(800f, 400f)
            .withMaskRotation(0f, 360f, 90f, 10f, 10f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3, 3)
            .withTaskObjectCount(3, 12)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(0.0f, 0.0f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withExtraObjects(0, 0 ,0),

        QuestionBuilder()
            .withAllowedSolution(8, 10)
            .withAllowedThresholds(0, 1)
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices(
                (0..12)
                    .toList()
                    .shuffled()
            )
            .withDuration(7f, 10f)
            .withSolveDuration(6f, 8f)
            .withAnimationSequences(
                listOf(
                    listOf(
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP),
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_TOP_TO_BOTTOM)
                    )
                )
            )
            .withTaskCount(2, 2)
            .withTaskObjectCount(1, 16)
            .withPossibleAnimations(
                QuestionAnimation.QuestionAnimationType.RECTANGLE
            )
            .withMaskSize(5000f, 300f)
            .withMaskRotation(0f, 0f, 1f, 0f, 0f)
            .withCenterRotation(45f, 360f, 90f, 0f, 0f)
            .withPossibleObjectRotation(-40f, 40f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withExtraObjects(0, 0 ,0),

        QuestionBuilder()
            .withAllowedSolution(9, 25)
            .withAllowedThresholds(0, 1)
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.ANIMALS)
            .withPossibleCategoryIndices(
                (0..12)
                    .toList()
                    .shuffled()
            )
            .withDuration(10f, 15f)
            .withSolveDuration(6f, 8f)
            .withPossibleAnimations(
                QuestionAnimation.QuestionAnimationType.RECTANGLE
            )
            .withAnimationSequences(
                listOf(
                    listOf(
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.ZIGZAG)
                    )
                )
            )
            .withMaskSize(800f, 400f)
            .withMaskRotation(0f, 360f, 90f, 10f, 20f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3, 3)
            .withTaskObjectCount(1, 16)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(0.0f, 0.0f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withExtraObjects(0, 0 ,0),

        QuestionBuilder()
            .withAllowedSolution(8, 10)
            .withAllowedThresholds(0, 1)
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.FOOD)
            .withPossibleCategoryIndices(
                (0..12)
                    .toList()
                    .shuffled()
            )
            .withDuration(10f, 15f)
            .withSolveDuration(6f, 8f)
            .withAnimationSequences(
                listOf(
                    listOf(
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP),
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP),
                        MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP)
                    )
                )
            )
            .withTaskCount(3, 3)
            .withTaskObjectCount(1, 16)
            .withPossibleAnimations(
                QuestionAnimation.QuestionAnimationType.RECTANGLE
            )
            .withMaskSize(5000f, 300f)
            .withMaskRotation(0f, 0f, 1f, 0f, 0f)
            .withCenterRotation(45f, 360f, 90f, 0f, 0f)
            .withPossibleObjectRotation(-40f, 40f)
            .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withExtraObjects(0, 0 ,0)
    )
}
