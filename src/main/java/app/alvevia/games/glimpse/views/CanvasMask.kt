/*
 * Darkens the whole view except a circular or rectangular window, and moves and spins that window.
 * setQuestionAnimation builds the dark slabs (plus a circle image for the circle type) inside
 * innerGroup and sets the start rotations. startAnimation then runs the question's movement lists
 * on innerGroup and adds endless spins to both innerGroup and this group. startAnimation only
 * replaces actions and never builds children, so setQuestionAnimation must run first. draw clips
 * everything to the group's bounds shrunk by its scale.
 */
package app.alvevia.games.glimpse.views

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.GameService
import app.alvevia.games.glimpse.models.question.MaskMovement
import app.alvevia.games.glimpse.models.question.QuestionAnimation
import app.alvevia.games.glimpse.utils.Constants
import app.alvevia.games.glimpse.utils.setPositionCentered

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.utils.Align

class CanvasMask : Group() {

    protected val gameService: GameService = Glimpse.context.inject()

    /**
     * Holds the mask shapes around its local (0,0); movements translate, scale and rotate this
     * group, so the window moves while the slabs stay attached to it.
     */
    private val innerGroup = Group()

    init {
        width = Constants.VIEWPORT_WIDTH
        height = Constants.VIEWPORT_HEIGHT
    }

    /**
     * Sizes the circle to the animation and anchors its center on innerGroup's (0,0). It then
     * surrounds the circle with four 5000-unit dark slabs. Each slab's origin lies 2 units inside
     * the side facing the circle, and that origin is passed to setPositionCentered with the
     * circle's top, bottom, left or right line as the target.
     */
    private fun addCircleAnimationActors(animation: QuestionAnimation, group: Group) {
        val circle = Image(gameService.images.getDrawable("animation_circle"))

        circle.setSize(animation.width, animation.height)
        circle.setOrigin(circle.width / 2, circle.height / 2)

        circle.setPositionCentered(0f, 0f, circle.originX, circle.originY)

        group.addActor(circle)

        val backgroundTop = Image(gameService.images.getDrawable("background_dark"))
        backgroundTop.setSize(5000f, 5000f)
        backgroundTop.setOrigin(backgroundTop.width / 2, 2f)
        backgroundTop.setPositionCentered(0f, circle.top, backgroundTop.originX, backgroundTop.originY)

        group.addActor(backgroundTop)

        val backgroundBottom = Image(gameService.images.getDrawable("background_dark"))
        backgroundBottom.setSize(5000f, 5000f)
        backgroundBottom.setOrigin(backgroundBottom.width / 2, backgroundBottom.height - 2f)

        backgroundBottom.setPositionCentered(0f, circle.y, backgroundBottom.originX, backgroundBottom.originY)

        group.addActor(backgroundBottom)

        val backgroundLeft = Image(gameService.images.getDrawable("background_dark"))
        backgroundLeft.setSize(5000f, 5000f)
        backgroundLeft.setOrigin(backgroundLeft.width - 2f, backgroundLeft.height / 2)
        backgroundLeft.setPositionCentered(circle.x, 0f, backgroundLeft.originX, backgroundLeft.originY)

        group.addActor(backgroundLeft)

        val backgroundRight = Image(gameService.images.getDrawable("background_dark"))
        backgroundRight.setSize(5000f, 5000f)
        backgroundRight.setOrigin(2f, backgroundRight.height / 2)
        backgroundRight.setPositionCentered(circle.right, 0f, backgroundRight.originX, backgroundRight.originY)

        group.addActor(backgroundRight)
    }

