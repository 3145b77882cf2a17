/*
 * Builds randomized counting puzzles as pooled Question objects from min/max ranges that the
 * fluent with* methods set. generate() obtains a Question and shuffles a copy of the allowed image
 * indices. It then fills the question in a fixed order: tasks and solution, category, solve time,
 * objects on a grid, then mask animation. Tasks must come first, because object placement sums the
 * task values and gives distractors the shuffled indices after the task ones. If no task set meets
 * the solution range, the Question goes back to its pool and null is returned.
 */
package app.alvevia.games.glimpse.base

import app.alvevia.games.glimpse.models.question.MaskMovement
import app.alvevia.games.glimpse.models.question.Question
import app.alvevia.games.glimpse.models.question.QuestionAnimation
import app.alvevia.games.glimpse.models.question.QuestionCategory
import app.alvevia.games.glimpse.models.question.QuestionOperator
import app.alvevia.games.glimpse.models.question.QuestionTask
import app.alvevia.games.glimpse.pools.Pools
import app.alvevia.games.glimpse.questions.MaskMovementBuilder
import app.alvevia.games.glimpse.utils.Constants

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.utils.Array

class QuestionBuilder {

    /**
     * Inclusive bounds the computed solution must fall within; any attempt outside them is
     * discarded and retried.
     */
    var minSolution: Int = 0
    var maxSolution: Int = 10

    var minThreshold: Int = 2
    var maxThreshold: Int = 3

    var minRangeValue: Int = 0
    var maxRangeValue: Int = 15

