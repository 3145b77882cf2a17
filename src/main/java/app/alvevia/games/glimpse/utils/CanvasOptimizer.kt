/*
 * Pulls linked question objects closer together by editing their position vectors in place.
 * optimize first links every pair of objects with an Edge, then runs eleven passes in which each
 * edge draws its two endpoints toward each other. The edges and savedObjects lists live on the
 * instance and are only ever added to, so a later call also works on earlier links. triangulate
 * builds links in a left-to-right sweep instead, skipping any link that would cross an existing
 * edge away from that edge's ends.
 */
package app.alvevia.games.glimpse.utils

import app.alvevia.games.glimpse.models.question.QuestionObject
import app.alvevia.games.glimpse.utils.Constants.Companion.ITEM_SIZE

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.math.Vector2

class CanvasOptimizer(val objects: MutableList<QuestionObject>) {

    val edges = mutableListOf<Edge>()
    val savedObjects = mutableListOf<QuestionObject>()
    val tmpCollisionPoint = Vector2()
    var tmpCollides = false

    // Pulls the objects of each edge towards each other while they are further apart than twice their combined size
    private fun forceOptimize() {
        edges.forEach {
            Gdx.app.log("Optimizer", "Initial Edge: ${it.q1.position} ${it.q2.position}")
        }

        // Positions change at once, so later edges in a pass see points already moved. With scales
        // 1 and 1, maxDistance is 400; a gap of 1000 gives percentage (400 - 1000) / 400 = -1.5,
        // moving each end 1.5 units inward, while any gap up to 400 gives 0 and no move.
        repeat(11) { i ->
            Gdx.app.log("Optimizer", "Iteration $i")
            edges.forEach {
                Gdx.app.log("Optimizer", "Edge: ${it.q1.position} ${it.q2.position}")
                val difference = it.q1.position?.dst(it.q2.position ?: Vector2.Zero) ?: 0f
                val maxDistance = (it.q1.scale * ITEM_SIZE + it.q2.scale * ITEM_SIZE) * 2f
                val distance = maxDistance - difference
                val percentage = minOf(0f, distance / maxDistance)
                // cpy keeps q1's own vector from being changed by sub, nor and scl; the negative
                // scale makes q1 move toward q2, and the sub below moves q2 toward q1.
                val direction = it.q1.position?.cpy()?.sub(it.q2.position ?: Vector2.Zero)?.nor()?.scl(percentage) ?: Vector2.Zero
                Gdx.app.log("Optimizer", "Direction $difference , $maxDistance | $percentage | $direction")
                it.q1.position?.add(direction)
                it.q2.position?.sub(direction)

                Gdx.app.log("Optimizer", "Edge After: ${it.q1.position} ${it.q2.position}")
            }
        }
    }

    /**
     * Returns the first object in list order whose x is strictly above the given x, a missing
     * position counting as 0; on the sorted list that is the next object to the right.
     */
    private fun getFurthestLeftObject(x: Float): QuestionObject? {
        objects.forEach {
            if ((it.position?.x ?: 0f) > x) {
                return it
            }
        }

        return null
    }

    private fun triangulate() {
        // This reorders the caller's list, which objects shares.
        objects.sortBy { it.position?.x ?: 0f }

        var currentObject: QuestionObject? = null
        Gdx.app.log("Optimizer", " Starting: CurrentObject: ${currentObject?.position}")
        do {
            currentObject = getFurthestLeftObject(currentObject?.position?.x ?: 0f)

            Gdx.app.log("Optimizer", "CurrentObject: ${currentObject?.position}")

            if (currentObject != null) {
                for (savedObject in savedObjects) {
                    tmpCollides = false

                    for (edge in edges) {
                        // A crossing at an existing edge's endpoint is ignored, so links meeting
                        // at a shared object are still added.
                        if (
                            MathUtils.intersectSegments(
                                edge.q1.position,
                                edge.q2.position,
                                savedObject.position,
                                currentObject.position,
                                tmpCollisionPoint
                            ) &&
                            !tmpCollisionPoint.epsilonEquals(edge.q1.position) &&
                            !tmpCollisionPoint.epsilonEquals(edge.q2.position)
                        ) {
                            tmpCollides = true
                            Gdx.app.log("Optimizer", "Line from ${savedObject.position} to ${currentObject.position} collides with edge: ${edge.q1.position} to ${edge.q2.position}")
                            break
                        }
                    }

                    if (!tmpCollides) {
                        Edge(savedObject, currentObject).let { edge ->
                            edges.add(edge)
                            Gdx.app.log("Optimizer", "Adding edge: ${edge.q1.position} to ${edge.q2.position}")
                        }
                    }
                }

                savedObjects.add(currentObject)
            }

        } while (currentObject != null)

        Gdx.app.log("Optimizer", "Finished Loop: $currentObject")
    }

    /**
     * Checking both directions adds each unordered pair once, so 4 objects give 6 edges.
     */
    private fun triangulateFully() {
        objects.forEach { currentObject ->
            objects.forEach otherObjects@{ otherObject ->
                if (currentObject == otherObject) {
                    return@otherObjects
                }
                if (edges.any { (it.q1 == currentObject && it.q2 == otherObject) || (it.q2 == currentObject && it.q1 == otherObject) }) {
                    return@otherObjects
                }
                edges.add(Edge(currentObject, otherObject))
            }
        }
    }

    fun optimize() {
        triangulateFully()
        forceOptimize()
    }

    inner class Edge(val q1: QuestionObject, val q2: QuestionObject) {
        override fun toString() = "Edge(q1=$q1, q2=$q2)"
    }
}
