/*
 * Shows a question as a row of object pictures, each followed by an operator picture, then a "?"
 * label that setResult later replaces with the answer, all over a rounded semi-transparent panel.
 * setQuestion builds the row again inside innerGroup, sizes each slot to fit the fixed width and
 * height, and centres the group. setSize centres it again. Each object wobbles forever after a
 * random start delay.
 */
package app.alvevia.games.glimpse.views

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.GameService
import app.alvevia.games.glimpse.models.question.Question
import app.alvevia.games.glimpse.utils.Constants
import app.alvevia.games.glimpse.utils.OperatorMap
import app.alvevia.games.glimpse.utils.QuestionObjectMap
import app.alvevia.games.glimpse.utils.setPositionCentered

import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align

import kotlin.math.min

class TaskView(width: Float) : Group() {

    /**
     * Holds every actor that belongs to a question, so setQuestion can wipe them and centre them
     * as one.
     */
    private val innerGroup: Group = Group()
    protected val gameService: GameService = Glimpse.context.inject()

    init {
        setWidth(1000f)
        setHeight(Constants.TASKVIEW_HEIGHT)
        val bg = Image(gameService.images.getPatch("background_semitransparent_rounded"))
        bg.width = this.width
        bg.height = height
        addActor(bg)

        innerGroup.setPosition(PADDING, height / 2f)

        addActor(innerGroup)
    }

    private lateinit var solutionQuestionMark: Label

    fun setQuestion(question: Question) {

        // Slot width is the space left after the side padding and the question mark, split per
        // task, capped by the height less padding. With width 1000 and 3 tasks that gives 830 / 3
        // ≈ 276.7, unless height − 10 is smaller.
        val objectWidth = min((width - PADDING_SIDE * 2f - QUESTIONMARK_SIZE) / question.tasks.size,
                (height - PADDING * 2f))


        innerGroup.clear()
        innerGroup.clearActions()
        innerGroup.clearChildren()

        question.tasks.forEachIndexed { i, task ->

            val objectImage = Image(
                    gameService.images.getDrawable(QuestionObjectMap.getQuestionObject(task.index ?: 0, (question.category ?: Constants.DEFAULT_CATEGORY))))
            objectImage.width = objectWidth * 0.5f
            objectImage.height = objectWidth * 0.5f
            objectImage.originX = objectImage.width / 2f
            objectImage.originY = objectImage.height / 2f

            objectImage.setPositionCentered(objectImage.originX + objectWidth * i, 0f, objectImage.originX, objectImage.originY)
            // The random start delay keeps the objects out of step. The 2–4 s pause is drawn once
            // here, so each object repeats with its own fixed pause.
            objectImage.addAction(
                    Actions.delay(MathUtils.random(0.5f, 2f),
                            Actions.repeat(RepeatAction.FOREVER,
                                    Actions.sequence(
                                            Actions.rotateBy(10f, 2f, Interpolation.bounce),
                                            Actions.rotateBy(-10f, 2f, Interpolation.bounce),
                                            Actions.delay(MathUtils.random(2f, 4f))))))
            innerGroup.addActor(objectImage)

            val operatorImage = Image(gameService.images.getDrawable(OperatorMap.getOperatorImage(task.operator)))
            operatorImage.width = objectWidth * 0.2f
            operatorImage.height = objectWidth * 0.2f
            operatorImage.originX = operatorImage.width / 2f
            operatorImage.originY = operatorImage.height / 2f
            // The operator sits about two thirds across its slot, to the right of the object,
            // which fills the first half.
            operatorImage.setPositionCentered(objectWidth * i + objectWidth * 0.67f + operatorImage.originX,
                    0f,
                    operatorImage.originX,
                    operatorImage.originY)
            innerGroup.addActor(operatorImage)

        }

        solutionQuestionMark = Label("?", gameService.fonts.getLabelStyle("fabadaApple120.ttf"))
        // Placed 30 units past the end of the last slot.
        solutionQuestionMark.setPosition((objectWidth * question.tasks.size + 30f), 30f, Align.left)
        solutionQuestionMark.setAlignment(Align.left)
        solutionQuestionMark.setAlignment(Align.left, Align.left)
        innerGroup.addActor(solutionQuestionMark)
        // The group's width ends PADDING_SIDE past the label, so centring on originX puts the
        // whole row in the middle of the view.
        innerGroup.width = solutionQuestionMark.right + PADDING_SIDE
        innerGroup.originX = innerGroup.width / 2f
        innerGroup.setPositionCentered(width / 2f, height / 2f, innerGroup.originX, innerGroup.originY)
    }

    /**
     * solutionQuestionMark is lateinit, so setQuestion must run first or this throws.
     */
    fun setResult(result: String) {
        solutionQuestionMark.setText(result)
        solutionQuestionMark.setPosition(solutionQuestionMark.x, 15f, Align.left)
        solutionQuestionMark.setAlignment(Align.center)
    }

    override fun setSize(width: Float, height: Float) {
        super.setSize(width, height)

        innerGroup.setPositionCentered(width / 2f, height / 2f, innerGroup.originX, innerGroup.originY)
    }

    companion object {
        const val QUESTIONMARK_SIZE: Float = 80f
        const val PADDING: Float = 5f
        const val PADDING_SIDE: Float = 45f
    }
}
