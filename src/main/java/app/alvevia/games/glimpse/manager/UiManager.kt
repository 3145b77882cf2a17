/*
 * Builds the shared scene2d widget styles from the game's images and font assets, and keeps them
 * in public fields for widgets to read. Every field is lateinit and is set only by
 * createBasicUiSettings. That method must run before any style is read, and only once the named
 * drawables and fonts can be fetched. Inside it, textButtonStyle is built before imageButtonStyle,
 * and listStyle before selectBoxStyle, because the later styles are made from the earlier ones.
 */
package app.alvevia.games.glimpse.manager

import app.alvevia.games.glimpse.base.GameService
import app.alvevia.games.glimpse.utils.Constants

import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox.CheckBoxStyle
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.List.ListStyle
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox.SelectBoxStyle
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle

/**
 * Holds the global Glimpse UI skin styles.
 */
class UiManager(val gameService: GameService) {
    /**
     * Reading any of these before createBasicUiSettings has run throws
     * UninitializedPropertyAccessException, because lateinit properties have no default value.
     */
    lateinit var textButtonStyle: TextButtonStyle
    lateinit var textFieldStyle: TextFieldStyle
    lateinit var selectBoxStyle: SelectBoxStyle
    lateinit var checkboxStyle: CheckBoxStyle
    lateinit var checkboxStyleSmall: CheckBoxStyle
    lateinit var imageButtonStyle: ImageButton.ImageButtonStyle
    lateinit var listStyle: ListStyle
    /**
     * The three round styles differ only in their background drawable and share the same font
     * asset.
     */
    lateinit var roundTextButtonStyle: TextButtonStyle
    lateinit var roundTextButtonStyleReached: TextButtonStyle
    lateinit var roundTextButtonStyleCurrent: TextButtonStyle

    fun createBasicUiSettings() {
        // Arguments are up, down, checked and font, so the clicked image is shown both while the
        // button is pressed and while it is checked.
        textButtonStyle = TextButtonStyle(
                gameService.images.getDrawable("button_state_unclicked"),
                gameService.images.getDrawable("button_state_clicked"),
                gameService.images.getDrawable("button_state_clicked"),
                gameService.assets.get("fabadaApple60.ttf", BitmapFont::class.java))

        // One drawable fills the up, down and checked slots, so these round buttons look the same
        // when pressed or checked.
        roundTextButtonStyle = TextButtonStyle(
                gameService.images.getDrawable("button_journey_base"),
                gameService.images.getDrawable("button_journey_base"),
                gameService.images.getDrawable("button_journey_base"),
                gameService.assets.get("fabadaWhite90.ttf", BitmapFont::class.java))

        roundTextButtonStyleReached = TextButtonStyle(
                gameService.images.getDrawable("button_journey_base_reached"),
                gameService.images.getDrawable("button_journey_base_reached"),
                gameService.images.getDrawable("button_journey_base_reached"),
                gameService.assets.get("fabadaWhite90.ttf", BitmapFont::class.java))

        roundTextButtonStyleCurrent = TextButtonStyle(
                gameService.images.getDrawable("button_journey_base_current"),
                gameService.images.getDrawable("button_journey_base_current"),
                gameService.images.getDrawable("button_journey_base_current"),
                gameService.assets.get("fabadaWhite90.ttf", BitmapFont::class.java))

        // Copies the up, down and checked drawables from textButtonStyle, so that field must
        // already be assigned.
        imageButtonStyle = ImageButton.ImageButtonStyle(textButtonStyle)

        // The off image comes first and the on image second, and the label is drawn in white.
        checkboxStyle = CheckBoxStyle(
                gameService.images.getDrawable("button_toggle_off"),
                gameService.images.getDrawable("button_toggle_on"),
                gameService.assets.get("fabadaApple60.ttf", BitmapFont::class.java),
                Constants.COLOR_WHITE)

        checkboxStyleSmall = CheckBoxStyle(
                gameService.images.getDrawable("button_toggle_off"),
                gameService.images.getDrawable("button_toggle_on"),
                gameService.assets.get("fabadaWhite40.ttf", BitmapFont::class.java),
                Constants.COLOR_WHITE)

        textFieldStyle = TextFieldStyle(
                gameService.assets.get("fabadaWhite60.ttf", BitmapFont::class.java),
                Constants.COLOR_WHITE,
                gameService.images.getDrawable("textfield_cursor"),
                gameService.images.getDrawable("textfield_selected"),
                gameService.images.getDrawable("textfield"))

        // Selected and unselected text are both white, so only the selection drawable marks the
        // chosen row.
        listStyle = ListStyle(
                gameService.assets.get("fabadaWhite40.ttf", BitmapFont::class.java),
                Constants.COLOR_WHITE,
                Constants.COLOR_WHITE,
                gameService.images.getDrawable("textfield_selected"))

        // The dropdown reuses listStyle for its item list, so listStyle must be assigned first.
        // Its scroll pane uses the unclicked button image as background and the cursor image for
        // both scrollbars and both knobs.
        selectBoxStyle = SelectBoxStyle(
                gameService.assets.get("fabadaWhite40.ttf", BitmapFont::class.java),
                Constants.COLOR_WHITE,
                gameService.images.getDrawable("button_state_unclicked"),
                ScrollPane.ScrollPaneStyle(
                        gameService.images.getDrawable("button_state_unclicked"),
                        gameService.images.getDrawable("textfield_cursor"),
                        gameService.images.getDrawable("textfield_cursor"),
                        gameService.images.getDrawable("textfield_cursor"),
                        gameService.images.getDrawable("textfield_cursor")),
                listStyle)

    }
}
