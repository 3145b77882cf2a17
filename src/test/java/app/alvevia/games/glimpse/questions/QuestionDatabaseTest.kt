/*
 * Tests question generation without starting the app. It covers the mapping from difficulty to one
 * of 240 builders and checks that each builder's question keeps its limits. It also checks that a
 * generation finding no solution returns its pooled objects, and that freeing a question to its
 * pool resets it. The pools are shared statics, so the pool tests clear them first to count from
 * zero.
 */
package app.alvevia.games.glimpse.questions

import app.alvevia.games.glimpse.base.QuestionBuilder
import app.alvevia.games.glimpse.models.question.MaskMovement
import app.alvevia.games.glimpse.models.question.QuestionObject
import app.alvevia.games.glimpse.models.question.QuestionOperator
import app.alvevia.games.glimpse.pools.Pools
import app.alvevia.games.glimpse.utils.CanvasOptimizer

import com.badlogic.gdx.Application
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.math.Vector2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

import java.lang.reflect.Proxy

class QuestionDatabaseTest {
    companion object {
        /** The builder only logs through Gdx.app; a silent application stands in for it. */
        @BeforeClass @JvmStatic
        fun silentApplication() {
            // Every call on this proxy returns null, so only Application methods returning void or
            // an object can be called; one returning a primitive would throw.
            Gdx.app = Proxy.newProxyInstance(Application::class.java.classLoader, arrayOf(Application::class.java)) { _, _, _ -> null } as Application
        }
    }

    @Test
    fun everyBuilderGeneratesAQuestionWithinItsRules() {
        // Difficulty d uses entry d - 1, as the next test checks at both ends.
        assertEquals(240, QuestionDatabase.QUESTIONS_DATABASE.size)
        (1..240).forEach { difficulty ->
            val builder = QuestionSupplier.getBuilderForDifficulty(difficulty)
            val question = QuestionSupplier.getQuestionForDifficulty(difficulty)
            assertNotNull("difficulty $difficulty", question)
            question!!
            val tasks = question.tasks
            assertTrue(tasks.size in builder.minTaskCount..builder.maxTaskCount)
            // Each task's operator joins it to the next task, so 3 PLUS, 4 MINUS, 2 folds to 3 + 4
            // - 2 = 5; the last task carries no operator.
            var folded = tasks[0].value!!
            (1 until tasks.size).forEach { i ->
                when (tasks[i - 1].operator) {
                    QuestionOperator.PLUS -> folded += tasks[i].value!!
                    QuestionOperator.MINUS -> folded -= tasks[i].value!!
                    else -> {}
                }
            }
            assertNull(tasks.last().operator)
            assertEquals("difficulty $difficulty", folded, question.solution.value)
            assertTrue("difficulty $difficulty", folded in builder.minSolution..builder.maxSolution)
            assertTrue(question.solution.threshold!! in builder.minThreshold..builder.maxThreshold)
            // Objects beyond those counted by the task values are extras; with 2 extra types of 1
            // to 3 objects each, 2 to 6 extras are allowed.
            val extras = question.objects.size - tasks.sumOf { it.value!! }
            assertTrue("difficulty $difficulty",
                extras in builder.extraTypeCount * builder.extraMinObjectsPerType..builder.extraTypeCount * builder.extraMaxObjectsPerType)
            // Returns the question so the 240 generations reuse pooled objects.
            Pools.questionPool.free(question)
        }
    }

    @Test
    fun difficultiesOutsideTheDatabaseGetTheOutOfRangeBuilder() {
        // Difficulties of 0 and below fall under the table, and 241 and above fall past it.
        listOf(0, -3, 241, 1000).forEach {
            assertSame(QuestionDatabase.OUT_OF_RANGE_QUESTION_BUILDER, QuestionSupplier.getBuilderForDifficulty(it))
        }
        assertSame(QuestionDatabase.QUESTIONS_DATABASE[0], QuestionSupplier.getBuilderForDifficulty(1))
        assertSame(QuestionDatabase.QUESTIONS_DATABASE[239], QuestionSupplier.getBuilderForDifficulty(240))
        assertNotNull(QuestionSupplier.getQuestionForDifficulty(1000))
    }

    @Test
    fun noSolutionInRangeGivesNullAndReturnsThePooledObjects() {
        Pools.questionPool.clear()
        Pools.questionTaskPool.clear()
        // Three tasks of at most 2 objects sum to no more than 6, far below 100, so every attempt
        // misses.
        val builder = QuestionBuilder().withAllowedSolution(100, 200).withTaskObjectCount(1, 2).withTaskCount(1, 3)
        assertNull(builder.generate())
        assertEquals(1, Pools.questionPool.free)
        // Every task of every attempt went back: the pool holds as many as one attempt can obtain.
        assertTrue(Pools.questionTaskPool.free in 1..3)
        // Free equal to peak means no task stayed outside the pool after the failed attempts.
        assertEquals(Pools.questionTaskPool.peak, Pools.questionTaskPool.free)
    }

    /** A freed question comes back empty, and only the vectors its steps own go back to the pool, once. */
    @Test
    fun aFreedQuestionComesBackEmpty() {
        Pools.questionPool.clear()
        Pools.vector2Pool.clear()
        val question = Pools.questionPool.obtain().apply {
            difficulty = 5
            edges.add(CanvasOptimizer(objects).Edge(QuestionObject(), QuestionObject()))
            // Only the first movement takes a vector from the pool; the second is built without
            // one.
            animation.movements.add(mutableListOf(MaskMovement(0f, Pools.vector2Pool.obtain().set(1f, 2f), 1f), MaskMovement(0f, 1f)))
        }
        Pools.questionPool.free(question)
        val again = Pools.questionPool.obtain()
        // The pool hands back the instance just freed.
        assertSame(question, again)
        assertEquals(listOf(null, 0, 0), listOf(again.difficulty, again.edges.size, again.animation.movements.size))
        assertEquals(1, Pools.vector2Pool.free)

        Pools.questionPool.free(again)
        // Freeing the already emptied question returns no vector a second time.
        assertEquals(1, Pools.vector2Pool.free)
        Pools.vector2Pool.obtain().set(3f, 4f)
        // Had the shared Vector2.Zero gone into the pool, setting the obtained vector would have
        // changed it.
        assertEquals(Vector2(0f, 0f), Vector2.Zero)
    }
}
