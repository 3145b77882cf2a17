package app.alvevia.games.glimpse.questions

import app.alvevia.games.glimpse.base.QuestionBuilder
import app.alvevia.games.glimpse.models.question.QuestionAnimation.QuestionAnimationType
import app.alvevia.games.glimpse.models.question.QuestionCategory
import app.alvevia.games.glimpse.models.question.QuestionOperator

/** Defines the group 3 of the questions */
object QuestionDatabaseGroup3
{
    /** List of the questions of this group */
    val QUESTIONS_DATABASE : List<QuestionBuilder> =
        listOf(
            QuestionBuilder()
                .withAllowedSolution(3, 9)
                .withAllowedThresholds(0, 1)
                .withRange(0, 15)
                .withPossibleCategories(QuestionCategory.FRUITS)
                .withPossibleCategoryIndices((0..12).toList())
                .withDuration(10f, 15f)
                .withSolveDuration(6f, 8f)
                .withPossibleAnimations(QuestionAnimationType.CIRCLE)
                .withAnimationSequences(
                    listOf(listOf(MovementSequenceDatabase.getSequence(
                                        MovementSequenceDatabase.MovementSequenceType.ZIGZAG))
                          )
                ) .withMaskSize(600f, 600f)
                .withMaskRotation(0f, 360f, 90f, 0f, 0f)
                .withCenterRotation(0f, 360f, 90f, 0f, 0f)
                .withTaskCount(2, 2)
                .withTaskObjectCount(1, 6)
                .withPossibleOperators(
                    QuestionOperator.PLUS
                )
                .withPossibleObjectRotation(0f, 0f)
                .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
                .withExtraObjects(0, 0, 0),
            //Question 2
            QuestionBuilder()
                .withAllowedSolution(2, 8)
                .withAllowedThresholds(0, 1)
                .withRange(0, 15)
                .withPossibleCategories(QuestionCategory.FOOD)
                .withPossibleCategoryIndices((0..12).toList())
                .withDuration(8f, 12f)
                .withSolveDuration(6f, 8f)
                .withPossibleAnimations(QuestionAnimationType.CIRCLE)
                .withAnimationSequences(
                    listOf(listOf(MovementSequenceDatabase.getSequence(
                        MovementSequenceDatabase.MovementSequenceType.SPIRAL_CCW))
                    )
                ) .withMaskSize(600f, 600f)
                .withMaskRotation(0f, 360f, 90f, 0f, 0f)
                .withCenterRotation(0f, 360f, 90f, 0f, 0f)
                .withTaskCount(2, 2)
                .withTaskObjectCount(1, 6)
                .withPossibleOperators(
                    QuestionOperator.PLUS
                )
                .withPossibleObjectRotation(0f, 0f)
                .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
                .withExtraObjects(0, 0, 0),
            //Question 3
            QuestionBuilder()
                .withAllowedSolution(3, 9)
                .withAllowedThresholds(0, 1)
                .withRange(0, 15)
                .withPossibleCategories(QuestionCategory.FINANCE)
                .withPossibleCategoryIndices((0..12).toList())
                .withDuration(10f, 15f)
                .withSolveDuration(6f, 8f)
                .withPossibleAnimations(QuestionAnimationType.RECTANGLE)
                .withAnimationSequences(
                    listOf(listOf(MovementSequenceDatabase.getSequence(
                        MovementSequenceDatabase.MovementSequenceType.CROSS))
                    )
                ) .withMaskSize(800f, 800f)
                .withMaskRotation(0f, 360f, 90f, 0f, 0f)
                .withCenterRotation(0f, 360f, 90f, 0f, 0f)
                .withTaskCount(2, 2)
                .withTaskObjectCount(1, 6)
                .withPossibleOperators(
                    QuestionOperator.PLUS
                )
                .withPossibleObjectRotation(0f, 0f)
                .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
                .withExtraObjects(0, 0, 0),
            //Question 4
            QuestionBuilder()
                .withAllowedSolution(3, 9)
                .withAllowedThresholds(0, 1)
                .withRange(0, 15)
                .withPossibleCategories(QuestionCategory.DRINKS)
                .withPossibleCategoryIndices((0..12).toList())
                .withDuration(10f, 15f)
                .withSolveDuration(6f, 8f)
                .withPossibleAnimations(QuestionAnimationType.RECTANGLE)
                .withAnimationSequences(
                    listOf(listOf(MovementSequenceDatabase.getSequence(
                        MovementSequenceDatabase.MovementSequenceType.ZIGZAG))
                    )
                ) .withMaskSize(600f, 600f)
                .withMaskRotation(0f, 360f, 90f, 0f, 0f)
                .withCenterRotation(0f, 360f, 90f, 0f, 0f)
                .withTaskCount(2, 2)
                .withTaskObjectCount(1, 6)
                .withPossibleOperators(
                    QuestionOperator.PLUS
                )
                .withPossibleObjectRotation(0f, 0f)
                .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
                .withExtraObjects(0, 0, 0),
            //Question 5
            QuestionBuilder()
                .withAllowedSolution(2, 10)
                .withAllowedThresholds(0, 1)
                .withRange(0, 15)
                .withPossibleCategories(QuestionCategory.FRUITS)
                .withPossibleCategoryIndices((0..12).toList())
                .withDuration(10f, 15f)
                .withSolveDuration(6f, 8f)
                .withPossibleAnimations(QuestionAnimationType.RECTANGLE)
                .withAnimationSequences(
                    listOf(listOf(MovementSequenceDatabase.getSequence(
                        MovementSequenceDatabase.MovementSequenceType.CROSS))
                    )
                ) .withMaskSize(800f, 800f)
                .withMaskRotation(45f, 45f, 1f, 0f, 0f)
                .withCenterRotation(0f, 360f, 90f, 0f, 0f)
                .withTaskCount(2, 2)
                .withTaskObjectCount(1, 10)
                .withPossibleOperators(
                    QuestionOperator.PLUS
                )
                .withPossibleObjectRotation(0f, 0f)
                .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
                .withExtraObjects(0, 0, 0),
            //Question 6
            QuestionBuilder()
                .withAllowedSolution(2, 10)
                .withAllowedThresholds(0, 1)
                .withRange(0, 15)
                .withPossibleCategories(QuestionCategory.FOOD)
                .withPossibleCategoryIndices((0..12).toList())
                .withDuration(10f, 15f)
                .withSolveDuration(6f, 8f)
                .withAnimationSequences(
                    listOf(listOf(MovementSequenceDatabase.getSequence(
                        MovementSequenceDatabase.MovementSequenceType.CROSS))
                    )
                ) .withTaskCount(1, 1)
                .withPossibleAnimations(QuestionAnimationType.CIRCLE)
                .withMaskSize(800f, 800f)
                .withMaskRotation(0f, 0f, 1f, 0f, 0f)
                .withCenterRotation(0f, 360f, 90f, 0f, 0f)
                .withTaskObjectCount(3, 9)
                .withPossibleOperators(
                    QuestionOperator.PLUS
                )
                .withExtraObjects(0, 0, 0),
            //Question 7
            QuestionBuilder()
                .withAllowedSolution(8, 10)
                .withAllowedThresholds(0, 1)
                .withRange(0, 30)
                .withPossibleCategories(QuestionCategory.ANIMALS)
                .withPossibleCategoryIndices((0..12).toList())
                .withDuration(6f, 10f)
                .withSolveDuration(6f, 8f)
                .withAnimationSequences(
                    listOf(listOf(MovementSequenceDatabase.getSequence(
                        MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP))
                    )
                ) .withTaskCount(2, 2)
                .withTaskObjectCount(2, 8)
                .withPossibleAnimations(QuestionAnimationType.RECTANGLE)
                .withMaskSize(5000f, 600f)
                .withMaskRotation(0f, 0f, 1f, 0f, 0f)
                .withCenterRotation(0f, 360f, 90f, 0f, 0f)
                .withPossibleOperators(
                    QuestionOperator.PLUS
                )
                .withExtraObjects(0, 0, 0),
            //Question 8
            QuestionBuilder()
                .withAllowedSolution(8, 10)
                .withAllowedThresholds(0, 1)
                .withRange(0, 20)
                .withPossibleCategories(QuestionCategory.FRUITS)
                .withPossibleCategoryIndices((0..12).toList())
                .withDuration(7f, 10f)
                .withSolveDuration(6f, 8f)
                .withAnimationSequences(
                    listOf(listOf(MovementSequenceDatabase.getSequence(
                        MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP))
                    )
                ) .withTaskCount(2, 2)
                .withTaskObjectCount(2, 8)
                .withPossibleAnimations(QuestionAnimationType.RECTANGLE)
                .withMaskSize(5000f, 600f)
                .withMaskRotation(0f, 0f, 1f, 0f, 0f)
                .withCenterRotation(30f, 360f, 90f, 0f, 0f)
                .withPossibleOperators(
                    QuestionOperator.PLUS
                )
                .withExtraObjects(0, 0, 0),
            //Question 9
            QuestionBuilder()
                .withAllowedSolution(3, 12)
                .withAllowedThresholds(0, 1)
                .withRange(0, 20)
                .withPossibleCategories(QuestionCategory.FINANCE)
                .withPossibleCategoryIndices((0..12).toList())
                .withDuration(10f, 15f)
                .withSolveDuration(6f, 8f)
                .withPossibleAnimations(QuestionAnimationType.RECTANGLE)
                .withAnimationSequences(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(
                                MovementSequenceDatabase.MovementSequenceType.SPIRAL_CCW
                            )
                        )
                    )
                ) .withMaskSize(600f, 600f)
                .withMaskRotation(0f, 360f, 1f, 10f, 20f)
                .withCenterRotation(0f, 360f, 90f, 0f, 0f)
                .withTaskCount(2, 2)
                .withTaskObjectCount(1,
                    11
                )
                .withPossibleOperators(
                    QuestionOperator.PLUS
                )
                .withPossibleObjectRotation(0f, 0f)
                .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
                .withExtraObjects(0, 0, 0),
            //Question 10
            QuestionBuilder()
                .withAllowedSolution(3, 12)
                .withAllowedThresholds(0, 1)
                .withRange(0, 20)
                .withPossibleCategories(QuestionCategory.TECH)
                .withPossibleCategoryIndices((0..12).toList())
                .withDuration(10f, 15f)
                .withSolveDuration(6f, 8f)
                .withPossibleAnimations(QuestionAnimationType.RECTANGLE)
                .withAnimationSequences(
                    listOf(listOf(MovementSequenceDatabase.getSequence(
                        MovementSequenceDatabase.MovementSequenceType.ZIGZAG))
                    )
                ) .withMaskSize(800f, 400f)
                .withMaskRotation(0f, 360f, 90f, 10f, 10f)
                .withCenterRotation(0f, 360f, 90f, 0f, 0f)
                .withTaskCount(2, 2)
                .withTaskObjectCount(1, 11)
                .withPossibleOperators(
                    QuestionOperator.PLUS
                )
                .withPossibleObjectRotation(0f, 0f)
                .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
                .withExtraObjects(0, 0, 0),
            //Question 11
            QuestionBuilder()
                .withAllowedSolution(8, 15)
                .withAllowedThresholds(0, 1)
                .withRange(0, 20)
                .withPossibleCategories(QuestionCategory.FOOD)
                .withPossibleCategoryIndices((0..12).toList())
                .withDuration(10f, 15f)
                .withSolveDuration(6f, 8f)
                .withAnimationSequences(
                    listOf(listOf(MovementSequenceDatabase.getSequence(
                        MovementSequenceDatabase.MovementSequenceType.CROSS))
                    )
                ) .withTaskCount(2, 2)
                .withTaskObjectCount(1, 16)
                .withPossibleAnimations(QuestionAnimationType.CIRCLE)
                .withMaskSize(800f, 800f)
                .withMaskRotation(0f, 0f, 1f, 0f, 0f)
                .withCenterRotation(0f, 360f, 90f, 0f, 0f)
                .withPossibleOperators(
                    QuestionOperator.PLUS
                )
                .withExtraObjects(0, 0, 0),
            //Question 12
            QuestionBuilder()
                .withAllowedSolution(9, 12)
                .withAllowedThresholds(0, 1)
                .withRange(0, 20)
                .withPossibleCategories(QuestionCategory.FRUITS)
                .withPossibleCategoryIndices((0..12).toList())
                .withDuration(10f, 15f)
                .withSolveDuration(6f, 8f)
                .withPossibleAnimations(QuestionAnimationType.RECTANGLE)
                .withAnimationSequences(
                    listOf(listOf(MovementSequenceDatabase.getSequence(
                        MovementSequenceDatabase.MovementSequenceType.SCALE_FROM_MIDDLE_UP_DOWN))
                    )
                ) .withMaskSize(1100f, 1100f)
                .withMaskRotation(0f, 360f, 1f, 10f, 20f)
                .withCenterRotation(0f, 360f, 90f, 0f, 0f)
                .withTaskCount(2, 2)
                .withTaskObjectCount(3, 12)
                .withPossibleOperators(
                    QuestionOperator.PLUS
                )
                .withPossibleObjectRotation(0f, 0f)
                .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
                .withExtraObjects(0, 0, 0),
            //Question 13
            QuestionBuilder()
                .withAllowedSolution(8, 20)
                .withAllowedThresholds(0, 1)
                .withRange(0, 30)
                .withPossibleCategories(QuestionCategory.DRINKS)
                .withPossibleCategoryIndices((0..12).toList())
                .withDuration(6f, 10f)
                .withSolveDuration(6f, 8f)
                .withAnimationSequences(
                    listOf(listOf(MovementSequenceDatabase.getSequence(
                        MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP))
                    )
                ) .withTaskCount(2, 2)
                .withTaskObjectCount(1, 16)
                .withPossibleAnimations(QuestionAnimationType.RECTANGLE)
                .withMaskSize(5000f, 300f)
                .withMaskRotation(0f, 0f, 1f, 0f, 0f)
                .withCenterRotation(0f, 360f, 90f, 0f, 0f)
                .withPossibleOperators(
                    QuestionOperator.PLUS
                )
                .withExtraObjects(0, 0, 0),
            //Question 14
            QuestionBuilder()
                .withAllowedSolution(9, 20)
                .withAllowedThresholds(0, 1)
                .withRange(0, 30)
                .withPossibleCategories(QuestionCategory.ANIMALS)
                .withPossibleCategoryIndices((0..12).toList())
                .withDuration(10f, 15f)
                .withSolveDuration(6f, 8f)
                .withPossibleAnimations(QuestionAnimationType.RECTANGLE)
                .withAnimationSequences(
                    listOf(listOf(MovementSequenceDatabase.getSequence(
                        MovementSequenceDatabase.MovementSequenceType.ZIGZAG))
                    )
                ) .withMaskSize(800f, 400f)
                .withMaskRotation(0f, 360f, 90f, 10f, 10f)
                .withCenterRotation(0f, 360f, 90f, 0f, 0f)
                .withTaskCount(1, 1)
                .withTaskObjectCount(9, 20)
                .withPossibleOperators(
                    QuestionOperator.PLUS
                )
                .withPossibleObjectRotation(0f, 0f)
                .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
                .withExtraObjects(0, 0, 0),
            //Question 15
            QuestionBuilder()
                .withAllowedSolution(8, 15)
                .withAllowedThresholds(0, 1)
                .withRange(0, 25)
                .withPossibleCategories(QuestionCategory.FOOD)
                .withPossibleCategoryIndices((0..12).toList())
                .withDuration(8f, 12f)
                .withSolveDuration(6f, 8f)
                .withPossibleAnimations(QuestionAnimationType.CIRCLE)
                .withAnimationSequences(
                    listOf(listOf(MovementSequenceDatabase.getSequence(
                        MovementSequenceDatabase.MovementSequenceType.ZIGZAG))
                    )
                ) .withMaskSize(600f, 600f)
                .withMaskRotation(0f, 360f, 90f, 0f, 0f)
                .withCenterRotation(0f, 360f, 90f, 0f, 0f)
                .withTaskCount(2, 2)
                .withTaskObjectCount(1, 16)
                .withPossibleOperators(
                    QuestionOperator.PLUS
                )
                .withPossibleObjectRotation(-20f, 20f)
                .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
                .withExtraObjects(0, 0, 0),
            //Question 16
            QuestionBuilder()
                .withAllowedSolution(8, 10)
                .withAllowedThresholds(0, 1)
                .withRange(0, 30)
                .withPossibleCategories(QuestionCategory.FRUITS)
                .withPossibleCategoryIndices((0..12).toList())
                .withDuration(7f, 10f)
                .withSolveDuration(6f, 8f)
                .withAnimationSequences(
                    listOf(listOf(MovementSequenceDatabase.getSequence(
                        MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP))
                    )
                ) .withTaskCount(2, 2)
                .withTaskObjectCount(1, 16)
                .withPossibleAnimations(QuestionAnimationType.RECTANGLE)
                .withMaskSize(5000f, 300f)
                .withMaskRotation(0f, 0f, 1f, 0f, 0f)
                .withCenterRotation(30f, 360f, 90f, 0f, 0f)
                .withPossibleObjectRotation(-40f, 40f)
                .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
                .withPossibleOperators(
                    QuestionOperator.PLUS
                )
                .withExtraObjects(0, 0, 0),
            //Question 17
            QuestionBuilder()
                .withAllowedSolution(8, 20)
                .withAllowedThresholds(0, 1)
                .withRange(0, 25)
                .withPossibleCategories(QuestionCategory.TECH)
                .withPossibleCategoryIndices((0..12).toList())
                .withDuration(10f, 15f)
                .withSolveDuration(6f, 8f)
                .withPossibleAnimations(QuestionAnimationType.RECTANGLE)
                .withAnimationSequences(
                    listOf(listOf(
                        MovementSequenceDatabase.getSequence(
                            MovementSequenceDatabase.MovementSequenceType.ZIGZAG),
                        MovementSequenceDatabase.getSequence(
                            MovementSequenceDatabase.MovementSequenceType.CROSS)
                        )
                    )
                ) .withMaskSize(800f, 400f)
                .withMaskRotation(0f, 360f, 90f, 10f, 10f)
                .withCenterRotation(0f, 360f, 90f, 0f, 0f)
                .withTaskCount(2, 2)
                .withTaskObjectCount(3, 12)
                .withPossibleOperators(
                    QuestionOperator.PLUS
                )
                .withPossibleObjectRotation(0f, 0f)
                .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
                .withExtraObjects(0, 0, 0),
            //Question 18
            QuestionBuilder()
                .withAllowedSolution(8, 10)
                .withAllowedThresholds(0, 1)
                .withRange(0, 30)
                .withPossibleCategories(QuestionCategory.FRUITS)
                .withPossibleCategoryIndices((0..12).toList())
                .withDuration(7f, 10f)
                .withSolveDuration(6f, 8f)
                .withAnimationSequences(
                    listOf(listOf(
                        MovementSequenceDatabase.getSequence(
                            MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP),
                        MovementSequenceDatabase.getSequence(
                            MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_TOP_TO_BOTTOM))
                    )
                ) .withTaskCount(2, 2)
                .withTaskObjectCount(1, 16)
                .withPossibleAnimations(QuestionAnimationType.RECTANGLE)
                .withMaskSize(5000f, 300f)
                .withMaskRotation(0f, 0f, 1f, 0f, 0f)
                .withCenterRotation(45f, 360f, 90f, 0f, 0f)
                .withPossibleObjectRotation(-40f, 40f)
                .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
                .withPossibleOperators(
                    QuestionOperator.PLUS
                )
                .withExtraObjects(0, 0, 0),
            //Question 19
            QuestionBuilder()
                .withAllowedSolution(9, 25)
                .withAllowedThresholds(0, 1)
                .withRange(0, 30)
                .withPossibleCategories(QuestionCategory.ANIMALS)
                .withPossibleCategoryIndices((0..12).toList())
                .withDuration(10f, 15f)
                .withSolveDuration(6f, 8f)
                .withPossibleAnimations(QuestionAnimationType.RECTANGLE)
                .withAnimationSequences(
                    listOf(listOf(MovementSequenceDatabase.getSequence(
                        MovementSequenceDatabase.MovementSequenceType.ZIGZAG))
                    )
                ) .withMaskSize(800f, 400f)
                .withMaskRotation(0f, 360f, 90f, 10f, 20f)
                .withCenterRotation(0f, 360f, 90f, 0f, 0f)
                .withTaskCount(2, 2)
                .withTaskObjectCount(1, 16)
                .withPossibleOperators(
                    QuestionOperator.PLUS
                )
                .withPossibleObjectRotation(0f, 0f)
                .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
                .withExtraObjects(0, 0, 0),
            //Question 20
            QuestionBuilder()
                .withAllowedSolution(8, 10)
                .withAllowedThresholds(0, 1)
                .withRange(0, 30)
                .withPossibleCategories(QuestionCategory.FOOD)
                .withPossibleCategoryIndices((0..12).toList())
                .withDuration(10f, 15f)
                .withSolveDuration(6f, 8f)
                .withAnimationSequences(
                    listOf(listOf(MovementSequenceDatabase.getSequence(
                        MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP),
                        MovementSequenceDatabase.getSequence(
                            MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP),
                        MovementSequenceDatabase.getSequence(
                            MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP))
                    )
                ) .withTaskCount(2, 2)
                .withTaskObjectCount(1, 16)
                .withPossibleAnimations(QuestionAnimationType.RECTANGLE)
                .withMaskSize(5000f, 300f)
                .withMaskRotation(0f, 0f, 1f, 0f, 0f)
                .withCenterRotation(45f, 360f, 90f, 0f, 0f)
                .withPossibleObjectRotation(-40f, 40f)
                .withPossibleObjectTranslation(0f, 0f, 0f, 0f, 0f, 0f)
                .withPossibleOperators(
                    QuestionOperator.PLUS
                )
                .withExtraObjects(0, 0, 0),
        )
}
