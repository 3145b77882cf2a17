/*
 * Holds one pooled question with its metadata, a solution, image objects, tasks, edges and an
 * animation. The question owns its children. reset hands objects and tasks back to their own
 * pools. It resets the solution and animation in place, so a reused Question keeps those instances
 * and its lists.
 */
package app.alvevia.games.glimpse.models.question

import app.alvevia.games.glimpse.pools.Pools
import app.alvevia.games.glimpse.utils.CanvasOptimizer
import com.badlogic.gdx.utils.Pool

class Question: Pool.Poolable {
    var id: String? = null
    var createdTimestamp: Long? = null
    var difficulty: Int? = null
    var minVersion: Int? = null
    var maxVersion: Int? = null
    var category: QuestionCategory? = null
    var solution: QuestionSolution = QuestionSolution()
    var objects: MutableList<QuestionObject> = mutableListOf()
    /**
     * Unlike objects and tasks, edges are not pooled here: reset only clears the list.
     */
    val edges: MutableList<CanvasOptimizer.Edge> = mutableListOf()
    var animation: QuestionAnimation = QuestionAnimation()
    var tasks: MutableList<QuestionTask> = mutableListOf()

    override fun reset() {
        this.id = null
        this.createdTimestamp = null
        this.difficulty = null
        this.minVersion = null
        this.maxVersion = null
        this.category = null
        this.solution.reset()

        // return all objects to their pool
        for (obj in objects) {
            // Each object is freed before the clear below; clearing first would lose the
            // references, and the objects would never reach the pool.
            Pools.questionObjectPool.free(obj)
        }

        this.objects.clear()

        for (task in tasks) {
            Pools.questionTaskPool.free(task)
        }

        this.tasks.clear()
        this.edges.clear()
        this.animation.reset()
    }

    override fun toString(): String {
        return "Question(id=$id, createdTimestamp=$createdTimestamp, difficulty=$difficulty, minVersion=$minVersion, maxVersion=$maxVersion, category=$category, solution=$solution, objects=$objects, animation=$animation, tasks=$tasks)"
    }
}
