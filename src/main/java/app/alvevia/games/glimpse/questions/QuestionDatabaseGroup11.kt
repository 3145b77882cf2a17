/*
 * Holds a fixed list of twenty QuestionBuilder entries, exposed as QUESTIONS_DATABASE, each
 * configured by a chain of with-calls that take paired lower and upper values, enum choices and
 * nested movement sequences. The list is created once, when the object is first accessed, and
 * MovementSequenceDatabase.getSequence is called at that point for every sequence the entries
 * name. Nothing here reads or changes the builders after they are configured.
 */
package app.alvevia.games.glimpse.questions

import app.alvevia.games.glimpse.base.QuestionBuilder
import app.alvevia.games.glimpse.models.question.QuestionAnimation
import app.alvevia.games.glimpse.models.question.QuestionCategory
import app.alvevia.games.glimpse.models.question.QuestionOperator

/**
 * Question builders of group 11.
 */
object QuestionDatabaseGroup11 {
    /**
     * Settings shared by all 20 entries: task count (1, 1), thresholds (1, 2), category indices
     * 0..12, solve duration 6 to 8, a PLUS-only operator, extra objects (0, 0, 0) and a range
     * starting at 0. They differ in category, solution and object counts, duration, mask size and
     * rotations, and movement sequences. Each entry with a 5000-wide mask pairs RECTANGLE with
     * LINE_VERTICAL sequences and a mask rotation of (0, 0, 1, 0, 0). Most inner sequence lists
     * hold one sequence, but three entries hold two or three. A new entry must be a
     * QuestionBuilder to keep the list's element type.
     */
    val QUESTIONS_DATABASE = listOf(
        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(3, 6)
            .withAllowedThresholds(1, 2) // -> 3
            .withRange(0, 15)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.CIRCLE)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.ZIGZAG)
                        )
                    )
                )
            )
            .withMaskSize(600f, 600f)
            .withMaskRotation(
                0.0f,
                360.0f,
                90.0f,
                0.0f,
                0.0f
            )
            .withCenterRotation(
                0.0f,
                360.0f,
                90.0f,
                0.0f,
                0.0f
            )
            .withTaskCount(1, 1)
            .withTaskObjectCount(3, 6)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(-30f, 30f)
            .withPossibleObjectTranslation(
                0.0f, 360.0f,
                0.2f, 0.8f,
                1f, 2f
            )
            .withExtraObjects(0, 0, 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(2, 8)
            .withAllowedThresholds(1, 2) // -> 3
            .withRange(0, 15)
            .withPossibleCategories(QuestionCategory.FOOD)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(8.0f, 12.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.CIRCLE)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.SPIRAL_CCW)
                        )
                    )
                )
            )
            .withMaskSize(600f, 600f)
            .withMaskRotation(
                0.0f,
                360.0f,
                90.0f,
                0.0f,
                0.0f
            )
            .withCenterRotation(
                0.0f,
                360.0f,
                90.0f,
                0.0f,
                0.0f
            )
            .withTaskCount(1, 1)
            .withTaskObjectCount(2, 8)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(-30f, 30f)
            .withPossibleObjectTranslation(
                0.0f, 360.0f,
                0.2f, 0.8f,
                1f, 2f
            )
            .withExtraObjects(0, 0, 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(3, 6)
            .withAllowedThresholds(1, 2) // -> 3
            .withRange(0, 15)
            .withPossibleCategories(QuestionCategory.FINANCE)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.CROSS)
                        )
                    )
                )
            )
            .withMaskSize(800f, 800f)
            .withMaskRotation(
                0.0f,
                360.0f,
                90.0f,
                0.0f,
                0.0f
            )
            .withCenterRotation(
                0.0f,
                360.0f,
                90.0f,
                0.0f,
                0.0f
            )
            .withTaskCount(1, 1)
            .withTaskObjectCount(3, 6)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(-30f, 30f)
            .withPossibleObjectTranslation(
                0.0f, 360.0f,
                0.2f, 0.8f,
                1f, 2f
            )
            .withExtraObjects(0, 0, 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(3, 9)
            .withAllowedThresholds(1, 2) // -> 3
            .withRange(0, 15)
            .withPossibleCategories(QuestionCategory.DRINKS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.ZIGZAG)
                        )
                    )
                )
            )
            .withMaskSize(600f, 600f)
            .withMaskRotation(
                0.0f,
                360.0f,
                90.0f,
                0.0f,
                0.0f
            )
            .withCenterRotation(
                0.0f,
                360.0f,
                90.0f,
                0.0f,
                0.0f
            )
            .withTaskCount(1, 1)
            .withTaskObjectCount(3, 9)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(-30f, 30f)
            .withPossibleObjectTranslation(
                0.0f, 360.0f,
                0.2f, 0.8f,
                1f, 2f
            )
            .withExtraObjects(0, 0, 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(2, 10)
            .withAllowedThresholds(1, 2) // -> 3
            .withRange(0, 15)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.CROSS)
                        )
                    )
                )
            )
            .withMaskSize(800f, 800f)
            .withMaskRotation(
                45.0f,
                45.0f,
                1.0f,
                0.0f,
                0.0f
            )
            .withCenterRotation(
                0.0f,
                360.0f,
                90.0f,
                0.0f,
                0.0f
            )
            .withTaskCount(1, 1)
            .withTaskObjectCount(2, 10)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(-30f, 30f)
            .withPossibleObjectTranslation(
                0.0f, 360.0f,
                0.2f, 0.8f,
                1f, 2f
            )
            .withExtraObjects(0, 0, 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(2, 10)
            .withAllowedThresholds(1, 2) // -> 3
            .withRange(0, 15)
            .withPossibleCategories(QuestionCategory.FOOD)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.CROSS)
                        )
                    )
                )
            )
            .withTaskCount(1, 1)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.CIRCLE)
            .withMaskSize(800f, 800f)
            .withMaskRotation(
                0.0f,
                0.0f,
                1.0f,
                0.0f,
                0.0f
            )
            .withCenterRotation(
                0.0f,
                360.0f,
                90.0f,
                0.0f,
                0.0f
            )
            .withPossibleObjectRotation(-30f, 30f)
            .withPossibleObjectTranslation(
                0.0f, 360.0f,
                0.2f, 0.8f,
                1f, 2f
            )
            .withTaskObjectCount(3, 9)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withExtraObjects(0, 0, 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(8, 10)
            .withAllowedThresholds(1, 2) // -> 3
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.ANIMALS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(6.0f, 10.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP)
                        )
                    )
                )
            )
            .withTaskCount(1, 1)
            .withTaskObjectCount(8, 20)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            // Big mask
            .withMaskSize(5000f, 600f)
            .withMaskRotation(
                0.0f,
                0.0f,
                1.0f,
                0.0f,
                0.0f
            )
            .withCenterRotation(
                0.0f,
                360.0f,
                90.0f,
                0.0f,
                0.0f
            )
            .withPossibleObjectRotation(-30f, 30f)
            .withPossibleObjectTranslation(
                0.0f, 360.0f,
                0.2f, 0.8f,
                1f, 2f
            )
            .withPossibleOperators(QuestionOperator.PLUS)
            .withExtraObjects(0, 0, 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(8, 10)
            .withAllowedThresholds(1, 2) // -> 3
            .withRange(0, 20)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(7.0f, 10.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP)
                        )
                    )
                )
            )
            .withTaskCount(1, 1)
            .withTaskObjectCount(8, 10)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            // Big mask
            .withMaskSize(5000f, 600f)
            .withMaskRotation(0.0f, 0.0f, 1.0f, 0.0f, 0.0f)
            .withCenterRotation(30.0f, 360.0f, 90.0f, 0.0f, 0.0f)
            .withPossibleObjectRotation(-30f, 30f)
            .withPossibleObjectTranslation(
                0.0f, 360.0f,
                0.2f, 0.8f,
                1f, 2f
            )
            .withPossibleOperators(QuestionOperator.PLUS)
            .withExtraObjects(0, 0, 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(3, 12)
            .withAllowedThresholds(1, 2) // -> 3
            .withRange(0, 20)
            .withPossibleCategories(QuestionCategory.FINANCE)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.SPIRAL_CCW)
                        )
                    )
                )
            )
            .withMaskSize(600f, 600f)
            .withMaskRotation(
                0.0f,
                360.0f,
                1.0f,
                10.0f,
                20.0f
            )
            .withCenterRotation(
                0.0f,
                360.0f,
                90.0f,
                0.0f,
                0.0f
            )
            .withTaskCount(1, 1)
            .withTaskObjectCount(3, 12)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(-30f, 30f)
            .withPossibleObjectTranslation(
                0.0f, 360.0f,
                0.2f, 0.8f,
                1f, 2f
            )
            .withExtraObjects(0, 0, 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(3, 12)
            .withAllowedThresholds(1, 2) // -> 3
            .withRange(0, 20)
            .withPossibleCategories(QuestionCategory.TECH)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.ZIGZAG)
                        )
                    )
                )
            )
            .withMaskSize(800f, 400f)
            .withMaskRotation(
                0.0f,
                360.0f,
                90.0f,
                10.0f,
                10.0f
            )
            .withCenterRotation(
                0.0f,
                360.0f,
                90.0f,
                0.0f,
                0.0f
            )
            .withTaskCount(1, 1)
            .withTaskObjectCount(3, 12)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(-30f, 30f)
            .withPossibleObjectTranslation(
                0.0f, 360.0f,
                0.2f, 0.8f,
                1f, 2f
            )
            .withExtraObjects(0, 0, 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(8, 15)
            .withAllowedThresholds(1, 2) // -> 3
            .withRange(0, 20)
            .withPossibleCategories(QuestionCategory.FOOD)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.CROSS)
                        )
                    )
                )
            )
            .withTaskCount(1, 1)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.CIRCLE)
            .withMaskSize(800f, 800f)
            .withMaskRotation(
                0.0f,
                0.0f,
                1.0f,
                0.0f,
                0.0f
            )
            .withCenterRotation(
                0.0f,
                360.0f,
                90.0f,
                0.0f,
                0.0f
            )
            .withPossibleObjectRotation(-30f, 30f)
            .withPossibleObjectTranslation(
                0.0f, 360.0f,
                0.2f, 0.8f,
                1f, 2f
            )
            .withTaskObjectCount(8, 15)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withExtraObjects(0, 0, 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(9, 12)
            .withAllowedThresholds(1, 2) // -> 3
            .withRange(0, 20)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.SCALE_FROM_MIDDLE_UP_DOWN)
                        )
                    )
                )
            )
            .withMaskSize(1100f, 1100f)
            .withMaskRotation(
                0.0f,
                360.0f,
                1.0f,
                10.0f,
                20.0f
            )
            .withCenterRotation(
                0.0f,
                360.0f,
                90.0f,
                0.0f,
                0.0f
            )
            .withTaskCount(1, 1)
            .withTaskObjectCount(3, 12)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(-30f, 30f)
            .withPossibleObjectTranslation(
                0.0f, 360.0f,
                0.2f, 0.8f,
                1f, 2f
            )
            .withExtraObjects(0, 0, 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(8, 20)
            .withAllowedThresholds(1, 2) // -> 3
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.DRINKS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(6.0f, 10.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP)
                        )
                    )
                )
            )
            .withTaskCount(1, 1)
            .withTaskObjectCount(8, 20)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            // Big mask
            .withMaskSize(5000f, 300f)
            .withMaskRotation(
                0.0f,
                0.0f,
                1.0f,
                0.0f,
                0.0f
            )
            .withCenterRotation(
                0.0f,
                360.0f,
                90.0f,
                0.0f,
                0.0f
            )
            .withPossibleObjectRotation(-30f, 30f)
            .withPossibleObjectTranslation(
                0.0f, 360.0f,
                0.2f, 0.8f,
                1f, 2f
            )
            .withPossibleOperators(QuestionOperator.PLUS)
            .withExtraObjects(0, 0, 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(9, 20)
            .withAllowedThresholds(1, 2) // -> 3
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.ANIMALS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.ZIGZAG)
                        )
                    )
                )
            )
            .withMaskSize(800f, 400f)
            .withMaskRotation(
                0.0f,
                360.0f,
                90.0f,
                10.0f,
                20.0f
            )
            .withCenterRotation(
                0.0f,
                360.0f,
                90.0f,
                0.0f,
                0.0f
            )
            .withTaskCount(1, 1)
            .withTaskObjectCount(9, 20)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(-30f, 30f)
            .withPossibleObjectTranslation(
                0.0f, 360.0f,
                0.2f, 0.8f,
                1f, 2f
            )
            .withExtraObjects(0, 0, 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(8, 15)
            .withAllowedThresholds(1, 2) // -> 3
            .withRange(0, 25)
            .withPossibleCategories(QuestionCategory.FOOD)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(8.0f, 12.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.CIRCLE)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.ZIGZAG)
                        )
                    )
                )
            )
            .withMaskSize(600f, 600f)
            .withMaskRotation(
                0.0f,
                360.0f,
                90.0f,
                0.0f,
                0.0f
            )
            .withCenterRotation(
                0.0f,
                360.0f,
                90.0f,
                0.0f,
                0.0f
            )
            .withTaskCount(1, 1)
            .withTaskObjectCount(8, 15)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(-20f, 20f)
            // No object translation
            .withPossibleObjectTranslation(
                0.0f, 0.0f,
                0.0f, 0.0f,
                0f, 0f
            )
            .withExtraObjects(0, 0, 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(8, 10)
            .withAllowedThresholds(1, 2) // -> 3
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(7.0f, 10.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP)
                        )
                    )
                )
            )
            .withTaskCount(1, 1)
            .withTaskObjectCount(8, 10)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            // Big mask
            .withMaskSize(5000f, 300f)
            .withMaskRotation(
                0.0f,
                0.0f,
                1.0f,
                0.0f,
                0.0f
            )
            .withCenterRotation(
                30.0f,
                360.0f,
                90.0f,
                0.0f,
                0.0f
            )
            .withPossibleObjectRotation(-30f, 30f)
            .withPossibleObjectTranslation(
                0.0f, 360.0f,
                0.2f, 0.8f,
                1f, 2f
            )
            .withPossibleOperators(QuestionOperator.PLUS)
            .withExtraObjects(0, 0, 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(8, 20)
            .withAllowedThresholds(1, 2) // -> 3
            .withRange(0, 25)
            .withPossibleCategories(QuestionCategory.TECH)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.ZIGZAG),
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.CROSS)
                        )
                    )
                )
            )
            .withMaskSize(800f, 400f)
            .withMaskRotation(
                0.0f,
                360.0f,
                90.0f,
                10.0f,
                10.0f
            )
            .withCenterRotation(
                0.0f,
                360.0f,
                90.0f,
                0.0f,
                0.0f
            )
            .withTaskCount(1, 1)
            .withTaskObjectCount(3, 12)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(-30f, 30f)
            .withPossibleObjectTranslation(
                0.0f, 360.0f,
                0.2f, 0.8f,
                1f, 2f
            )
            .withExtraObjects(0, 0, 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(8, 10)
            .withAllowedThresholds(1, 2) // -> 3
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(7.0f, 10.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP),
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_TOP_TO_BOTTOM)
                        )
                    )
                )
            )
            .withTaskCount(1, 1)
            .withTaskObjectCount(8, 10)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            // Big mask
            .withMaskSize(5000f, 300f)
            .withMaskRotation(
                0.0f,
                0.0f,
                1.0f,
                0.0f,
                0.0f
            )
            .withCenterRotation(
                45.0f,
                360.0f,
                90.0f,
                0.0f,
                0.0f
            )
            .withPossibleObjectRotation(-30f, 30f)
            .withPossibleObjectTranslation(
                0.0f, 360.0f,
                0.2f, 0.8f,
                1f, 2f
            )
            .withPossibleOperators(QuestionOperator.PLUS)
            .withExtraObjects(0, 0, 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(9, 25)
            .withAllowedThresholds(1, 2) // -> 3
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.ANIMALS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.ZIGZAG)
                        )
                    )
                )
            )
            .withMaskSize(800f, 400f)
            .withMaskRotation(
                0.0f,
                360.0f,
                90.0f,
                10.0f,
                20.0f
            )
            .withCenterRotation(
                0.0f,
                360.0f,
                90.0f,
                0.0f,
                0.0f
            )
            .withTaskCount(1, 1)
            .withTaskObjectCount(9, 20)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(-30f, 30f)
            .withPossibleObjectTranslation(
                0.0f, 360.0f,
                0.2f, 0.8f,
                1f, 2f
            )
            .withExtraObjects(0, 0, 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(8, 10)
            .withAllowedThresholds(1, 2) // -> 3
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.FOOD)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP),
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP),
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP),
                        )
                    )
                )
            )
            .withTaskCount(1, 1)
            .withTaskObjectCount(8, 10)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            // Big mask
            .withMaskSize(5000f, 300f)
            .withMaskRotation(
                0.0f,
                0.0f,
                1.0f,
                0.0f,
                0.0f
            )
            .withCenterRotation(
                45.0f,
                360.0f,
                90.0f,
                0.0f,
                0.0f
            )
            .withPossibleObjectRotation(-30f, 30f)
            .withPossibleObjectTranslation(
                0.0f, 360.0f,
                0.2f, 0.8f,
                1f, 2f
            )
            .withPossibleOperators(QuestionOperator.PLUS)
            .withExtraObjects(0, 0, 0),
    )

}