    val categories: MutableSet<QuestionCategory> = mutableSetOf(QuestionCategory.FRUITS)
    /**
     * Candidate image indices inside a category; generate() works on a shuffled copy, and a set
     * drops duplicates. Must not be empty, since tasks and distractors pick from it with a modulo
     * by its size.
     */
    val indices: MutableSet<Int> = mutableSetOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)
    var minTaskObjects: Int = 1
    var maxTaskObjects: Int = 5

    /**
     * Operators are drawn uniformly from this set; only PLUS and MINUS change the computed
     * solution.
     */
    val operators: MutableSet<QuestionOperator> = mutableSetOf(QuestionOperator.PLUS)
    var minTaskCount: Int = 1
    var maxTaskCount: Int = 3

    /**
     * Distractor image types, each placed with a random count in the extra min/max range; they add
     * objects that are not part of any task.
     */
    var extraTypeCount: Int = 1
    var extraMinObjectsPerType: Int = 1
    var extraMaxObjectsPerType: Int = 5

    var minDuration: Float = 10f
    var maxDuration: Float = 20f

    var minSolveDuration: Float = 5f
    var maxSolveDuration: Float = 10f

    var maskWidth = 600f
    var maskHeight = 600f

    var minRotation: Float = 0f
    var maxRotation: Float = 0f

    var minTranslationRotation: Float = 0f
    var maxTranstationRotation: Float = 0f

    var minTranslationVectorScale: Float = 0f
    var maxTranslationVectorScale: Float = 0f

    var minTranslationDuration: Float = 0f
    var maxTranslationDuration: Float = 0f

    var minMaskRotation: Float = 0f
    var maxMaskRotation: Float = 0f

    /**
     * Mask rotation is snapped down to minMaskRotation plus a whole multiple of this step; 1 gives
     * whole-degree steps from the minimum.
     */
    var maskRotationQuantizationSize: Float = 1f

    var minMaskRotationPerSecond: Float = 0f
    var maxMaskRotationPerSecond: Float = 0f

    var minCenterRotation: Float = 0f
    var maxCenterRotation: Float = 0f

    var centerRotationQuantizationSize: Float = 1f

    var minCenterRotationPerSecond: Float = 0f
    var maxCenterRotationPerSecond: Float = 0f

    var possibleAnimations: MutableSet<QuestionAnimation.QuestionAnimationType> = mutableSetOf(QuestionAnimation.QuestionAnimationType.CIRCLE, QuestionAnimation.QuestionAnimationType.RECTANGLE)

    /**
     * Outer list holds alternative sequences, one chosen per question; each inner group shares the
     * game duration evenly among its builders and becomes one movement list.
     */
    val animationSequences = mutableListOf<MutableList<MutableList<MaskMovementBuilder>>>()

    fun withAnimationSequences(vararg sequences: List<List<MaskMovementBuilder>>): QuestionBuilder {
        animationSequences.clear()
        // The lists passed in are copied into mutable lists, which the level editor changes in place.
        sequences.forEach { sequence -> animationSequences.add(sequence.mapTo(mutableListOf()) { it.toMutableList() }) }
        return this
    }

    /**
     * The vararg overload and this array overload would otherwise have the same JVM signature, so
     * this one needs its own JVM name.
     */
    @JvmName("withAnimationSequenceArray")
    fun withAnimationSequences(sequences: kotlin.Array<List<List<MaskMovementBuilder>>>): QuestionBuilder {
        return withAnimationSequences(*sequences)
    }

    fun withPossibleAnimations(vararg animations: QuestionAnimation.QuestionAnimationType): QuestionBuilder {
        // Replaces rather than extends the set; an empty set makes calculateAnimation throw when
        // it picks a type.
        possibleAnimations.clear()
        animations.forEach { possibleAnimations.add(it) }
        return this
    }

    fun withMaskRotation(
        minMaskRotation: Float,
        maxMaskRotation: Float,
        maskRotationQuantizationSize: Float,
        minMaskRotationPerSecond: Float,
        maxMaskRotationPerSecond: Float
    ): QuestionBuilder {
        this.minMaskRotation = minMaskRotation
        this.maxMaskRotation = maxMaskRotation
        this.minMaskRotationPerSecond = minMaskRotationPerSecond
        this.maxMaskRotationPerSecond = maxMaskRotationPerSecond
        this.maskRotationQuantizationSize = maskRotationQuantizationSize
        return this
    }

    fun withCenterRotation(
        minCenterRotation: Float,
        maxCenterRotation: Float,
        centerRotationQuantizationSize: Float,
        minCenterRotationPerSecond: Float,
        maxCenterRotationPerSecond: Float
    ): QuestionBuilder {
        this.minCenterRotation = minCenterRotation
        this.maxCenterRotation = maxCenterRotation
        this.minCenterRotationPerSecond = minCenterRotationPerSecond
        this.maxCenterRotationPerSecond = maxCenterRotationPerSecond
        this.centerRotationQuantizationSize = centerRotationQuantizationSize
        return this
    }

    fun withMaskSize(maskWidth: Float, maskHeight: Float): QuestionBuilder {
        this.maskWidth = maskWidth
        this.maskHeight = maskHeight
        return this
    }

    fun withPossibleObjectRotation(minRotation: Float, maxRotation: Float): QuestionBuilder {
        this.minRotation = minRotation
        this.maxRotation = maxRotation
        return this
    }

    fun withPossibleObjectTranslation(
        minTranslationRotation: Float,
        maxTranstationRotation: Float,
        minTranslationVectorScale: Float,
        maxTranslationVectorScale: Float,
        minTranslationDuration: Float,
        maxTranslationDuration: Float
    ): QuestionBuilder {
        this.minTranslationRotation = minTranslationRotation
        this.maxTranstationRotation = maxTranstationRotation
        this.minTranslationVectorScale = minTranslationVectorScale
        this.maxTranslationVectorScale = maxTranslationVectorScale
        this.minTranslationDuration = minTranslationDuration
        this.maxTranslationDuration = maxTranslationDuration
        return this
    }

    /**
     * Both overloads replace the current categories; an empty set makes calculateCategory throw
     * when it picks a category.
     */
    fun withPossibleCategories(categories: List<QuestionCategory>): QuestionBuilder {
        this.categories.clear()
        this.categories.addAll(categories)
        return this
    }

    fun withPossibleCategories(vararg categories: QuestionCategory): QuestionBuilder {
        this.categories.clear()
        this.categories.addAll(categories)
        return this
    }

    fun withAllowedSolution(minSolution: Int, maxSolution: Int): QuestionBuilder {
        this.minSolution = minSolution
        this.maxSolution = maxSolution
        return this
    }


    fun withAllowedThresholds(minThreshold: Int, maxThreshold: Int): QuestionBuilder {
        this.minThreshold = minThreshold
        this.maxThreshold = maxThreshold
        return this
    }

    fun withRange(minRangeValue: Int, maxRangeValue: Int): QuestionBuilder {
        this.minRangeValue = minRangeValue
        this.maxRangeValue = maxRangeValue
        return this
    }

    fun withPossibleCategoryIndices(indices: List<Int>): QuestionBuilder {
        this.indices.clear()
        indices.forEach { this.indices.add(it) }
        return this
    }

    fun withPossibleCategoryIndices(vararg indices: Int): QuestionBuilder {
        this.indices.clear()
        indices.forEach { this.indices.add(it) }
        return this
    }

    fun withTaskObjectCount(minTaskObjects: Int, maxTaskObjects: Int): QuestionBuilder {
        this.minTaskObjects = minTaskObjects
        this.maxTaskObjects = maxTaskObjects
        return this
    }

    fun withPossibleOperators(vararg operators: QuestionOperator): QuestionBuilder {
        this.operators.clear()
        this.operators.addAll(operators)
        return this
    }

    fun withTaskCount(minTaskCount: Int, maxTaskCount: Int): QuestionBuilder {
        this.minTaskCount = minTaskCount
        this.maxTaskCount = maxTaskCount
        return this
    }

    fun withExtraObjects(extraTypeCount: Int, extraMinObjectsPerType: Int, extraMaxObjectsPerType: Int): QuestionBuilder {
        this.extraTypeCount = extraTypeCount
        this.extraMinObjectsPerType = extraMinObjectsPerType
        this.extraMaxObjectsPerType = extraMaxObjectsPerType
        return this
    }

    fun withDuration(minDuration: Float, maxDuration: Float): QuestionBuilder {
        this.minDuration = minDuration
        this.maxDuration = maxDuration
        return this
    }

    fun withSolveDuration(minSolveDuration: Float, maxSolveDuration: Float): QuestionBuilder {
        this.minSolveDuration = minSolveDuration
        this.maxSolveDuration = maxSolveDuration
        return this
    }

    /**
     * Makes up to MAX_QUESTION_REPEAT_COUNT + 1 attempts, since the range is inclusive. Each
     * attempt builds a chain of tasks and evaluates it left to right, using the operator stored on
     * the previous task. For example, 3 PLUS, 4 MINUS, 2 gives 3 + 4 - 2 = 5. Returns true once
     * the solution lies in range; otherwise it returns false with no tasks left on the question.
     */
    private fun calculateSolutionAndTasks(question: Question, indices: MutableList<Int>): Boolean {
        var solution = 0
        (0..Constants.MAX_QUESTION_REPEAT_COUNT).forEach { _ ->
            solution = 0
            // MathUtils.random(int, int) is inclusive at both ends, as are the other integer draws
            // here.
            val taskCount = MathUtils.random(minTaskCount, maxTaskCount)
            (0 until taskCount).forEach { index ->
                Pools.questionTaskPool.obtain().also { questionTask ->

                    questionTask.index = indices[index % indices.size]

                    // the last task has no operator
                    if (index != (taskCount - 1)) {
                        questionTask.operator = operators.toList()[MathUtils.random(operators.size - 1)]
                    }

                    questionTask.value = MathUtils.random(minTaskObjects, maxTaskObjects)
                    questionTask.value?.toInt()?.let {
                        if (index == 0) {
                            solution = it
                        } else {
                            // The previous task is already in question.tasks at this point, so its
                            // operator decides how this value combines; any operator other than
                            // PLUS or MINUS leaves the solution unchanged.
                            if (question.tasks.getOrNull(index - 1)?.operator == QuestionOperator.PLUS) {
                                solution += it
                            }
                            if (question.tasks.getOrNull(index - 1)?.operator == QuestionOperator.MINUS) {
                                solution -= it
                            }
                        }
                    }

                    question.tasks.add(questionTask)
                }
            }

            // Rejected tasks go back to their pool and the list is cleared, so the next attempt
            // starts from an empty task list.
            if (minSolution > solution || maxSolution < solution) {
                val freedTasks = Array<QuestionTask>(true, 16, QuestionTask::class.java)
                question.tasks.forEach { freedTasks.add(it) }
                Pools.questionTaskPool.freeAll(freedTasks)
                question.tasks.clear()
                // Returning from the lambda only ends this attempt, so it acts as a continue for
                // the retry loop.
                return@forEach
            }

            question.solution.value = solution

            // The threshold is drawn only once an attempt succeeds; the range bounds are copied as
            // configured.
            question.solution.threshold = MathUtils.random(minThreshold, maxThreshold)
            question.solution.minRangeValue = minRangeValue
            question.solution.maxRangeValue = maxRangeValue

            return true
        }
        return false
    }

    private fun calculateCategory(question: Question) {
        question.category = categories.random()
    }

    private fun calculateDurations(question: Question) {
        question.solution.solutionDuration = MathUtils.random(minSolveDuration, maxSolveDuration)
    }

    /**
     * Lays every object on a square grid just large enough for the total count, one object per
     * cell. For example, task values 3, 4 and 2 plus 5 distractors make 14 objects. The square
     * root of 14 rounds up to 4, giving a 4 by 4 grid of 16 cells, so free cells never run out.
     */
    private fun calculateObjects(question: Question, indices: MutableList<Int>) {
        val cachedTaskObjects = mutableListOf<Pair<Int, Int>>()

        (0 until extraTypeCount).forEach {
            // Distractors take the shuffled indices that follow the task ones, so they differ from
            // task images unless the index list is short enough to wrap.
            val index = question.tasks.size + it
            cachedTaskObjects.add(
                Pair(
                    indices[index % indices.size],
                    MathUtils.random(extraMinObjectsPerType, extraMaxObjectsPerType)
                )
            )
        }

        val totalCompleteObjects = question.tasks.sumOf { it.value ?: 0 } + cachedTaskObjects.sumOf { it.second }
        val objectSideCount = kotlin.math.ceil(kotlin.math.sqrt(totalCompleteObjects.toDouble())).toInt()
        val maxObjectCount = objectSideCount * objectSideCount
        val options = (0 until maxObjectCount).toMutableList()
        // Cell size is the viewport minus a 60 unit margin and the padding between cells, split
        // evenly across the side count.
        val scaledWidth = (Constants.VIEWPORT_WIDTH - 60f - (objectSideCount - 1) * Constants.CELL_PADDING) / objectSideCount.toFloat()
        val scaledHeight = (Constants.VIEWPORT_HEIGHT - 60f - (objectSideCount - 1) * Constants.CELL_PADDING) / objectSideCount.toFloat()
        // Scale is fitted to the smaller cell side plus 12.5, measured against the item size, and
        // placeObject draws each object's scale between half of this and all of it.
        val defaultScale = (kotlin.math.min(scaledWidth, scaledHeight) + 12.5f) / Constants.ITEM_SIZE

        // place the actual objects
        question.tasks.forEach {
            placeObject(it.value ?: 0, it.index, options, objectSideCount, scaledWidth, scaledHeight, defaultScale, question)
        }

        // place the distractors
        cachedTaskObjects.forEach {
            placeObject(it.second, it.first, options, objectSideCount, scaledWidth, scaledHeight, defaultScale, question)
        }

        // Shuffling mixes task objects and distractors, which were added in separate runs.
        question.objects.shuffle()
    }

    /**
     * Takes a random free cell for each object and removes it from options, so no two objects
     * share a cell. The cell number gives the x column by division and the y row by remainder. For
     * example, on a 4 by 4 grid, cell 6 gives column 1 and row 2. The position is drawn anywhere
     * inside that cell, offset by the viewport padding and the padding of the cells before it.
     */
    private fun placeObject(count: Int, index: Int?, options: MutableList<Int>, objectSideCount: Int, scaledWidth: Float, scaledHeight: Float, defaultScale: Float, question: Question) {

        (0 until count).forEach { _ ->
            Pools.questionObjectPool.obtain().also { questionObject ->
                questionObject.imageIndex = index

                val randomOptionIndex = MathUtils.random(options.size - 1)
                val optionIndex = options.removeAt(randomOptionIndex)
                val scaledXStartIndex = optionIndex / objectSideCount
                val scaledYStartIndex = optionIndex % objectSideCount

                questionObject.position =
                    Pools.vector2Pool.obtain().set(
                        MathUtils.random(
                            (scaledXStartIndex.toFloat() * scaledWidth) + Constants.VIEWPORT_PADDING + (scaledXStartIndex.toFloat() * Constants.CELL_PADDING),
                            (scaledXStartIndex.toFloat() * scaledWidth) + Constants.VIEWPORT_PADDING + (scaledXStartIndex.toFloat() * Constants.CELL_PADDING) + scaledWidth
                        ),
                        MathUtils.random(
                            (scaledYStartIndex.toFloat() * scaledHeight) + Constants.VIEWPORT_PADDING + (scaledYStartIndex.toFloat() * Constants.CELL_PADDING),
                            (scaledYStartIndex.toFloat() * scaledHeight) + Constants.VIEWPORT_PADDING + (scaledYStartIndex.toFloat() * Constants.CELL_PADDING) + scaledHeight,
                        )
                    )

                // The starting angle is a whole number of degrees from 0 to 359, both inclusive.
                questionObject.rotation = MathUtils.random(0, 359)

                questionObject.scale = MathUtils.random(0.5f * defaultScale, defaultScale)

                // The default min and max of 0 leave objects unrotating and, below, unmoving;
                // MathUtils.random(float, float) returns the minimum when both bounds are equal.
                questionObject.rotationPerSecond = MathUtils.random(minRotation, maxRotation)

                // Starts with a unit vector pointing up or down, chosen by the sign of a random
                // factor. It is then turned by a random number of degrees and stretched to the
                // smaller cell side times a random factor.
                questionObject.translationVector
                    .set(0f, 1f)
                    .scl(MathUtils.random(-1f, 1f))
                    .nor()
                    .rotate(
                        MathUtils.random(
                            minTranslationRotation, maxTranstationRotation
                        )
                    )
                    .scl(
                        kotlin.math.min(
                            scaledWidth,
                            scaledHeight
                        )
                    )
                    .scl(MathUtils.random(minTranslationVectorScale, maxTranslationVectorScale))

                questionObject.translationSpeed = MathUtils.random(
                    minTranslationDuration, maxTranslationDuration
                )

                question.objects.add(questionObject)
            }
        }
    }

    /**
     * Picks one animation type and one movement sequence, then sets the mask and center rotations.
     */
    private fun calculateAnimation(question: Question) {
        question.animation.type = possibleAnimations.random()
        question.animation.width = maskWidth
        question.animation.height = maskHeight
        // Cleared before new groups are added, so no movement lists from before this call remain.
        question.animation.movements.clear()

        question.animation.gameDuration = MathUtils.random(minDuration, maxDuration)

        // With no sequences configured this adds nothing and the mask has no movements. Otherwise
        // each group splits the game duration evenly among its builders; for example, 12 seconds
        // over 3 builders gives each builder 4 seconds.
        animationSequences.randomOrNull()?.forEach { movements ->
            mutableListOf<MaskMovement>().also { movementList ->
                movements.forEach {
                    movementList.addAll(it.build((question.animation.gameDuration ?: 0f) / movements.size))
                }
                question.animation.movements.add(movementList)
            }
        }

        // Snaps down to the step grid anchored at the minimum; for example, with min 0 and step
        // 45, an angle of 100 becomes 100 - (100 % 45) = 90.
        MathUtils.random(minMaskRotation, maxMaskRotation).let { angle ->
            question.animation.maskRotation = angle - ((angle - minMaskRotation) % maskRotationQuantizationSize)
        }

        question.animation.maskRotationPerSecond = MathUtils.random(minMaskRotationPerSecond, maxMaskRotationPerSecond)

        // Uses the same snapping as the mask rotation, with its own minimum and step.
        MathUtils.random(minCenterRotation, maxCenterRotation).let { angle ->
            question.animation.centerRotation = angle - ((angle - minCenterRotation) % centerRotationQuantizationSize)
        }

        question.animation.centerRotationPerSecond = MathUtils.random(minCenterRotationPerSecond, maxCenterRotationPerSecond)
    }

    /**
     * Logs at debug level and returns a filled Question, or null after logging an error when no
     * task set fits the solution range.
     */
    fun generate(): Question? {
        Gdx.app.debug("QuestionBuilder", "Starting to generate")
        val result = Pools.questionPool.obtain()

        // A local copy is shuffled, so the configured set and its order stay unchanged between
        // calls.
        val indices = indices.toMutableList()
        indices.shuffle()

        if (!calculateSolutionAndTasks(result, indices)) {
            Pools.questionPool.free(result)
            Gdx.app.error("QuestionBuilder", "Abort generate!")
            return null
        }

        calculateCategory(result)

        calculateDurations(result)

        // Needs the tasks from calculateSolutionAndTasks and the same shuffled list, so distractor
        // images follow on from the task images.
        calculateObjects(result, indices)

        calculateAnimation(result)

        Gdx.app.debug("QuestionBuilder", "Finished generating")
        return result
    }
}
