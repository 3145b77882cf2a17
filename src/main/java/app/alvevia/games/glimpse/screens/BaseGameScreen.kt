package app.alvevia.games.glimpse.screens

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.AudioManager
import app.alvevia.games.glimpse.base.GameService
import app.alvevia.games.glimpse.utils.Constants
import app.alvevia.games.glimpse.views.ScreenBackground

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Input
import com.badlogic.gdx.InputAdapter
import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.Screen
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Button
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align
import com.badlogic.gdx.utils.viewport.ExtendViewport

/**
 * Base of every screen. The screen's actors go on stage, the game menu on menuStage above it; both
 * show a world of at least 1080 x 1920, extended to the screen's aspect ratio. The world is sized
 * at construction, so subclasses can lay out from stage.width and stage.height in their init.
 */
abstract class BaseGameScreen(val game: Glimpse) : Screen {
    val gameService: GameService = Glimpse.context.inject()

    val stage = Stage(ExtendViewport(WORLD_WIDTH, WORLD_HEIGHT))
    val menuStage = Stage(ExtendViewport(WORLD_WIDTH, WORLD_HEIGHT), stage.batch)

    /**
     * Room below the 1000 x 1100 canvas when it is centred on the stage, e.g. 410 on a 1920 high
     * world.
     */
    val bottomHeight: Float
        get() = (stage.height - Constants.VIEWPORT_HEIGHT) / 2f

    var menuButton: Button? = null
    private var menu: Group? = null
    private val background = ScreenBackground()

    /**
     * Last in the input chain: the back key goes to the screen first, and opens the game menu when
     * the screen leaves it unhandled.
     */
    private val backKeyProcessor = object : InputAdapter() {
        override fun keyDown(keycode: Int): Boolean {
            if (keycode != Input.Keys.BACK) return false
            onBack()
            return true
        }
    }

    init {
        stage.viewport.update(Gdx.graphics.width, Gdx.graphics.height, true)
        menuStage.viewport.update(Gdx.graphics.width, Gdx.graphics.height, true)
    }

    abstract fun onShow()
    abstract fun onPreRender(delta: Float)
    abstract fun onPostRender(delta: Float)
    abstract fun getScreenName(): String

    /**
     * Returns true when the screen handled the back key or back button itself.
     */
    open fun onBackButtonPressed(): Boolean = false

    private fun onBack() {
        if (!onBackButtonPressed()) {
            showMenu()
        }
    }

    override fun show() {
        Gdx.input.inputProcessor = InputMultiplexer(menuStage, stage, backKeyProcessor)
        Gdx.input.setCatchKey(Input.Keys.BACK, true)
        game.crashManager.setScreenName(getScreenName())
        onShow()
    }

    override fun render(delta: Float) {
        onPreRender(delta)

        val color = Constants.COLOR_BACKGROUND
        Gdx.gl.glClearColor(color.r, color.g, color.b, color.a)
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)

        // The background is drawn in stage coordinates, behind every actor.
        stage.viewport.apply()
        background.setSize(stage.width, stage.height)
        stage.batch.projectionMatrix = stage.camera.combined
        stage.batch.begin()
        background.draw(stage.batch, 1f)
        stage.batch.end()

        stage.act(delta)
        stage.draw()
        menuStage.act(delta)
        menuStage.draw()

        onPostRender(delta)
    }

    override fun resize(width: Int, height: Int) {
        stage.viewport.update(width, height, true)
        menuStage.viewport.update(width, height, true)
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun dispose() {
        menuStage.dispose()
        stage.dispose()
        background.shapeRenderer.dispose()
    }

    /**
     * Builds the game menu on menuStage, shown: a dimmed cover that takes all touches, the title
     * from titleKey, a button back to the main menu and one that closes the menu.
     */
    fun createDefaultGameMenu(titleKey: String) {
        val group = Group()
        group.setSize(menuStage.width, menuStage.height)

        val cover = Image(gameService.images.getDrawable("background_semitransparent"))
        cover.setSize(group.width, group.height)
        cover.addListener(ClickListener())
        group.addActor(cover)

        val title = Label(gameService.language.lang.get(titleKey), gameService.fonts.getLabelStyle("fabadaWhite90.ttf"))
        title.setAlignment(Align.center)
        title.setPosition(group.width / 2f, group.height * 0.65f, Align.center)
        group.addActor(title)

        val mainMenuButton = TextButton(gameService.language.lang.get("game_menu_button_main_menu"), gameService.ui.textButtonStyle)
        mainMenuButton.setSize(800f, 200f)
        mainMenuButton.setPosition(group.width / 2f, group.height * 0.5f, Align.center)
        mainMenuButton.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent, actor: Actor) {
                gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)
                game.screen = MainMenuScreen(game)
                // Disposed after this input event has been handled.
                Gdx.app.postRunnable { dispose() }
            }
        })
        group.addActor(mainMenuButton)

        val closeButton = TextButton(gameService.language.lang.get("game_menu_button_close"), gameService.ui.textButtonStyle)
        closeButton.setSize(800f, 200f)
        closeButton.setPosition(group.width / 2f, mainMenuButton.y - 60f, Align.top)
        closeButton.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent, actor: Actor) {
                gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)
                hideMenu(true)
            }
        })
        group.addActor(closeButton)

        menuStage.addActor(group)
        menu = group
    }

    private fun showMenu() {
        val menu = menu ?: return
        menu.clearActions()
        menu.isVisible = true
        menu.touchable = Touchable.enabled
        menu.addAction(Actions.fadeIn(ANIMATION_DURATION))
    }

    fun hideMenu(animate: Boolean) {
        val menu = menu ?: return
        menu.clearActions()
        // Untouchable at once, so nothing under a fading menu is blocked or clicked twice.
        menu.touchable = Touchable.disabled
        if (animate) {
            menu.addAction(Actions.sequence(Actions.fadeOut(ANIMATION_DURATION), Actions.visible(false)))
        } else {
            menu.color.a = 0f
            menu.isVisible = false
        }
    }

    /**
     * Adds a button in the top left corner of the stage that opens the game menu.
     */
    fun addMenuButton() {
        menuButton = addCornerButton("button_menu") { showMenu() }
    }

    /**
     * Adds a button in the top left corner of the stage that acts as the back key.
     */
    fun addBackButton() {
        addCornerButton("button_back") { onBack() }
    }

    private fun addCornerButton(imageName: String, onClick: () -> Unit): Button {
        val style = ImageButton.ImageButtonStyle(gameService.ui.imageButtonStyle)
        style.imageUp = gameService.images.getDrawable(imageName)
        style.imageDown = gameService.images.getDrawable(imageName)
        val button = ImageButton(style)
        button.setSize(150f, 150f)
        button.imageCell.width(button.width / 2).height(button.height / 2)
        button.setPosition(40f, stage.height - 40f, Align.topLeft)
        button.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent, actor: Actor) {
                gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)
                onClick()
            }
        })
        stage.addActor(button)
        return button
    }

    companion object {
        private const val WORLD_WIDTH = 1080f
        private const val WORLD_HEIGHT = 1920f
        private const val ANIMATION_DURATION = 0.2f
    }
}
