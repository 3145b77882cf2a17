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
     * The list holds 20 builders, and listOf keeps them in the order written, so the first chain
     * sits at index 0 and the last at index 19. Inserting, removing or reordering a chain shifts
     * the index of every chain after it.
     */
    val QUESTIONS_DATABASE = listOf(
        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(minSolutionSize = 3, maxSolutionSize = 6)
            .withAllowedThresholds(firstSideSize = 1, lastSideSize = 2) // -> 3
            .withRange(minIncidentCount = 0, maxIncidentCount = 15)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(minDuration = 10.0f, maxDuration = 15.0f)
            .withSolveDuration(minDuration = 6.0f, maxDuration = 8.0f)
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
            .withMaskSize(minSize = 600f, maxSize = 600f)
            .withMaskRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withCenterRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withTaskCount(min = 1, max = 1)
            .withTaskObjectCount(minTaskObjectCount = 3, maxTaskObjectCount = 6)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(min = -30f, max = 30f)
            .withPossibleObjectTranslation(
                minDirection = 0.0f, maxDirection = 360.0f,
                minDistance = 0.2f, maxDistance = 0.8f,
                scaleDuration = 1f, minDuration = 2f
            )
            .withExtraObjects(min = 0, max = 0, variance = 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(minSolutionSize = 2, maxSolutionSize = 8)
            .withAllowedThresholds(firstSideSize = 1, lastSideSize = 2) // -> 3
            .withRange(minIncidentCount = 0, maxIncidentCount = 15)
            .withPossibleCategories(QuestionCategory.FOOD)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(minDuration = 8.0f, maxDuration = 12.0f)
            .withSolveDuration(minDuration = 6.0f, maxDuration = 8.0f)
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
            .withMaskSize(minSize = 600f, maxSize = 600f)
            .withMaskRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withCenterRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withTaskCount(min = 1, max = 1)
            .withTaskObjectCount(minTaskObjectCount = 2, maxTaskObjectCount = 8)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(min = -30f, max = 30f)
            .withPossibleObjectTranslation(
                minDirection = 0.0f, maxDirection = 360.0f,
                minDistance = 0.2f, maxDistance = 0.8f,
                scaleDuration = 1f, minDuration = 2f
            )
            .withExtraObjects(min = 0, max = 0, variance = 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(minSolutionSize = 3, maxSolutionSize = 6)
            .withAllowedThresholds(firstSideSize = 1, lastSideSize = 2) // -> 3
            .withRange(minIncidentCount = 0, maxIncidentCount = 15)
            .withPossibleCategories(QuestionCategory.FINANCE)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(minDuration = 10.0f, maxDuration = 15.0f)
            .withSolveDuration(minDuration = 6.0f, maxDuration = 8.0f)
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
            .withMaskSize(minSize = 800f, maxSize = 800f)
            .withMaskRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withCenterRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withTaskCount(min = 1, max = 1)
            .withTaskObjectCount(minTaskObjectCount = 3, maxTaskObjectCount = 6)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(min = -30f, max = 30f)
            .withPossibleObjectTranslation(
                minDirection = 0.0f, maxDirection = 360.0f,
                minDistance = 0.2f, maxDistance = 0.8f,
                scaleDuration = 1f, minDuration = 2f
            )
            .withExtraObjects(min = 0, max = 0, variance = 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(minSolutionSize = 3, maxSolutionSize = 9)
            .withAllowedThresholds(firstSideSize = 1, lastSideSize = 2) // -> 3
            .withRange(minIncidentCount = 0, maxIncidentCount = 15)
            .withPossibleCategories(QuestionCategory.DRINKS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(minDuration = 10.0f, maxDuration = 15.0f)
            .withSolveDuration(minDuration = 6.0f, maxDuration = 8.0f)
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
            .withMaskSize(minSize = 600f, maxSize = 600f)
            .withMaskRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withCenterRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withTaskCount(min = 1, max = 1)
            .withTaskObjectCount(minTaskObjectCount = 3, maxTaskObjectCount = 9)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(min = -30f, max = 30f)
            .withPossibleObjectTranslation(
                minDirection = 0.0f, maxDirection = 360.0f,
                minDistance = 0.2f, maxDistance = 0.8f,
                scaleDuration = 1f, minDuration = 2f
            )
            .withExtraObjects(min = 0, max = 0, variance = 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(minSolutionSize = 2, maxSolutionSize = 10)
            .withAllowedThresholds(firstSideSize = 1, lastSideSize = 2) // -> 3
            .withRange(minIncidentCount = 0, maxIncidentCount = 15)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(minDuration = 10.0f, maxDuration = 15.0f)
            .withSolveDuration(minDuration = 6.0f, maxDuration = 8.0f)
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
            .withMaskSize(minSize = 800f, maxSize = 800f)
            .withMaskRotation(
                minRotation = 45.0f,
                maxRotation = 45.0f,
                rotationDelta_randomTimeOffset = 1.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withCenterRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withTaskCount(min = 1, max = 1)
            .withTaskObjectCount(minTaskObjectCount = 2, maxTaskObjectCount = 10)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(min = -30f, max = 30f)
            .withPossibleObjectTranslation(
                minDirection = 0.0f, maxDirection = 360.0f,
                minDistance = 0.2f, maxDistance = 0.8f,
                scaleDuration = 1f, minDuration = 2f
            )
            .withExtraObjects(min = 0, max = 0, variance = 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(minSolutionSize = 2, maxSolutionSize = 10)
            .withAllowedThresholds(firstSideSize = 1, lastSideSize = 2) // -> 3
            .withRange(minIncidentCount = 0, maxIncidentCount = 15)
            .withPossibleCategories(QuestionCategory.FOOD)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(minDuration = 10.0f, maxDuration = 15.0f)
            .withSolveDuration(minDuration = 6.0f, maxDuration = 8.0f)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.CROSS)
                        )
                    )
                )
            )
            .withTaskCount(min = 1, max = 1)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.CIRCLE)
            .withMaskSize(minSize = 800f, maxSize = 800f)
            .withMaskRotation(
                minRotation = 0.0f,
                maxRotation = 0.0f,
                rotationDelta_randomTimeOffset = 1.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withCenterRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withPossibleObjectRotation(min = -30f, max = 30f)
            .withPossibleObjectTranslation(
                minDirection = 0.0f, maxDirection = 360.0f,
                minDistance = 0.2f, maxDistance = 0.8f,
                scaleDuration = 1f, minDuration = 2f
            )
            .withTaskObjectCount(minTaskObjectCount = 3, maxTaskObjectCount = 9)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withExtraObjects(min = 0, max = 0, variance = 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(minSolutionSize = 8, maxSolutionSize = 10)
            .withAllowedThresholds(firstSideSize = 1, lastSideSize = 2) // -> 3
            .withRange(minIncidentCount = 0, maxIncidentCount = 30)
            .withPossibleCategories(QuestionCategory.ANIMALS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(minDuration = 6.0f, maxDuration = 10.0f)
            .withSolveDuration(minDuration = 6.0f, maxDuration = 8.0f)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP)
                        )
                    )
                )
            )
            .withTaskCount(min = 1, max = 1)
            .withTaskObjectCount(minTaskObjectCount = 8, maxTaskObjectCount = 20)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            // Big mask
            .withMaskSize(minSize = 5000f, maxSize = 600f)
            .withMaskRotation(
                minRotation = 0.0f,
                maxRotation = 0.0f,
                rotationDelta_randomTimeOffset = 1.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withCenterRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withPossibleObjectRotation(min = -30f, max = 30f)
            .withPossibleObjectTranslation(
                minDirection = 0.0f, maxDirection = 360.0f,
                minDistance = 0.2f, maxDistance = 0.8f,
                scaleDuration = 1f, minDuration = 2f
            )
            .withPossibleOperators(QuestionOperator.PLUS)
            .withExtraObjects(min = 0, max = 0, variance = 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(minSolutionSize = 8, maxSolutionSize = 10)
            .withAllowedThresholds(firstSideSize = 1, lastSideSize = 2) // -> 3
            .withRange(minIncidentCount = 0, maxIncidentCount = 20)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(minDuration = 7.0f, maxDuration = 10.0f)
            .withSolveDuration(minDuration = 6.0f, maxDuration = 8.0f)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP)
                        )
                    )
                )
            )
            .withTaskCount(min = 1, max = 1)
            .withTaskObjectCount(minTaskObjectCount = 8, maxTaskObjectCount = 10)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            // Big mask
            .withMaskSize(minSize = 5000f, maxSize = 600f)
            .withMaskRotation(minRotation = 0.0f, maxRotation = 0.0f, rotationDelta_randomTimeOffset = 1.0f, rotationDuration = 0.0f, randomRotationDurationOffset = 0.0f)
            .withCenterRotation(minRotation = 30.0f, maxRotation = 360.0f, rotationDelta_randomTimeOffset = 90.0f, rotationDuration = 0.0f, randomRotationDurationOffset = 0.0f)
            .withPossibleObjectRotation(min = -30f, max = 30f)
            .withPossibleObjectTranslation(
                minDirection = 0.0f, maxDirection = 360.0f,
                minDistance = 0.2f, maxDistance = 0.8f,
                scaleDuration = 1f, minDuration = 2f
            )
            .withPossibleOperators(QuestionOperator.PLUS)
            .withExtraObjects(min = 0, max = 0, variance = 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(minSolutionSize = 3, maxSolutionSize = 12)
            .withAllowedThresholds(firstSideSize = 1, lastSideSize = 2) // -> 3
            .withRange(minIncidentCount = 0, maxIncidentCount = 20)
            .withPossibleCategories(QuestionCategory.FINANCE)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(minDuration = 10.0f, maxDuration = 15.0f)
            .withSolveDuration(minDuration = 6.0f, maxDuration = 8.0f)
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
            .withMaskSize(minSize = 600f, maxSize = 600f)
            .withMaskRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 1.0f,
                rotationDuration = 10.0f,
                randomRotationDurationOffset = 20.0f
            )
            .withCenterRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withTaskCount(min = 1, max = 1)
            .withTaskObjectCount(minTaskObjectCount = 3, maxTaskObjectCount = 12)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(min = -30f, max = 30f)
            .withPossibleObjectTranslation(
                minDirection = 0.0f, maxDirection = 360.0f,
                minDistance = 0.2f, maxDistance = 0.8f,
                scaleDuration = 1f, minDuration = 2f
            )
            .withExtraObjects(min = 0, max = 0, variance = 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(minSolutionSize = 3, maxSolutionSize = 12)
            .withAllowedThresholds(firstSideSize = 1, lastSideSize = 2) // -> 3
            .withRange(minIncidentCount = 0, maxIncidentCount = 20)
            .withPossibleCategories(QuestionCategory.TECH)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(minDuration = 10.0f, maxDuration = 15.0f)
            .withSolveDuration(minDuration = 6.0f, maxDuration = 8.0f)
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
            .withMaskSize(minSize = 800f, maxSize = 400f)
            .withMaskRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 10.0f,
                randomRotationDurationOffset = 10.0f
            )
            .withCenterRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withTaskCount(min = 1, max = 1)
            .withTaskObjectCount(minTaskObjectCount = 3, maxTaskObjectCount = 12)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(min = -30f, max = 30f)
            .withPossibleObjectTranslation(
                minDirection = 0.0f, maxDirection = 360.0f,
                minDistance = 0.2f, maxDistance = 0.8f,
                scaleDuration = 1f, minDuration = 2f
            )
            .withExtraObjects(min = 0, max = 0, variance = 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(minSolutionSize = 8, maxSolutionSize = 15)
            .withAllowedThresholds(firstSideSize = 1, lastSideSize = 2) // -> 3
            .withRange(minIncidentCount = 0, maxIncidentCount = 20)
            .withPossibleCategories(QuestionCategory.FOOD)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(minDuration = 10.0f, maxDuration = 15.0f)
            .withSolveDuration(minDuration = 6.0f, maxDuration = 8.0f)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.CROSS)
                        )
                    )
                )
            )
            .withTaskCount(min = 1, max = 1)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.CIRCLE)
            .withMaskSize(minSize = 800f, maxSize = 800f)
            .withMaskRotation(
                minRotation = 0.0f,
                maxRotation = 0.0f,
                rotationDelta_randomTimeOffset = 1.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withCenterRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withPossibleObjectRotation(min = -30f, max = 30f)
            .withPossibleObjectTranslation(
                minDirection = 0.0f, maxDirection = 360.0f,
                minDistance = 0.2f, maxDistance = 0.8f,
                scaleDuration = 1f, minDuration = 2f
            )
            .withTaskObjectCount(minTaskObjectCount = 8, maxTaskObjectCount = 15)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withExtraObjects(min = 0, max = 0, variance = 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(minSolutionSize = 9, maxSolutionSize = 12)
            .withAllowedThresholds(firstSideSize = 1, lastSideSize = 2) // -> 3
            .withRange(minIncidentCount = 0, maxIncidentCount = 20)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(minDuration = 10.0f, maxDuration = 15.0f)
            .withSolveDuration(minDuration = 6.0f, maxDuration = 8.0f)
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
            .withMaskSize(minSize = 1100f, maxSize = 1100f)
            .withMaskRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 1.0f,
                rotationDuration = 10.0f,
                randomRotationDurationOffset = 20.0f
            )
            .withCenterRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withTaskCount(min = 1, max = 1)
            .withTaskObjectCount(minTaskObjectCount = 3, maxTaskObjectCount = 12)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(min = -30f, max = 30f)
            .withPossibleObjectTranslation(
                minDirection = 0.0f, maxDirection = 360.0f,
                minDistance = 0.2f, maxDistance = 0.8f,
                scaleDuration = 1f, minDuration = 2f
            )
            .withExtraObjects(min = 0, max = 0, variance = 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(minSolutionSize = 8, maxSolutionSize = 20)
            .withAllowedThresholds(firstSideSize = 1, lastSideSize = 2) // -> 3
            .withRange(minIncidentCount = 0, maxIncidentCount = 30)
            .withPossibleCategories(QuestionCategory.DRINKS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(minDuration = 6.0f, maxDuration = 10.0f)
            .withSolveDuration(minDuration = 6.0f, maxDuration = 8.0f)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP)
                        )
                    )
                )
            )
            .withTaskCount(min = 1, max = 1)
            .withTaskObjectCount(minTaskObjectCount = 8, maxTaskObjectCount = 20)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            // Big mask
            .withMaskSize(minSize = 5000f, maxSize = 300f)
            .withMaskRotation(
                minRotation = 0.0f,
                maxRotation = 0.0f,
                rotationDelta_randomTimeOffset = 1.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withCenterRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withPossibleObjectRotation(min = -30f, max = 30f)
            .withPossibleObjectTranslation(
                minDirection = 0.0f, maxDirection = 360.0f,
                minDistance = 0.2f, maxDistance = 0.8f,
                scaleDuration = 1f, minDuration = 2f
            )
            .withPossibleOperators(QuestionOperator.PLUS)
            .withExtraObjects(min = 0, max = 0, variance = 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(minSolutionSize = 9, maxSolutionSize = 20)
            .withAllowedThresholds(firstSideSize = 1, lastSideSize = 2) // -> 3
            .withRange(minIncidentCount = 0, maxIncidentCount = 30)
            .withPossibleCategories(QuestionCategory.ANIMALS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(minDuration = 10.0f, maxDuration = 15.0f)
            .withSolveDuration(minDuration = 6.0f, maxDuration = 8.0f)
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
            .withMaskSize(minSize = 800f, maxSize = 400f)
            .withMaskRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 10.0f,
                randomRotationDurationOffset = 20.0f
            )
            .withCenterRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withTaskCount(min = 1, max = 1)
            .withTaskObjectCount(minTaskObjectCount = 9, maxTaskObjectCount = 20)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(min = -30f, max = 30f)
            .withPossibleObjectTranslation(
                minDirection = 0.0f, maxDirection = 360.0f,
                minDistance = 0.2f, maxDistance = 0.8f,
                scaleDuration = 1f, minDuration = 2f
            )
            .withExtraObjects(min = 0, max = 0, variance = 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(minSolutionSize = 8, maxSolutionSize = 15)
            .withAllowedThresholds(firstSideSize = 1, lastSideSize = 2) // -> 3
            .withRange(minIncidentCount = 0, maxIncidentCount = 25)
            .withPossibleCategories(QuestionCategory.FOOD)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(minDuration = 8.0f, maxDuration = 12.0f)
            .withSolveDuration(minDuration = 6.0f, maxDuration = 8.0f)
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
            .withMaskSize(minSize = 600f, maxSize = 600f)
            .withMaskRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withCenterRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withTaskCount(min = 1, max = 1)
            .withTaskObjectCount(minTaskObjectCount = 8, maxTaskObjectCount = 15)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(min = -20f, max = 20f)
            // No object translation
            .withPossibleObjectTranslation(
                minDirection = 0.0f, maxDirection = 0.0f,
                minDistance = 0.0f, maxDistance = 0.0f,
                scaleDuration = 0f, minDuration = 0f
            )
            .withExtraObjects(min = 0, max = 0, variance = 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(minSolutionSize = 8, maxSolutionSize = 10)
            .withAllowedThresholds(firstSideSize = 1, lastSideSize = 2) // -> 3
            .withRange(minIncidentCount = 0, maxIncidentCount = 30)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(minDuration = 7.0f, maxDuration = 10.0f)
            .withSolveDuration(minDuration = 6.0f, maxDuration = 8.0f)
            .withAnimationSequences(
                arrayOf(
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP)
                        )
                    )
                )
            )
            .withTaskCount(min = 1, max = 1)
            .withTaskObjectCount(minTaskObjectCount = 8, maxTaskObjectCount = 10)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            // Big mask
            .withMaskSize(minSize = 5000f, maxSize = 300f)
            .withMaskRotation(
                minRotation = 0.0f,
                maxRotation = 0.0f,
                rotationDelta_randomTimeOffset = 1.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withCenterRotation(
                minRotation = 30.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withPossibleObjectRotation(min = -30f, max = 30f)
            .withPossibleObjectTranslation(
                minDirection = 0.0f, maxDirection = 360.0f,
                minDistance = 0.2f, maxDistance = 0.8f,
                scaleDuration = 1f, minDuration = 2f
            )
            .withPossibleOperators(QuestionOperator.PLUS)
            .withExtraObjects(min = 0, max = 0, variance = 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(minSolutionSize = 8, maxSolutionSize = 20)
            .withAllowedThresholds(firstSideSize = 1, lastSideSize = 2) // -> 3
            .withRange(minIncidentCount = 0, maxIncidentCount = 25)
            .withPossibleCategories(QuestionCategory.TECH)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(minDuration = 10.0f, maxDuration = 15.0f)
            .withSolveDuration(minDuration = 6.0f, maxDuration = 8.0f)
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
            .withMaskSize(minSize = 800f, maxSize = 400f)
            .withMaskRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 10.0f,
                randomRotationDurationOffset = 10.0f
            )
            .withCenterRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withTaskCount(min = 1, max = 1)
            .withTaskObjectCount(minTaskObjectCount = 3, maxTaskObjectCount = 12)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(min = -30f, max = 30f)
            .withPossibleObjectTranslation(
                minDirection = 0.0f, maxDirection = 360.0f,
                minDistance = 0.2f, maxDistance = 0.8f,
                scaleDuration = 1f, minDuration = 2f
            )
            .withExtraObjects(min = 0, max = 0, variance = 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(minSolutionSize = 8, maxSolutionSize = 10)
            .withAllowedThresholds(firstSideSize = 1, lastSideSize = 2) // -> 3
            .withRange(minIncidentCount = 0, maxIncidentCount = 30)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(minDuration = 7.0f, maxDuration = 10.0f)
            .withSolveDuration(minDuration = 6.0f, maxDuration = 8.0f)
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
            .withTaskCount(min = 1, max = 1)
            .withTaskObjectCount(minTaskObjectCount = 8, maxTaskObjectCount = 10)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            // Big mask
            .withMaskSize(minSize = 5000f, maxSize = 300f)
            .withMaskRotation(
                minRotation = 0.0f,
                maxRotation = 0.0f,
                rotationDelta_randomTimeOffset = 1.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withCenterRotation(
                minRotation = 45.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withPossibleObjectRotation(min = -30f, max = 30f)
            .withPossibleObjectTranslation(
                minDirection = 0.0f, maxDirection = 360.0f,
                minDistance = 0.2f, maxDistance = 0.8f,
                scaleDuration = 1f, minDuration = 2f
            )
            .withPossibleOperators(QuestionOperator.PLUS)
            .withExtraObjects(min = 0, max = 0, variance = 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(minSolutionSize = 9, maxSolutionSize = 25)
            .withAllowedThresholds(firstSideSize = 1, lastSideSize = 2) // -> 3
            .withRange(minIncidentCount = 0, maxIncidentCount = 30)
            .withPossibleCategories(QuestionCategory.ANIMALS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(minDuration = 10.0f, maxDuration = 15.0f)
            .withSolveDuration(minDuration = 6.0f, maxDuration = 8.0f)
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
            .withMaskSize(minSize = 800f, maxSize = 400f)
            .withMaskRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 10.0f,
                randomRotationDurationOffset = 20.0f
            )
            .withCenterRotation(
                minRotation = 0.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withTaskCount(min = 1, max = 1)
            .withTaskObjectCount(minTaskObjectCount = 9, maxTaskObjectCount = 20)
            .withPossibleOperators(QuestionOperator.PLUS)
            .withPossibleObjectRotation(min = -30f, max = 30f)
            .withPossibleObjectTranslation(
                minDirection = 0.0f, maxDirection = 360.0f,
                minDistance = 0.2f, maxDistance = 0.8f,
                scaleDuration = 1f, minDuration = 2f
            )
            .withExtraObjects(min = 0, max = 0, variance = 0),


        //!!! Mix questions
        QuestionBuilder()
            .withAllowedSolution(minSolutionSize = 8, maxSolutionSize = 10)
            .withAllowedThresholds(firstSideSize = 1, lastSideSize = 2) // -> 3
            .withRange(minIncidentCount = 0, maxIncidentCount = 30)
            .withPossibleCategories(QuestionCategory.FOOD)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(minDuration = 10.0f, maxDuration = 15.0f)
            .withSolveDuration(minDuration = 6.0f, maxDuration = 8.0f)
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
            .withTaskCount(min = 1, max = 1)
            .withTaskObjectCount(minTaskObjectCount = 8, maxTaskObjectCount = 10)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            // Big mask
            .withMaskSize(minSize = 5000f, maxSize = 300f)
            .withMaskRotation(
                minRotation = 0.0f,
                maxRotation = 0.0f,
                rotationDelta_randomTimeOffset = 1.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withCenterRotation(
                minRotation = 45.0f,
                maxRotation = 360.0f,
                rotationDelta_randomTimeOffset = 90.0f,
                rotationDuration = 0.0f,
                randomRotationDurationOffset = 0.0f
            )
            .withPossibleObjectRotation(min = -30f, max = 30f)
            .withPossibleObjectTranslation(
                minDirection = 0.0f, maxDirection = 360.0f,
                minDistance = 0.2f, maxDistance = 0.8f,
                scaleDuration = 1f, minDuration = 2f
            )
            .withPossibleOperators(QuestionOperator.PLUS)
            .withExtraObjects(min = 0, max = 0, variance = 0),
    )

}
