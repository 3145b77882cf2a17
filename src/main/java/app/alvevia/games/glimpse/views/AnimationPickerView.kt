/*
 * Builds an editable table of a QuestionBuilder's animation sequences: one heading per possible
 * animation, one heading and text field per parallel in it, and buttons that append an empty
 * parallel or possibility. Each field shows the parallel's movement type ordinals joined by
 * commas, and typing in it replaces that parallel's contents in place. The buttons change
 * builder.animationSequences directly and then call setAnimationData again, which wipes and
 * rebuilds the whole table.
 */
package app.alvevia.games.glimpse.views

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.GameService
import app.alvevia.games.glimpse.base.QuestionBuilder
import app.alvevia.games.glimpse.questions.MovementSequenceDatabase
import app.alvevia.games.glimpse.utils.toSafeInt

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.ui.TextField
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
import com.badlogic.gdx.utils.Align

class AnimationPickerView: Table() {
    protected val gameService: GameService = Glimpse.context.inject()

    fun setAnimationData(builder: QuestionBuilder) {
        // Clearing first lets the button handlers rebuild by calling this method again without
        // duplicating rows.
        clear()
        align(Align.topLeft)

        builder.animationSequences.forEachIndexed { index, possibility ->
            row().align(Align.topLeft)
            add(Label("Possible Animation $index", gameService.fonts.getLabelStyle("fabadaWhite40.ttf")))

            possibility.forEachIndexed { parallelIndex, parallel ->
                row().padLeft(20f).align(Align.topLeft)
                add(Label("Parallel $parallelIndex", gameService.fonts.getLabelStyle("fabadaWhite40.ttf")))
                row().padLeft(40f).align(Align.topLeft)
                add(Label("Sequence:", gameService.fonts.getLabelStyle("fabadaWhite40.ttf")))
                row().padLeft(40f).align(Align.topLeft).fill()
                val field = TextField("sequence", gameService.ui.textFieldStyle)
                add(field)
                // This StringBuilder shadows the parameter only inside this lambda; the Parallel +
                // handler below still receives the QuestionBuilder.
                val builder = StringBuilder()
                parallel.forEachIndexed { sequenceIndex, movement ->
                    builder.append(movement.type.ordinal)
                    // Example: movements whose types have ordinals 2 and 5 give "2,5" with no
                    // trailing comma, and an empty parallel gives an empty field.
                    if (sequenceIndex != parallel.size - 1) {
                        builder.append(",")
                    }
                }
                field.text = builder.toString()
                // Rebuild the parallel from the comma-separated sequence type ordinals
                field.setTextFieldListener { textField, c ->
                    Gdx.app.log("APV", "sequence: $c ${textField.text}")
                    // An entry that is no MovementSequenceType ordinal, such as a number still
                    // being typed, gets the empty CUSTOM sequence.
                    val values = field.text.split(",").map {
                        MovementSequenceDatabase.getSequence(
                            MovementSequenceDatabase.MovementSequenceType.values().getOrElse(it.trim()
                                .toSafeInt()) { MovementSequenceDatabase.MovementSequenceType.CUSTOM }
                        )
                    }
                    // Cleared and refilled rather than replaced, because this is the same list
                    // object held in animationSequences, so the edit reaches the builder.
                    parallel.clear()
                    parallel.addAll(values)
                }
            }
            row().padLeft(20f).align(Align.topLeft)
            add(TextButton("Parallel +", gameService.ui.textButtonStyle).apply {
                addListener(object: ChangeListener() {
                    override fun changed(event: ChangeEvent?, actor: Actor?) {
                        Gdx.app.log("APV", "Parallel+ on $index")
                        // index and possibility are captured per loop pass, so each button adds to
                        // its own possible animation before the full rebuild.
                        possibility.add(ArrayList())
                        setAnimationData(builder)
                    }
                })
            })
        }

        row().align(Align.topLeft)
        add(TextButton("Possible +", gameService.ui.textButtonStyle).apply {
            addListener(object: ChangeListener() {
                override fun changed(event: ChangeEvent?, actor: Actor?) {
                    Gdx.app.log("APV", "Possible +")
                    builder.animationSequences.add(ArrayList())
                    setAnimationData(builder)
                }
            })
        })
    }
}
