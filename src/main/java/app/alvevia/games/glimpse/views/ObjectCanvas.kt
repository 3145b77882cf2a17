/*
 * Shows a question's objects as images that each spin, drift back and forth and wobble without
 * end, clipped by the group's scale in the same way as the mask. setQuestionObjects replaces all
 * images. setQuestionEdges only stores edges, which drawDebug draws as red lines in this group's
 * coordinates.
 */
package app.alvevia.games.glimpse.views

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.GameService
import app.alvevia.games.glimpse.models.question.QuestionCategory
import app.alvevia.games.glimpse.models.question.QuestionObject
import app.alvevia.games.glimpse.utils.CanvasOptimizer
import app.alvevia.games.glimpse.utils.Constants
import app.alvevia.games.glimpse.utils.QuestionObjectMap
import app.alvevia.games.glimpse.utils.setPositionCentered

import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction
import com.badlogic.gdx.scenes.scene2d.ui.Image

class ObjectCanvas : Group() {

    private val objects = ArrayList<QuestionObject>()
    private val edges = mutableListOf<CanvasOptimizer.Edge>()

    protected val gameService: GameService = Glimpse.context.inject()

    init {
        width = Constants.VIEWPORT_WIDTH
        height = Constants.VIEWPORT_HEIGHT
    }

    /**
     * Sets a fixed item size and a centered origin, so scale and rotation act about the image's
     * middle; a missing position puts the image at (0,0).
     */
    private fun updateQuestionObject(image: Image, questionObject: QuestionObject) {
        image.setSize(Constants.ITEM_SIZE, Constants.ITEM_SIZE);
        image.setOrigin(image.width / 2f, image.height / 2f)
        image.setScale(questionObject.scale)
        image.rotation = questionObject.rotation.toFloat()

        val position = questionObject.position
        val x = position?.x ?: 0f
        val y = position?.y ?: 0f

        image.setPositionCentered(x, y, image.originX, image.originY)
        // Repeating a 1-second rotateBy gives rotationPerSecond degrees each second.
        image.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.rotateBy(questionObject.rotationPerSecond, 1f)))
        // Each leg of the drift lasts translationSpeed seconds and the second leg undoes the
        // first, so the image swings out along translationVector and back without creeping away.
        image.addAction(
            Actions.repeat(
                RepeatAction.FOREVER,
                Actions.sequence(
                    Actions.moveBy(
                        questionObject.translationVector.x,
                        questionObject.translationVector.y,
                        questionObject.translationSpeed,
                        Interpolation.sine
                    ),
                    Actions.moveBy(
                        -questionObject.translationVector.x,
                        -questionObject.translationVector.y,
                        questionObject.translationSpeed,
                        Interpolation.sine
                    )
                )
            )
        )
        // The random start delay and pause are drawn once, when the action is built, so each image
        // keeps its own fixed rhythm and the images start their ±5 degree swings out of step.
        image.addAction(
            Actions.delay(
                MathUtils.random(0.5f, 2f),
                Actions.repeat(
                    RepeatAction.FOREVER, Actions.sequence(
                        Actions.rotateBy(5f, 2f, Interpolation.swing),
                        Actions.rotateBy(-5f, 2f, Interpolation.swing),
                        Actions.delay(MathUtils.random(2f, 4f))
                    )
                )
            )
        )
    }

    /**
     * Same clipping as the mask: a scale of 0.5 on a 1000-wide canvas clips to the middle 500
     * units.
     */
    override fun draw(batch: Batch, parentAlpha: Float) {
        // Clip the children to the bounds shrunk around the center by the current scale
        this.clipBegin(
            this.x + (1 - this.scaleX) * this.width / 2,
            this.y + (1 - this.scaleY) * this.height / 2,
            MathUtils.clamp(this.width * MathUtils.clamp(this.scaleX, 0.001f, 1f), 10f, Float.MAX_VALUE),
            MathUtils.clamp(
                this.height * MathUtils.clamp(this.scaleY, 0.001f, 1f),
                10f,
                Float.MAX_VALUE
            )
        );

        super.draw(batch, parentAlpha)

        this.clipEnd();
    }

    override fun drawDebug(renderer: ShapeRenderer?) {
        super.drawDebug(renderer)
        // Using this group's transform lines the edge endpoints, given in the canvas's local
        // coordinates, up with the images; the matrix is reset to identity afterwards so later
        // debug shapes are not drawn with it.
        renderer?.transformMatrix = computeTransform()
        renderer?.setColor(1f, 0f, 0f, 1f)

        edges.forEach {
            renderer?.line(it.q1.position, it.q2.position)
        }

        renderer?.transformMatrix = renderer?.transformMatrix?.idt()
    }

    fun setQuestionEdges(edges: List<CanvasOptimizer.Edge>) {
        // Copies the entries, so later changes to the caller's list do not change what is drawn.
        this.edges.clear()
        this.edges.addAll(edges)
    }

    fun setQuestionObjects(category: QuestionCategory, objects: List<QuestionObject>) {
        this.objects.clear()
        this.objects.addAll(objects)
        // Removing the children also removes their endless actions; clearActions drops only
        // actions on the canvas itself.
        this.clearChildren()
        this.clearActions()

        // An object without an imageIndex uses index 0 for its drawable lookup.
        objects.forEach { questionObject ->
            val image = Image(
                gameService.images.getDrawable(
                    QuestionObjectMap.getQuestionObject(
                        questionObject.imageIndex ?: 0,
                        category
                    )
                )
            )
            updateQuestionObject(image, questionObject)
            this.addActor(image)
        }
    }
}
