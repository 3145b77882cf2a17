/*
 * Shows an editable form of generation parameters for a QuestionBuilder and starts a question from
 * it. The builder comes from the current LevelGeneratorGameSession in init. The add* methods then
 * lay out one labelled row per parameter inside a scroll pane, and each text field's key listener
 * re-reads its whole group of fields and pushes it into the builder through the matching with*
 * call. initFormWithBuilder works the other way: it copies the builder's values into every field
 * and rebuilds the checkbox lists, so it must run after the form exists and again whenever a
 * difficulty preset replaces the builder. The play button calls builder.generate() and moves to
 * QuestionTaskScreen when that returns a question.
 */
package app.alvevia.games.glimpse.screens

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.QuestionBuilder
import app.alvevia.games.glimpse.game.LevelGeneratorGameSession
import app.alvevia.games.glimpse.models.question.Question
import app.alvevia.games.glimpse.models.question.QuestionAnimation
import app.alvevia.games.glimpse.models.question.QuestionCategory
import app.alvevia.games.glimpse.models.question.QuestionOperator
import app.alvevia.games.glimpse.questions.QuestionDatabase
import app.alvevia.games.glimpse.questions.QuestionSupplier
import app.alvevia.games.glimpse.utils.Constants
import app.alvevia.games.glimpse.utils.hwratio
import app.alvevia.games.glimpse.utils.setPositionCentered
import app.alvevia.games.glimpse.utils.toSafeFloat
import app.alvevia.games.glimpse.utils.toSafeInt
import app.alvevia.games.glimpse.views.AnimationPickerView

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.ui.TextField
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
import com.badlogic.gdx.utils.Align
import com.badlogic.gdx.utils.Array

/**
 * All widgets are created and laid out in the constructor. onShow only adds the back button, and
 * the render hooks do nothing, so every later change comes from widget listeners.
 */
class LevelGeneratorScreen(game: Glimpse) : BaseGameScreen(game) {
    /**
     * Holds every form row. Most rows use three columns: a label, then a min field and a max
     * field, each 200 wide. Checkbox tables, the picker and the indices field span the last two
     * columns through colspan(2).
     */
    private val scrollContainer = Table()
    /**
     * Wraps the tall form so it can scroll inside the area left below the logo; its size and
     * position are set in placeScrollPane.
     */
    private val scrollPane: ScrollPane = ScrollPane(scrollContainer)

    /**
     * Stays null until placeLogoImage runs; placeScrollPane reads its y to cap the pane height and
     * falls back to the stage height while it is null.
     */
    private var logoImage: Image? = null

    /**
     * Created in addAnimationsPicker and filled from the builder at the end of
     * initFormWithBuilder, so addForm must run before that method.
     */
    private lateinit var animationsPicker: AnimationPickerView

    /**
     * The fields below mostly come in min/max pairs. Each is created in its add* method with
     * placeholder text, which initFormWithBuilder overwrites with the builder's values during
     * init.
     */
    private lateinit var minRange: TextField
    private lateinit var maxRange: TextField
    private lateinit var minTaskCount: TextField
    private lateinit var maxTaskCount: TextField
    private lateinit var minTaskObjectCount: TextField
    private lateinit var maxTaskObjectCount: TextField
    private lateinit var minObjectRotation: TextField
    private lateinit var maxObjectRotation: TextField
    private lateinit var objectTranslationMinVectorRotation: TextField
    private lateinit var objectTranslationMaxVectorRotation: TextField
    private lateinit var objectTranslationMinVectorScale: TextField
    private lateinit var objectTranslationMaxVectorScale: TextField
    private lateinit var objectTranslationMinDuration: TextField
    private lateinit var objectTranslationMaxDuration: TextField
    private lateinit var minThreshold: TextField
    private lateinit var maxThreshold: TextField
    private lateinit var minSolution: TextField
    private lateinit var maxSolution: TextField
    private lateinit var minDuration: TextField
    private lateinit var maxDuration: TextField
    private lateinit var minSolutionDuration: TextField
    private lateinit var maxSolutionDuration: TextField
    private lateinit var centerRotationMinRotation: TextField
    private lateinit var centerRotationMaxRotation: TextField
    private lateinit var centerRotationMinRotationPerSecond: TextField
    private lateinit var centerRotationMaxRotationPerSecond: TextField
    private lateinit var centerRotationQuantizationSize: TextField
    private lateinit var maskRotationMinRotation: TextField
    private lateinit var maskRotationMaxRotation: TextField
    private lateinit var maskRotationMinRotationPerSecond: TextField
    private lateinit var maskRotationMaxRotationPerSecond: TextField
    private lateinit var maskRotationQuantizationSize: TextField

    /**
     * Sent to the builder together as floats through withMaskSize, width first.
     */
    private lateinit var maskWidth: TextField
    private lateinit var maskHeight: TextField
    /**
     * Type count plus per-type min and max; all three go to withExtraObjects together as ints.
     */
    private lateinit var extraObjectTypes: TextField
    private lateinit var extraObjectTypesMin: TextField
    private lateinit var extraObjectTypesMax: TextField


    /**
     * Comma-separated category indices, parsed into a list on each key and written back from
     * builder.indices in the same format.
     */
    private lateinit var indices: TextField
    /**
     * Each table holds one checkbox per enum constant, one per row; the set*Values methods clear
     * and rebuild it from the builder.
     */
    private lateinit var categoryTable: Table
    private lateinit var animationsTable: Table
    private lateinit var operatorTable: Table

    /**
     * Max check count is raised to Int.MAX_VALUE so any number of boxes can be checked. Min check
     * count is 1 outside a rebuild, so the user cannot uncheck the last checked box.
     */
    private lateinit var categoryButtonGroup: ButtonGroup<CheckBox>
    private lateinit var animationsButtonGroup: ButtonGroup<CheckBox>
    private lateinit var operatorButtonGroup: ButtonGroup<CheckBox>

    /**
     * Assigned from the session in init and again when a difficulty preset is applied. Every
     * listener writes into it, and initFormWithBuilder and the set*Values methods read it, so it
     * must be assigned before addForm runs.
     */
    private lateinit var builder: QuestionBuilder

    /**
     * The order of these calls matters: the logo must exist before the pane is sized, the builder
     * must exist before any checkbox list is built, and every field must exist before
     * initFormWithBuilder writes into it.
     */
    init {
        (gameService.sessionManager.currentGameSession as? LevelGeneratorGameSession)?.let {
            builder = it.builder
        }
        // Runs before placeScrollPane because the pane's height is taken from logoImage.y.
        placeLogoImage()
        placeScrollPane()
        // Added before addForm so the difficulty selector is the first row in the container.
        addSetToDifficultyView()
        addForm()
        // Added to the stage after the scroll pane, so it is drawn over the pane's lower part;
        // stage actors draw in the order they were added.
        placePlayButton()
        // Runs last, replacing every placeholder text and the initial checkbox states with the
        // builder's current values.
        initFormWithBuilder()
    }