    /**
     * Leaves an animation.width by animation.height window open around innerGroup's (0,0) by
     * anchoring 50000-unit slabs on its four edges, each origin 2 units inside the slab's facing
     * side; for a 400 by 300 window the edges are at x = ±200 and y = ±150.
     */
    private fun addRectangleAnimationActors(animation: QuestionAnimation, group: Group) {
        val backgroundTop = Image(gameService.images.getDrawable("background_dark"))
        backgroundTop.setSize(50000f, 50000f)
        backgroundTop.setOrigin(backgroundTop.width / 2, 2f)
        backgroundTop.setPositionCentered(0f, animation.height / 2, backgroundTop.originX, backgroundTop.originY)

        group.addActor(backgroundTop)

        val backgroundBottom = Image(gameService.images.getDrawable("background_dark"))
        backgroundBottom.setSize(50000f, 50000f)
        backgroundBottom.setOrigin(backgroundBottom.width / 2, backgroundBottom.height - 2f)

        backgroundBottom.setPositionCentered(
            0f, -animation.height / 2,
            backgroundBottom.originX, backgroundBottom.originY
        )

        group.addActor(backgroundBottom)

        val backgroundLeft = Image(gameService.images.getDrawable("background_dark"))
        backgroundLeft.setSize(50000f, 50000f)
        backgroundLeft.setOrigin(backgroundLeft.width - 2f, backgroundLeft.height / 2)
        backgroundLeft.setPositionCentered(-animation.width / 2, 0f, backgroundLeft.originX, backgroundLeft.originY)

        group.addActor(backgroundLeft)

        val backgroundRight = Image(gameService.images.getDrawable("background_dark"))
        backgroundRight.setSize(50000f, 50000f)
        backgroundRight.setOrigin(2f, backgroundRight.height / 2)
        backgroundRight.setPositionCentered(animation.width / 2, 0f, backgroundRight.originX, backgroundRight.originY)

        group.addActor(backgroundRight)
    }

    /**
     * Only logs the delta; it changes no state and adds no action.
     */
    fun addMissedTime(delta: Float) {
        Gdx.app.log("CanvasMask", "Adding delta time $delta")
    }

    /**
     * With width 1000 and scaleX 0.5 the clip box starts 250 units right of x and is 500 wide; the
     * scale used for the size is held to 0.001..1 and the size to at least 10, so a zero scale
     * still gives a 10-unit box.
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

    fun setQuestionAnimation(animation: QuestionAnimation) {
        innerGroup.clearChildren()
        innerGroup.clearActions()
        // Any other type leaves innerGroup empty, so nothing is darkened.
        when (animation.type) {
            QuestionAnimation.QuestionAnimationType.CIRCLE -> addCircleAnimationActors(animation, innerGroup)
            QuestionAnimation.QuestionAnimationType.RECTANGLE -> addRectangleAnimationActors(animation, innerGroup)
            else -> { }
        }

        innerGroup.rotation = animation.maskRotation

        // Centering the origin makes this group's rotation, and the endless spin added in
        // startAnimation, turn about the view's middle instead of its bottom-left corner.
        this.setOrigin(Align.center)
        this.rotation = animation.centerRotation

        // Group.addActor takes innerGroup from its current parent first, so repeated calls keep a
        // single copy.
        this.addActor(innerGroup)
    }

    fun startAnimation(animation: QuestionAnimation) {
        innerGroup.clearActions()
        // Drops the spin of an earlier start, so the speeds do not add up.
        this.clearActions()
        // Resets the position and scale so the moveTo and scaleTo targets are reached from the
        // origin and full size on every start.
        innerGroup.setPosition(0f, 0f)
        innerGroup.setScale(1f)
        // Each inner list becomes one sequence on innerGroup, so lists run side by side while the
        // steps of one list run in turn; with [[move to (100, 0) in 2 s], [scale to 0.5 in 1 s
        // after a 1 s startDelay]] the move spans 0 to 2 s and the shrink 1 to 2 s.
        animation.movements.forEach { movements ->
            val parallelAction = Actions.sequence()
            movements.forEach { movement ->
                if (movement.startDelay > 0f) {
                    parallelAction.addAction(Actions.delay(movement.startDelay))
                }
                val moveAction = when (movement.movementType) {
                    MaskMovement.MovementType.TRANSLATION ->
                        Actions.moveTo(movement.to.x, movement.to.y, movement.duration)
                    MaskMovement.MovementType.ROTATION ->
                        Actions.rotateBy(movement.rotateBy, movement.duration)
                    MaskMovement.MovementType.DELAY ->
                        Actions.delay(movement.duration)
                    MaskMovement.MovementType.SCALE ->
                        Actions.scaleTo(movement.scaleToX, movement.scaleToY, movement.duration)
                    else -> null
                }
                // A movement type with no case yields null and adds nothing, though its startDelay
                // still applies.
                moveAction?.let {
                    parallelAction.addAction(moveAction)
                }
            }
            innerGroup.addAction(parallelAction)
        }
        // Repeating a 1-second rotateBy turns by the per-second amount each second without end;
        // innerGroup turns about its own (0,0), the whole mask about its center.
        innerGroup.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.rotateBy(animation.maskRotationPerSecond, 1f)))
        this.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.rotateBy(animation.centerRotationPerSecond, 1f)))
    }
}