    /**
     * Puts a label and an AnimationPickerView row at the end of the form; the picker receives the
     * builder through setAnimationData in initFormWithBuilder.
     */
    private fun addAnimationsPicker() {
        animationsPicker = AnimationPickerView()
        // Starts a new row, with padding of 20 above and below.
        scrollContainer.row().padTop(20f).padBottom(20f)
        scrollContainer.add(
            Label(
                "Animations:",
                gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
            )
        )
        // The picker fills the two field columns.
        scrollContainer.add(animationsPicker).fill().colspan(2)
    }

    /**
     * Builds the three extra-object fields. Each listener sends all three values, so the builder
     * gets a full triple whichever field changed. For example, typing 7 into the max field while
     * the others read 2 and 1 calls withExtraObjects with 2, 1 and 7.
     */
    private fun addExtraObjects() {
        extraObjectTypes = TextField("0", gameService.ui.textFieldStyle)
        extraObjectTypesMin = TextField("0", gameService.ui.textFieldStyle)
        extraObjectTypesMax = TextField("5", gameService.ui.textFieldStyle)
        // The listener runs for each key the field handles, with c the typed character, so the
        // builder follows partial input: typing 12 sends 1 first and then 12.
        extraObjectTypes.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "extraObjectTypes: $c ${textField.text}"
            )
            // Reads the texts of all three fields, not only the one that changed, so the builder
            // never gets one new value mixed with an old one.
            builder.withExtraObjects(
                extraObjectTypes.text.toSafeInt(),
                extraObjectTypesMin.text.toSafeInt(),
                extraObjectTypesMax.text.toSafeInt(),
            )
        }
        extraObjectTypesMin.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "extraObjectTypesMin: $c ${textField.text}"
            )
            builder.withExtraObjects(
                extraObjectTypes.text.toSafeInt(),
                extraObjectTypesMin.text.toSafeInt(),
                extraObjectTypesMax.text.toSafeInt(),
            )
        }
        extraObjectTypesMax.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "extraObjectTypesMax: $c ${textField.text}"
            )
            builder.withExtraObjects(
                extraObjectTypes.text.toSafeInt(),
                extraObjectTypesMin.text.toSafeInt(),
                extraObjectTypesMax.text.toSafeInt(),
            )
        }
        // First row holds the label and the type count field; the next row holds the Min/Max label
        // and the two per-type fields.
        scrollContainer.row().padTop(50f).align(Align.topRight).pad(20f)
        scrollContainer.add(
            Label(
                "Extra Objects",
                gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
            )
        )
        scrollContainer.add(extraObjectTypes).width(200f)
        // Continuation row with no top padding, so it reads as part of the same block.
        scrollContainer.row().align(Align.right).padRight(20f).padLeft(20f)
        scrollContainer.add(Label("Min/Max:", gameService.fonts.getLabelStyle("fabadaWhite40.ttf")))
        scrollContainer.add(extraObjectTypesMin).width(200f)
        scrollContainer.add(extraObjectTypesMax).width(200f)
    }

    /**
     * Rows appear in the container top to bottom in the order these calls run, so reordering the
     * calls reorders the form.
     */
    private fun addForm() {
        addMinMaxSolution()
        addMinMaxThreshold()
        addMinMaxRange()

        // The categories checkbox list and the indices field come directly after the numeric
        // ranges; both build their widgets from the builder right away.
        addQuestionCategory()
        addQuestionIndices()

        addMinMaxDuration()
        addMinMaxSolutionDuration()
        addMinMaxObjectRotation()
        addPossibleObjectTranslation()
        addPossibleMaskRotation()
        addMaskSize()
        addPossibleCenterRotation()
        addMinMaxTaskCount()
        addMinMaxTaskObjectCount()
        addPossibleOperators()

        addPossibleAnimations()
        addExtraObjects()
        addAnimationsPicker()

        // A trailing empty row padded 200 above and below. It lets the last rows scroll clear of
        // the play button, which sits over the bottom of the pane.
        scrollContainer.row().padTop(200f).padBottom(200f)
        scrollContainer.add(
            Label(
                "",
                gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
            )
        )
    }

    /**
     * Mask width and height fields; either listener sends both values as floats to withMaskSize.
     */
    private fun addMaskSize() {
        maskWidth = TextField("600", gameService.ui.textFieldStyle)
        maskHeight = TextField("600", gameService.ui.textFieldStyle)
        // Both listeners read both fields, so editing one dimension resends the other unchanged.
        maskWidth.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "maskWidth: $c ${textField.text}"
            )
            builder.withMaskSize(
                maskWidth.text.toSafeFloat(),
                maskHeight.text.toSafeFloat(),
            )
        }
        maskHeight.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "maskHeight: $c ${textField.text}"
            )
            builder.withMaskSize(
                maskWidth.text.toSafeFloat(),
                maskHeight.text.toSafeFloat(),
            )
        }
        scrollContainer.row().padTop(50f).align(Align.topRight).pad(20f)
        scrollContainer.add(
            Label(
                "Mask Size:",
                gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
            )
        )
        scrollContainer.add(maskWidth).width(200f)
        scrollContainer.add(maskHeight).width(200f)

    }

    /**
     * Game duration pair; either field sends both values as floats to withDuration, min first.
     */
    private fun addMinMaxDuration() {
        minDuration = TextField("10", gameService.ui.textFieldStyle)
        maxDuration = TextField("15", gameService.ui.textFieldStyle)
        // Fires per key, so intermediate text such as an empty field is also sent through
        // toSafeFloat.
        minDuration.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "minDuration: $c ${textField.text}"
            )
            builder.withDuration(
                minDuration.text.toSafeFloat(),
                maxDuration.text.toSafeFloat()
            )
        }
        maxDuration.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "maxDuration: $c ${textField.text}"
            )
            builder.withDuration(
                minDuration.text.toSafeFloat(),
                maxDuration.text.toSafeFloat()
            )
        }
        // The label sits in the first column and the two fields fill the second and third.
        scrollContainer.row().padTop(50f).padBottom(50f).align(Align.right).pad(20f)
        scrollContainer.add(
            Label(
                "Game Duration:",
                gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
            )
        )
        scrollContainer.add(minDuration).width(200f)
        scrollContainer.add(maxDuration).width(200f)
    }

    /**
     * Object rotation pair, sent as floats to withPossibleObjectRotation by either listener.
     */
    private fun addMinMaxObjectRotation() {
        minObjectRotation = TextField("8", gameService.ui.textFieldStyle)
        maxObjectRotation = TextField("10", gameService.ui.textFieldStyle)
        minObjectRotation.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "minObjectRotation: $c ${textField.text}"
            )
            // Min comes from the first field and max from the second, whichever field was edited.
            builder.withPossibleObjectRotation(
                minObjectRotation.text.toSafeFloat(),
                maxObjectRotation.text.toSafeFloat()
            )
        }
        maxObjectRotation.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "maxObjectRotation: $c ${textField.text}"
            )
            builder.withPossibleObjectRotation(
                minObjectRotation.text.toSafeFloat(),
                maxObjectRotation.text.toSafeFloat()
            )
        }
        scrollContainer.row().padTop(50f).padBottom(50f).align(Align.right).pad(20f)
        scrollContainer.add(
            Label(
                "Object Rotation:",
                gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
            )
        )
        scrollContainer.add(minObjectRotation).width(200f)
        scrollContainer.add(maxObjectRotation).width(200f)
    }

    /**
     * Range pair, sent as ints to withRange by either listener.
     */
    private fun addMinMaxRange() {
        minRange = TextField("0", gameService.ui.textFieldStyle)
        maxRange = TextField("30", gameService.ui.textFieldStyle)
        minRange.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "minRange: $c ${textField.text}"
            )
            // Both texts are parsed with toSafeInt on every key, so a half-typed value reaches the
            // builder.
            builder.withRange(
                minRange.text.toSafeInt(),
                maxRange.text.toSafeInt()
            )
        }
        maxRange.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "maxRange: $c ${textField.text}"
            )
            builder.withRange(
                minRange.text.toSafeInt(),
                maxRange.text.toSafeInt()
            )
        }
        scrollContainer.row().padTop(50f).padBottom(50f).align(Align.right).pad(20f)
        scrollContainer.add(Label("Range:", gameService.fonts.getLabelStyle("fabadaWhite40.ttf")))
        scrollContainer.add(minRange).width(200f)
        scrollContainer.add(maxRange).width(200f)
    }

    /**
     * Allowed solution pair, sent as ints to withAllowedSolution; this is the first form row below
     * the difficulty selector.
     */
    private fun addMinMaxSolution() {
        minSolution = TextField("4", gameService.ui.textFieldStyle)
        maxSolution = TextField("20", gameService.ui.textFieldStyle)
        minSolution.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "minSolution: $c ${textField.text}"
            )
            // Min and max are both read from the fields each time, so the pair stays consistent.
            builder.withAllowedSolution(
                minSolution.text.toSafeInt(),
                maxSolution.text.toSafeInt()
            )
        }
        maxSolution.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "maxSolution: $c ${textField.text}"
            )
            builder.withAllowedSolution(
                minSolution.text.toSafeInt(),
                maxSolution.text.toSafeInt()
            )
        }
        scrollContainer.row().padTop(50f).padBottom(50f).align(Align.right).pad(20f)
        scrollContainer.add(Label("Solution:", gameService.fonts.getLabelStyle("fabadaWhite40.ttf")))
        scrollContainer.add(minSolution).width(200f)
        scrollContainer.add(maxSolution).width(200f)
    }

    /**
     * Solve duration pair, sent as floats to withSolveDuration; it is labelled Solution Duration
     * on screen.
     */
    private fun addMinMaxSolutionDuration() {
        minSolutionDuration = TextField("8", gameService.ui.textFieldStyle)
        maxSolutionDuration = TextField("10", gameService.ui.textFieldStyle)
        minSolutionDuration.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "minSolutionDuration: $c ${textField.text}"
            )
            // Arguments are min first, then max.
            builder.withSolveDuration(
                minSolutionDuration.text.toSafeFloat(),
                maxSolutionDuration.text.toSafeFloat()
            )
        }
        maxSolutionDuration.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "maxSolutionDuration: $c ${textField.text}"
            )
            builder.withSolveDuration(
                minSolutionDuration.text.toSafeFloat(),
                maxSolutionDuration.text.toSafeFloat()
            )
        }
        scrollContainer.row().padTop(50f).padBottom(50f).align(Align.right).pad(20f)
        scrollContainer.add(
            Label(
                "Solution Duration:",
                gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
            )
        )
        scrollContainer.add(minSolutionDuration).width(200f)
        scrollContainer.add(maxSolutionDuration).width(200f)
    }

    /**
     * Task count pair, sent as ints to withTaskCount by either listener.
     */
    private fun addMinMaxTaskCount() {
        minTaskCount = TextField("4", gameService.ui.textFieldStyle)
        maxTaskCount = TextField("20", gameService.ui.textFieldStyle)
        minTaskCount.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "minTaskCount: $c ${textField.text}"
            )
            // Both fields are parsed on every key, including keys that leave the text unchanged.
            builder.withTaskCount(
                minTaskCount.text.toSafeInt(),
                maxTaskCount.text.toSafeInt()
            )
        }
        maxTaskCount.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "maxTaskCount: $c ${textField.text}"
            )
            builder.withTaskCount(
                minTaskCount.text.toSafeInt(),
                maxTaskCount.text.toSafeInt()
            )
        }
        scrollContainer.row().padTop(50f).padBottom(50f).align(Align.right).pad(20f)
        scrollContainer.add(
            Label(
                "Task Count:",
                gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
            )
        )
        scrollContainer.add(minTaskCount).width(200f)
        scrollContainer.add(maxTaskCount).width(200f)
    }

    /**
     * Task object count pair, sent as ints to withTaskObjectCount; the builder exposes it as
     * minTaskObjects and maxTaskObjects.
     */
    private fun addMinMaxTaskObjectCount() {
        minTaskObjectCount = TextField("4", gameService.ui.textFieldStyle)
        maxTaskObjectCount = TextField("20", gameService.ui.textFieldStyle)
        minTaskObjectCount.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "minTaskObjectCount: $c ${textField.text}"
            )
            // Both values are resent together from the current field texts.
            builder.withTaskObjectCount(
                minTaskObjectCount.text.toSafeInt(),
                maxTaskObjectCount.text.toSafeInt()
            )
        }
        maxTaskObjectCount.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "maxTaskObjectCount: $c ${textField.text}"
            )
            builder.withTaskObjectCount(
                minTaskObjectCount.text.toSafeInt(),
                maxTaskObjectCount.text.toSafeInt()
            )
        }
        scrollContainer.row().padTop(50f).padBottom(50f).align(Align.right).pad(20f)
        scrollContainer.add(
            Label(
                "Task Object Count:",
                gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
            )
        )
        scrollContainer.add(minTaskObjectCount).width(200f)
        scrollContainer.add(maxTaskObjectCount).width(200f)
    }

    /**
     * Threshold pair, sent as ints to withAllowedThresholds by either listener.
     */
    private fun addMinMaxThreshold() {
        minThreshold = TextField("2", gameService.ui.textFieldStyle)
        maxThreshold = TextField("3", gameService.ui.textFieldStyle)
        minThreshold.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "minThreshold: $c ${textField.text}"
            )
            // Min and max are read from the fields in that order.
            builder.withAllowedThresholds(
                minThreshold.text.toSafeInt(),
                maxThreshold.text.toSafeInt()
            )
        }
        maxThreshold.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "maxThreshold: $c ${textField.text}"
            )
            builder.withAllowedThresholds(
                minThreshold.text.toSafeInt(),
                maxThreshold.text.toSafeInt()
            )
        }
        scrollContainer.row().padTop(50f).padBottom(50f).align(Align.right).pad(20f)
        scrollContainer.add(
            Label(
                "Threshold:",
                gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
            )
        )
        scrollContainer.add(minThreshold).width(200f)
        scrollContainer.add(maxThreshold).width(200f)
    }

    /**
     * Sets up a multi-select group and table for QuestionAnimationType; setAnimationValues fills
     * both from builder.possibleAnimations.
     */
    private fun addPossibleAnimations() {
        animationsButtonGroup = ButtonGroup()
        // Without this the group keeps its default maximum, and checking one box would uncheck
        // another.
        animationsButtonGroup.setMaxCheckCount(Int.MAX_VALUE)
        animationsTable = Table()
        // Needs builder to be assigned already, since the initial check states come from it.
        setAnimationValues()

        scrollContainer.row().padTop(50f).padBottom(50f).align(Align.topRight).pad(20f)
        scrollContainer.add(
            Label(
                "Animations:",
                gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
            )
        )
        // The checkbox table spans both field columns.
        scrollContainer.add(animationsTable).colspan(2)
    }

    /**
     * Builds the five center-rotation fields. Any of the five listeners sends all five values to
     * withCenterRotation.
     */
    private fun addPossibleCenterRotation() {
        centerRotationMinRotation = TextField("0", gameService.ui.textFieldStyle)
        centerRotationMaxRotation = TextField("359", gameService.ui.textFieldStyle)
        centerRotationMinRotationPerSecond =
            TextField("2", gameService.ui.textFieldStyle)
        centerRotationMaxRotationPerSecond =
            TextField("4", gameService.ui.textFieldStyle)
        centerRotationQuantizationSize = TextField("1.0", gameService.ui.textFieldStyle)

        centerRotationMinRotation.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "centerRotationMinRotation: $c ${textField.text}"
            )
            // Argument order is min, max, quantization, min per second, max per second. That
            // differs from the on-screen order, where the per-second row comes before
            // quantization.
            builder.withCenterRotation(
                centerRotationMinRotation.text.toSafeFloat(),
                centerRotationMaxRotation.text.toSafeFloat(),
                centerRotationQuantizationSize.text.toSafeFloat(),
                centerRotationMinRotationPerSecond.text.toSafeFloat(),
                centerRotationMaxRotationPerSecond.text.toSafeFloat()
            )
        }
        centerRotationMaxRotation.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "centerRotationMaxRotation: $c ${textField.text}"
            )
            builder.withCenterRotation(
                centerRotationMinRotation.text.toSafeFloat(),
                centerRotationMaxRotation.text.toSafeFloat(),
                centerRotationQuantizationSize.text.toSafeFloat(),
                centerRotationMinRotationPerSecond.text.toSafeFloat(),
                centerRotationMaxRotationPerSecond.text.toSafeFloat()
            )
        }
        centerRotationMinRotationPerSecond.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "centerRotationMinRotationPerSecond: $c ${textField.text}"
            )
            builder.withCenterRotation(
                centerRotationMinRotation.text.toSafeFloat(),
                centerRotationMaxRotation.text.toSafeFloat(),
                centerRotationQuantizationSize.text.toSafeFloat(),
                centerRotationMinRotationPerSecond.text.toSafeFloat(),
                centerRotationMaxRotationPerSecond.text.toSafeFloat()
            )
        }
        centerRotationMaxRotationPerSecond.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "centerRotationMaxRotationPerSecond: $c ${textField.text}"
            )
            builder.withCenterRotation(
                centerRotationMinRotation.text.toSafeFloat(),
                centerRotationMaxRotation.text.toSafeFloat(),
                centerRotationQuantizationSize.text.toSafeFloat(),
                centerRotationMinRotationPerSecond.text.toSafeFloat(),
                centerRotationMaxRotationPerSecond.text.toSafeFloat()
            )
        }
        centerRotationQuantizationSize.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "centerRotationQuantizationSize: $c ${textField.text}"
            )
            builder.withCenterRotation(
                centerRotationMinRotation.text.toSafeFloat(),
                centerRotationMaxRotation.text.toSafeFloat(),
                centerRotationQuantizationSize.text.toSafeFloat(),
                centerRotationMinRotationPerSecond.text.toSafeFloat(),
                centerRotationMaxRotationPerSecond.text.toSafeFloat()
            )
        }

        // Three rows: rotation range, per-second range, then quantization alone in the second
        // column.
        scrollContainer.row().padTop(50f).align(Align.topRight).pad(20f)
        scrollContainer.add(
            Label(
                "Center Rotation:",
                gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
            )
        )
        scrollContainer.add(centerRotationMinRotation).width(200f)
        scrollContainer.add(centerRotationMaxRotation).width(200f)
        // Continuation rows keep only side padding, so the three rows form one block.
        scrollContainer.row().align(Align.right).padRight(20f).padLeft(20f)
        scrollContainer.add(
            Label(
                "Per Second:",
                gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
            )
        )
        scrollContainer.add(centerRotationMinRotationPerSecond).width(200f)
        scrollContainer.add(centerRotationMaxRotationPerSecond).width(200f)
        scrollContainer.row().align(Align.right).padRight(20f).padLeft(20f)
        scrollContainer.add(
            Label(
                "Quantization:",
                gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
            )
        )
        scrollContainer.add(centerRotationQuantizationSize).width(200f)
    }

    /**
     * Same layout and listener pattern as center rotation, feeding withMaskRotation with the mask
     * fields.
     */
    private fun addPossibleMaskRotation() {
        maskRotationMinRotation = TextField("0", gameService.ui.textFieldStyle)
        maskRotationMaxRotation = TextField("359", gameService.ui.textFieldStyle)
        maskRotationMinRotationPerSecond = TextField("2", gameService.ui.textFieldStyle)
        maskRotationMaxRotationPerSecond = TextField("4", gameService.ui.textFieldStyle)
        maskRotationQuantizationSize = TextField("1", gameService.ui.textFieldStyle)

        maskRotationMinRotation.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "maskRotationMinRotation: $c ${textField.text}"
            )
            // Arguments are min, max, quantization, min per second, max per second, read from all
            // five mask fields.
            builder.withMaskRotation(
                maskRotationMinRotation.text.toSafeFloat(),
                maskRotationMaxRotation.text.toSafeFloat(),
                maskRotationQuantizationSize.text.toSafeFloat(),
                maskRotationMinRotationPerSecond.text.toSafeFloat(),
                maskRotationMaxRotationPerSecond.text.toSafeFloat()
            )
        }
        maskRotationMaxRotation.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "maskRotationMaxRotation: $c ${textField.text}"
            )
            builder.withMaskRotation(
                maskRotationMinRotation.text.toSafeFloat(),
                maskRotationMaxRotation.text.toSafeFloat(),
                maskRotationQuantizationSize.text.toSafeFloat(),
                maskRotationMinRotationPerSecond.text.toSafeFloat(),
                maskRotationMaxRotationPerSecond.text.toSafeFloat()
            )
        }
        maskRotationMinRotationPerSecond.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "maskRotationMinRotationPerSecond: $c ${textField.text}"
            )
            builder.withMaskRotation(
                maskRotationMinRotation.text.toSafeFloat(),
                maskRotationMaxRotation.text.toSafeFloat(),
                maskRotationQuantizationSize.text.toSafeFloat(),
                maskRotationMinRotationPerSecond.text.toSafeFloat(),
                maskRotationMaxRotationPerSecond.text.toSafeFloat()
            )
        }
        maskRotationMaxRotationPerSecond.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "maskRotationMaxRotationPerSecond: $c ${textField.text}"
            )
            builder.withMaskRotation(
                maskRotationMinRotation.text.toSafeFloat(),
                maskRotationMaxRotation.text.toSafeFloat(),
                maskRotationQuantizationSize.text.toSafeFloat(),
                maskRotationMinRotationPerSecond.text.toSafeFloat(),
                maskRotationMaxRotationPerSecond.text.toSafeFloat()
            )
        }
        maskRotationQuantizationSize.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "maskRotationQuantizationSize: $c ${textField.text}"
            )
            builder.withMaskRotation(
                maskRotationMinRotation.text.toSafeFloat(),
                maskRotationMaxRotation.text.toSafeFloat(),
                maskRotationQuantizationSize.text.toSafeFloat(),
                maskRotationMinRotationPerSecond.text.toSafeFloat(),
                maskRotationMaxRotationPerSecond.text.toSafeFloat()
            )
        }

        scrollContainer.row().padTop(50f).align(Align.right).pad(20f)
        scrollContainer.add(
            Label(
                "Mask Rotation:",
                gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
            )
        )
        scrollContainer.add(maskRotationMinRotation).width(200f)
        scrollContainer.add(maskRotationMaxRotation).width(200f)
        scrollContainer.row().align(Align.right).padRight(20f).padLeft(20f)
        scrollContainer.add(
            Label(
                "Per Second:",
                gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
            )
        )
        scrollContainer.add(maskRotationMinRotationPerSecond).width(200f)
        scrollContainer.add(maskRotationMaxRotationPerSecond).width(200f)
        scrollContainer.row().align(Align.right).padRight(20f).padLeft(20f)
        scrollContainer.add(
            Label(
                "Quantization:",
                gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
            )
        )
        scrollContainer.add(maskRotationQuantizationSize).width(200f)
    }

    /**
     * Six fields for object translation: vector rotation range (V), vector scale range (S) and
     * duration range (D). Any listener sends all six.
     */
    private fun addPossibleObjectTranslation() {
        objectTranslationMinVectorRotation =
            TextField("0", gameService.ui.textFieldStyle)
        objectTranslationMaxVectorRotation =
            TextField("359", gameService.ui.textFieldStyle)
        objectTranslationMinVectorScale =
            TextField("0.6", gameService.ui.textFieldStyle)
        objectTranslationMaxVectorScale = TextField("1.2", gameService.ui.textFieldStyle)
        objectTranslationMinDuration = TextField("2", gameService.ui.textFieldStyle)
        objectTranslationMaxDuration = TextField("4", gameService.ui.textFieldStyle)

        objectTranslationMinVectorRotation.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "objectTranslationMinVectorRotation: $c ${textField.text}"
            )
            // Arguments run in pairs, min before max: rotation, then scale, then duration.
            builder.withPossibleObjectTranslation(
                objectTranslationMinVectorRotation.text.toSafeFloat(),
                objectTranslationMaxVectorRotation.text.toSafeFloat(),
                objectTranslationMinVectorScale.text.toSafeFloat(),
                objectTranslationMaxVectorScale.text.toSafeFloat(),
                objectTranslationMinDuration.text.toSafeFloat(),
                objectTranslationMaxDuration.text.toSafeFloat(),
            )
        }
        objectTranslationMaxVectorRotation.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "objectTranslationMaxVectorRotation: $c ${textField.text}"
            )
            builder.withPossibleObjectTranslation(
                objectTranslationMinVectorRotation.text.toSafeFloat(),
                objectTranslationMaxVectorRotation.text.toSafeFloat(),
                objectTranslationMinVectorScale.text.toSafeFloat(),
                objectTranslationMaxVectorScale.text.toSafeFloat(),
                objectTranslationMinDuration.text.toSafeFloat(),
                objectTranslationMaxDuration.text.toSafeFloat(),
            )
        }
        objectTranslationMinVectorScale.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "objectTranslationMinVectorScale: $c ${textField.text}"
            )
            builder.withPossibleObjectTranslation(
                objectTranslationMinVectorRotation.text.toSafeFloat(),
                objectTranslationMaxVectorRotation.text.toSafeFloat(),
                objectTranslationMinVectorScale.text.toSafeFloat(),
                objectTranslationMaxVectorScale.text.toSafeFloat(),
                objectTranslationMinDuration.text.toSafeFloat(),
                objectTranslationMaxDuration.text.toSafeFloat(),
            )
        }
        objectTranslationMaxVectorScale.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "objectTranslationMaxVectorScale: $c ${textField.text}"
            )
            builder.withPossibleObjectTranslation(
                objectTranslationMinVectorRotation.text.toSafeFloat(),
                objectTranslationMaxVectorRotation.text.toSafeFloat(),
                objectTranslationMinVectorScale.text.toSafeFloat(),
                objectTranslationMaxVectorScale.text.toSafeFloat(),
                objectTranslationMinDuration.text.toSafeFloat(),
                objectTranslationMaxDuration.text.toSafeFloat(),
            )
        }
        objectTranslationMinDuration.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "objectTranslationMinDuration: $c ${textField.text}"
            )
            builder.withPossibleObjectTranslation(
                objectTranslationMinVectorRotation.text.toSafeFloat(),
                objectTranslationMaxVectorRotation.text.toSafeFloat(),
                objectTranslationMinVectorScale.text.toSafeFloat(),
                objectTranslationMaxVectorScale.text.toSafeFloat(),
                objectTranslationMinDuration.text.toSafeFloat(),
                objectTranslationMaxDuration.text.toSafeFloat(),
            )
        }
        objectTranslationMaxDuration.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "objectTranslationMaxDuration: $c ${textField.text}"
            )
            builder.withPossibleObjectTranslation(
                objectTranslationMinVectorRotation.text.toSafeFloat(),
                objectTranslationMaxVectorRotation.text.toSafeFloat(),
                objectTranslationMinVectorScale.text.toSafeFloat(),
                objectTranslationMaxVectorScale.text.toSafeFloat(),
                objectTranslationMinDuration.text.toSafeFloat(),
                objectTranslationMaxDuration.text.toSafeFloat(),
            )
        }

        // The V row has top padding; the S row continues it, and the D row closes the block with
        // bottom padding.
        scrollContainer.row().padTop(50f).align(Align.right).pad(20f)
        scrollContainer.add(
            Label(
                "Object Translation V:",
                gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
            )
        )
        scrollContainer.add(objectTranslationMinVectorRotation).width(200f)
        scrollContainer.add(objectTranslationMaxVectorRotation).width(200f)
        scrollContainer.row().align(Align.right).padRight(20f).padLeft(20f)
        scrollContainer.add(Label("S:", gameService.fonts.getLabelStyle("fabadaWhite40.ttf")))
        scrollContainer.add(objectTranslationMinVectorScale).width(200f)
        scrollContainer.add(objectTranslationMaxVectorScale).width(200f)
        // Last row of the translation block.
        scrollContainer.row().padBottom(50f).align(Align.right).pad(20f)
        scrollContainer.add(Label("D:", gameService.fonts.getLabelStyle("fabadaWhite40.ttf")))
        scrollContainer.add(objectTranslationMinDuration).width(200f)
        scrollContainer.add(objectTranslationMaxDuration).width(200f)
    }

    /**
     * Multi-select group and table for QuestionOperator, filled by setOperatorValues from
     * builder.operators.
     */
    private fun addPossibleOperators() {
        operatorButtonGroup = ButtonGroup()
        operatorButtonGroup.setMaxCheckCount(Integer.MAX_VALUE)
        operatorTable = Table()
        setOperatorValues()

        scrollContainer.row().padTop(50f).padBottom(50f).align(Align.topRight).pad(20f)
        scrollContainer.add(
            Label(
                "Operators:",
                gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
            )
        )
        scrollContainer.add(operatorTable).colspan(2)
    }

    /**
     * Multi-select group and table for QuestionCategory, filled by setCategoryValues from
     * builder.categories.
     */
    private fun addQuestionCategory() {
        categoryButtonGroup = ButtonGroup()
        categoryButtonGroup.setMaxCheckCount(Integer.MAX_VALUE)
        categoryTable = Table()
        setCategoryValues()

        scrollContainer.row().padTop(50f).padBottom(50f).align(Align.topRight).pad(20f)
        scrollContainer.add(
            Label(
                "Categories:",
                gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
            )
        )
        scrollContainer.add(categoryTable).colspan(2)
    }

    /**
     * Single field holding the category indices as a comma-separated list.
     */
    private fun addQuestionIndices() {
        // Placeholder only; initFormWithBuilder replaces it with builder.indices.
        indices = TextField("0,1,2,3,4,5,6,7,8,9,10,11,12", gameService.ui.textFieldStyle)
        indices.setTextFieldListener { textField, c ->
            Gdx.app.log(
                "LevelGenerator",
                "indices: $c ${textField.text}"
            )
            // Splits on commas, trims each piece and converts it. For example, "0, 3,7" becomes
            // [0, 3, 7]. Each piece yields one element, so "1,2," gives three entries, the last
            // converted from an empty string.
            val indicesList =
                indices.text.split(",").map { it.trim().toSafeInt() }.toMutableList()
            builder.withPossibleCategoryIndices(indicesList)
        }
        scrollContainer.row().padTop(50f).padBottom(50f).align(Align.right).pad(20f)
        scrollContainer.add(Label("Indices:", gameService.fonts.getLabelStyle("fabadaWhite40.ttf")))
        scrollContainer.add(indices).fill().colspan(2)
    }

    /**
     * A select box of difficulty numbers and an ok button. The button replaces the session's
     * builder with the preset for the selected number and refills the form.
     */
    private fun addSetToDifficultyView() {
        val difficultyView: SelectBox<Int> =
            SelectBox(gameService.ui.selectBoxStyle)
        // Items run from 1 to the size of QUESTIONS_DATABASE; for example, a size of 12 offers 1
        // through 12. The spread turns the array into setItems' vararg.
        difficultyView.setItems(*(1..QuestionDatabase.QUESTIONS_DATABASE.size).toList().toTypedArray())


        val difficultySetButton = TextButton("ok", gameService.ui.textButtonStyle)


        // A TextButton fires a ChangeEvent when clicked, so this runs on each press of ok.
        difficultySetButton.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent?, actor: Actor?) {
                Gdx.app.log(
                    "LevelGenerator",
                    "DifficultySetButton Clicked ${difficultyView.selected}"
                )
                (gameService.sessionManager.currentGameSession as? LevelGeneratorGameSession)?.let {
                    val selectedDifficulty = difficultyView.selected
                    // The session gets the new builder, so the session and this screen hold the
                    // same preset.
                    it.builder = QuestionSupplier.getBuilderForDifficulty(selectedDifficulty)
                    builder = it.builder
                    // Rewrites every field, rebuilds all three checkbox lists and updates the
                    // picker for the new builder.
                    initFormWithBuilder()
                }
            }
        })

        scrollContainer.row().padTop(50f).padBottom(100f).padLeft(20f).padRight(20f)
            .align(Align.right)
        scrollContainer.add(
            Label(
                "Set to difficulty:",
                gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
            )
        )
        scrollContainer.add(difficultyView).width(200f)
        scrollContainer.add(difficultySetButton).width(200f)
    }

    /**
     * Switches to QuestionTaskScreen with the generated question, then disposes this screen.
     */
    private fun goToQuestionScreen(question: Question) {
        game.screen = QuestionTaskScreen(game, question)
        // Runs after game.screen is reassigned.
        dispose()
    }

    /**
     * Copies the builder's values into the widgets. Assigning text does not go through the key
     * listeners, so this fill does not send values back into the builder.
     */
    private fun initFormWithBuilder() {
        // Each value is written with toString, so the field shows whatever format that type
        // prints.
        minSolution.text = builder.minSolution.toString()
        maxSolution.text = builder.maxSolution.toString()
        minRange.text = builder.minRangeValue.toString()
        maxRange.text = builder.maxRangeValue.toString()
        minThreshold.text = builder.minThreshold.toString()
        maxThreshold.text = builder.maxThreshold.toString()
        minDuration.text = builder.minDuration.toString()
        maxDuration.text = builder.maxDuration.toString()
        minSolutionDuration.text = builder.minSolveDuration.toString()
        maxSolutionDuration.text = builder.maxSolveDuration.toString()
        minObjectRotation.text = builder.minRotation.toString()
        maxObjectRotation.text = builder.maxRotation.toString()
        objectTranslationMinVectorRotation.text = builder.minTranslationRotation.toString()
        objectTranslationMaxVectorRotation.text = builder.maxTranstationRotation.toString()
        objectTranslationMinVectorScale.text = builder.minTranslationVectorScale.toString()
        objectTranslationMaxVectorScale.text = builder.maxTranslationVectorScale.toString()
        objectTranslationMinDuration.text = builder.minTranslationDuration.toString()
        objectTranslationMaxDuration.text = builder.maxTranslationDuration.toString()
        maskRotationMinRotation.text = builder.minMaskRotation.toString()
        maskRotationMaxRotation.text = builder.maxMaskRotation.toString()
        maskRotationMinRotationPerSecond.text = builder.minMaskRotationPerSecond.toString()
        maskRotationMaxRotationPerSecond.text = builder.maxMaskRotationPerSecond.toString()
        maskRotationQuantizationSize.text = builder.maskRotationQuantizationSize.toString()
        centerRotationMinRotation.text = builder.minCenterRotation.toString()
        centerRotationMaxRotation.text = builder.maxCenterRotation.toString()
        centerRotationMinRotationPerSecond.text =
            builder.minCenterRotationPerSecond.toString()
        centerRotationMaxRotationPerSecond.text =
            builder.maxCenterRotationPerSecond.toString()
        centerRotationQuantizationSize.text = builder.centerRotationQuantizationSize.toString()

        minTaskCount.text = builder.minTaskCount.toString()
        maxTaskCount.text = builder.maxTaskCount.toString()
        minTaskObjectCount.text = builder.minTaskObjects.toString()
        maxTaskObjectCount.text = builder.maxTaskObjects.toString()

        maskWidth.text = builder.maskWidth.toString()
        maskHeight.text = builder.maskHeight.toString()

        extraObjectTypes.text = builder.extraTypeCount.toString()
        extraObjectTypesMin.text = builder.extraMinObjectsPerType.toString()
        extraObjectTypesMax.text = builder.extraMaxObjectsPerType.toString()

        // Check states are set only when a box is created, so the lists are rebuilt to reflect the
        // builder's collections.
        setCategoryValues()
        setOperatorValues()
        setAnimationValues()

        // Joins the indices with commas and no spaces. For example, [0, 3, 7] becomes "0,3,7", the
        // format addQuestionIndices parses; an empty list gives empty text.
        val sb = StringBuilder()
        builder.indices.forEachIndexed { index, categoryIndex ->
            sb.append(categoryIndex)
            if (index != builder.indices.size - 1) {
                sb.append(",")
            }
        }
        indices.text = sb.toString()

        // Hands the whole builder to the picker, which sets its own state from it.
        animationsPicker.setAnimationData(builder)
    }

    /**
     * Creates the logo from the loaded asset and places it near the top of the stage; its y later
     * caps the scroll pane's height.
     */
    private fun placeLogoImage() {
        logoImage = Image(gameService.assets.get("glimpse_logo.png", Texture::class.java)).apply {
            // Width is half the stage width and height is that width times hwratio().
            setSize(
                this@LevelGeneratorScreen.stage.width / 2f,
                this@LevelGeneratorScreen.stage.width / 2f * hwratio()
            )
            // Origin at the centre, so the 0.75 scale shrinks the logo around its middle.
            setOrigin(width / 2f, height / 2f)
            setScale(.75f)
            // The y passed is stage.height - height + originY - LOGO_PADDING_TOP. For example, a
            // height of 400 on a 1920 stage gives 1920 - 400 + 200 minus the padding.
            setPositionCentered(
                this@LevelGeneratorScreen.stage.width / 2f,
                this@LevelGeneratorScreen.stage.height - height + originY - Constants.LOGO_PADDING_TOP,
                originX,
                originY
            )
        }
        // Added first, so the scroll pane and play button draw above it.
        stage.addActor(logoImage)
    }

    /**
     * Creates the play button and adds it directly to the stage, outside the scroll pane, so it
     * does not scroll with the form.
     */
    private fun placePlayButton() {

        val playButton = TextButton("play", gameService.ui.textButtonStyle).apply {
            setSize(1000f, 200f)
            setOrigin(Align.center)
            // Places the button's bottom centre at half the stage width and 40 up. On a 1080-wide
            // stage it spans x 40 to 1040 and y 40 to 240.
            setPosition(this@LevelGeneratorScreen.stage.width / 2f, 40f, Align.bottom)
            addListener(object : ChangeListener() {
                override fun changed(event: ChangeEvent?, actor: Actor?) {
                    Gdx.app.log("LevelGenerator", "Play Button clicked")
                    // generate() can return null; in that case nothing happens and the screen
                    // stays.
                    builder.generate()?.let { goToQuestionScreen(it) }
                }
            })
        }
        stage.addActor(playButton)
    }

    /**
     * Fills the stage width from y 0 up to the logo's y.
     */
    private fun placeScrollPane() {
        scrollPane.apply {
            setOrigin(Align.bottomLeft)
            // Height is logoImage.y, or the full stage height when there is no logo. For example,
            // a logo at y 1500 gives a pane covering 0 to 1500.
            setSize(
                this@LevelGeneratorScreen.stage.width,
                logoImage?.y ?: this@LevelGeneratorScreen.stage.height
            )
            setPosition(0f, 0f, Align.bottomLeft)
            // Places the horizontal scroll bar at the top and the vertical one at the right.
            setScrollBarPositions(false, true)
        }
        stage.addActor(scrollPane)
    }

    /**
     * Rebuilds one checkbox per QuestionAnimationType, checked when builder.possibleAnimations
     * holds it. Each box's listener sends the full checked set to withPossibleAnimations.
     */
    private fun setAnimationValues() {
        animationsButtonGroup.clear()
        animationsTable.clear()
        animationsButtonGroup.uncheckAll()
        // Lowered to 0 during the rebuild because ButtonGroup.add checks a new button while the
        // group holds fewer buttons than minCheckCount. With 1, the first box would be checked
        // even when the builder does not hold it.
        animationsButtonGroup.setMinCheckCount(0)
        val types = QuestionAnimation.QuestionAnimationType.values()
        // An ordered libGDX Array with room for every constant.
        val typesArray = Array<QuestionAnimation.QuestionAnimationType>(
            true,
            types.size,
            QuestionAnimation.QuestionAnimationType::class.java
        )
        typesArray.addAll(types, 0, types.size)
        // Iterates in enum declaration order, so the boxes appear in that order, one per row.
        typesArray.map {
            val box = CheckBox(it.name, gameService.ui.checkboxStyleSmall).apply {
                name = it.name
                imageCell.pad(20f).height(100f).width(200f)
                image.setScale(.6f)
                image.setOrigin(Align.center)
                // The initial state comes from the builder before the box joins the group.
                isChecked = builder.possibleAnimations.contains(it)
            }
            // The listener is attached after add, so the check change made inside add triggers no
            // builder update.
            animationsButtonGroup.add(box)
            animationsTable.row().align(Align.left)
            animationsTable.add(box)
            // Collects every checked box in the group and sends the whole set, not just the
            // toggled box.
            box.addListener(object : ChangeListener() {
                override fun changed(event: ChangeEvent?, actor: Actor?) {
                    Gdx.app.log("LevelGenerator", "Category checkbox chamged")
                    val checkedAnimations = mutableListOf<QuestionAnimation.QuestionAnimationType>()
                    animationsButtonGroup.allChecked.forEach { checkBox ->
                        if (checkBox.isChecked) {
                            // valueOf works because each box's name was set to its constant's
                            // name.
                            checkedAnimations.add(QuestionAnimation.QuestionAnimationType.valueOf(checkBox.name))
                        }
                    }
                    builder.withPossibleAnimations(*checkedAnimations.toTypedArray())
                }
            })
        }
        // Restored to 1, so from here the group refuses to uncheck the last checked box.
        animationsButtonGroup.setMinCheckCount(1)
    }

    /**
     * Same rebuild pattern as setAnimationValues for QuestionCategory, checked from
     * builder.categories.
     */
    private fun setCategoryValues() {
        categoryButtonGroup.clear()
        categoryTable.clear()
        categoryButtonGroup.uncheckAll()
        categoryButtonGroup.setMinCheckCount(0)
        val categories = QuestionCategory.values()
        val categoriesArray = Array<QuestionCategory>(true, categories.size, QuestionCategory::class.java)
        categoriesArray.addAll(categories, 0, categories.size)
        categoriesArray.map {
            val box = CheckBox(it.name, gameService.ui.checkboxStyleSmall).apply {
                name = it.name
                imageCell.pad(20f).height(100f).width(200f)
                image.setScale(.6f)
                image.setOrigin(Align.center)
                isChecked = builder.categories.contains(it)
            }
            categoryButtonGroup.add(box)
            categoryTable.row().align(Align.left)
            categoryTable.add(box)
            box.addListener(object : ChangeListener() {
                override fun changed(event: ChangeEvent?, actor: Actor?) {
                    Gdx.app.log("LevelGenerator", "Category checkbox chamged")
                    val checkedCategories = mutableListOf<QuestionCategory>()
                    categoryButtonGroup.allChecked.forEach { checkBox ->
                        if (checkBox.isChecked) {
                            checkedCategories.add(QuestionCategory.valueOf(checkBox.name))
                        }
                    }
                    // Passed as a list, while the animation and operator variants take varargs.
                    builder.withPossibleCategories(checkedCategories)
                }
            })
        }
        categoryButtonGroup.setMinCheckCount(1)
    }

    /**
     * Same rebuild pattern for QuestionOperator, checked from builder.operators.
     */
    private fun setOperatorValues() {
        operatorButtonGroup.clear()
        operatorTable.clear()
        operatorButtonGroup.uncheckAll()
        operatorButtonGroup.setMinCheckCount(0)
        val operators = QuestionOperator.values()
        val operatorsArray = Array<QuestionOperator>(true, operators.size, QuestionOperator::class.java)
        operatorsArray.addAll(operators, 0, operators.size)
        operatorsArray.map {
            val box = CheckBox(it.name, gameService.ui.checkboxStyleSmall).apply {
                name = it.name
                imageCell.pad(20f).height(100f).width(200f)
                image.setScale(.6f)
                image.setOrigin(Align.center)
                isChecked = builder.operators.contains(it)
            }
            operatorButtonGroup.add(box)
            operatorTable.row().align(Align.left)
            operatorTable.add(box)
            box.addListener(object : ChangeListener() {
                override fun changed(event: ChangeEvent?, actor: Actor?) {
                    Gdx.app.log("LevelGenerator", "Category checkbox chamged")
                    val checkedOperators = mutableListOf<QuestionOperator>()
                    operatorButtonGroup.allChecked.forEach { checkBox ->
                        if (checkBox.isChecked) {
                            checkedOperators.add(QuestionOperator.valueOf(checkBox.name))
                        }
                    }
                    // Spreads the checked operators into the vararg.
                    builder.withPossibleOperators(*checkedOperators.toTypedArray())
                }
            })
        }
        operatorButtonGroup.setMinCheckCount(1)
    }

    /**
     * Name of this screen, returned to the base class.
     */
    override fun getScreenName() = "LevelGeneratorScreen"
    /**
     * No per-frame work; the form changes only through its listeners.
     */
    override fun onPreRender(delta: Float) {}


    override fun onPostRender(delta: Float) {}

    override fun hide() {}

    /**
     * Returns to the main menu and returns true.
     */
    override fun onBackButtonPressed(): Boolean {
        game.screen = MainMenuScreen(game)
        // Dispose is posted to run later on the render thread, after the current input event has
        // been handled.
        Gdx.app.postRunnable { dispose() }
        return true
    }

    /**
     * Adds the back button each time the screen is shown.
     */
    override fun onShow() {
        addBackButton()
    }
}
