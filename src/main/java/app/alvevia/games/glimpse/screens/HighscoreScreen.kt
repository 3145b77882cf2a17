/*
 * Shows a leaderboard screen with a logo, a game-mode select box and a scrolling three-column
 * table of rank, name and score. The constructor places the logo first, because the select box and
 * scroll pane are positioned from its y, and then reads two row limits from remote config. Showing
 * the screen or picking a mode calls fetchCurrentHighscores, which shows a spinner until a
 * firebaseManager callback sets highscoreListFetched and calls updateUI again. updateUI rebuilds
 * the table from highscoreList and collapses rows past the truncate limit unless the "show all"
 * label has set highscoreShowAll.
 */
package app.alvevia.games.glimpse.screens

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.manager.DatabaseManager
import app.alvevia.games.glimpse.manager.GameSessionManager
import app.alvevia.games.glimpse.models.Highscore
import app.alvevia.games.glimpse.utils.Constants
import app.alvevia.games.glimpse.utils.PersistenceHelper
import app.alvevia.games.glimpse.utils.hwratio
import app.alvevia.games.glimpse.utils.setPositionCentered

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align

import ktx.i18n.get

import pl.mk5.gdx.fireapp.GdxFIRAuth

import kotlin.math.abs

class HighscoreScreen(game: Glimpse) : BaseGameScreen(game) {

    override fun getScreenName(): String = "HighscoreScreen"

    override fun hide() {
    }

    override fun onPreRender(delta: Float) {
    }

    override fun onPostRender(delta: Float) {
    }

    /**
     * Pairs of user id and score record. The first element is compared with the signed-in uid to
     * find the player's own row, and null means there are no rows to build.
     */
    private var highscoreList: List<Pair<String, Highscore>>? = null
    /**
     * Switches updateUI between the spinner (false) and the table (true). Every callback sets it,
     * including empty and failure.
     */
    private var highscoreListFetched = false
    /**
     * Only the "show all" label sets this, and a mode change clears it. While it is true, every
     * fetched row is listed.
     */
    private var highscoreShowAll = false
    /**
     * Number of rows requested from the server. It is also quoted in the not-in-list message.
     */
    private val highscoreEntriesAmount: Int
    /**
     * Ranks up to this count are always listed. Past it, only rows near the player's own row are
     * kept, unless show-all is on.
     */
    private val highscoreEntriesTruncateAmount: Int

    private var logoImage: Image? = null

    private var progressLabel: Label? = null
    private var progressSpinner: Image? = null

    private var scrollHeight = 0f
    private var scrollContainer = Table()
    private var scrollPane = ScrollPane(scrollContainer)

    /**
     * Must stay in step with the select box, whose selected index is used as a position in
     * GameMode.values().
     */
    private var gameMode = GameSessionManager.GameMode.SURVIVAL_01
    private val scoreSpinner = SelectBox<String>(gameService.ui.selectBoxStyle)

    init {
        placeLogoImage()
        placeSelectBox()
        placeScrollPane()

        // Remote config holds "<amount>;<truncateAmount>"
        val amounts = game.remoteConfigManager.getString("highscore_amount").split(";").map { it.trim() }
        // A missing or non-numeric part falls back to its default. "300;20" gives 300 and 20,
        // "300" gives 300 and 50, and an unparsable value gives 500 and 50.
        highscoreEntriesAmount = amounts.getOrNull(0)?.toIntOrNull() ?: 500
        highscoreEntriesTruncateAmount = amounts.getOrNull(1)?.toIntOrNull() ?: 50
    }

    private fun fetchCurrentHighscores() {
        // highscoreListFetched is still false at this point, so this call shows the spinner before
        // the request goes out.
        updateUI()
        // A reply for a mode that is no longer selected is dropped.
        val mode = gameMode
        // If there is no Firebase user, no request is sent and updateUI is not called again.
        gameService.userManager.firebaseUser?.let {
            game.firebaseManager.getHighscores(gameMode, highscoreEntriesAmount, null, object : DatabaseManager.DatabaseRequestListener<List<Pair<String, Highscore>>> {
                override fun success(data: List<Pair<String, Highscore>>) {
                    if (mode != gameMode) return
                    highscoreList = data
                    highscoreListFetched = true
                    updateUI()
                }

                // Nothing is stored here, so highscoreList keeps its previous value. After a mode
                // change that value is null and the table stays empty.
                override fun empty() {
                    highscoreListFetched = true
                    updateUI()
                }

                // A toast reports the error, and then the spinner is cleared just as it is for a
                // result.
                override fun failure(message: String, e: Throwable?) {
                    gameService.game.nativeMessageManager.nativeToast(gameService.language.lang.get("highscore_error_list"))
                    highscoreListFetched = true
                    updateUI()
                }

            })
        }
    }

    /**
     * The back button is added each time the screen is shown, and then the fetch starts for the
     * currently selected mode.
     */
    override fun onShow() {
        addBackButton()
        fetchCurrentHighscores()
    }

    /**
     * The logo is sized to half the stage width, keeping the texture's aspect ratio. It is then
     * scaled to 0.75 about its centre and placed near the top.
     */
    private fun placeLogoImage() {
        logoImage = Image(gameService.assets.get("glimpse_logo.png", Texture::class.java))
        logoImage?.let {
            it.setSize(stage.width / 2, stage.width / 2 * it.hwratio())
            it.setOrigin(it.width / 2, it.height / 2)
            it.setScale(0.75f)
            it.setPositionCentered(stage.width / 2, stage.height - it.height + it.originY - Constants.LOGO_PADDING_TOP, it.originX, it.originY)
        }
        stage.addActor(logoImage)
    }

    private fun placeScrollPane() {
        scrollPane.apply {
            setOrigin(Align.bottomLeft)
            // The pane spans the full width and runs from the bottom up to 240 below the logo's y,
            // or 240 below the stage top if there is no logo.
            setSize(this@HighscoreScreen.stage.width, (logoImage?.y ?: this@HighscoreScreen.stage.height) - 240f)
            setPosition(0f, 0f, Align.bottomLeft)
            setScrollBarPositions(false, true)
        }

        stage.addActor(scrollPane)
    }

    private fun placeSelectBox() {
        // The item order must match the GameMode declaration order, because the change listener
        // maps selectedIndex straight onto values().
        scoreSpinner.setItems(gameService.language.lang.get("highscore_mode_survival_01"), gameService.language.lang.get("highscore_mode_survival_02"), gameService.language.lang.get("highscore_mode_survival_03"), gameService.language.lang.get("highscore_mode_journey"))
        scoreSpinner.apply {
            width = 500f
            setPosition(this@HighscoreScreen.stage.width / 2, (logoImage?.y ?: this@HighscoreScreen.stage.height) - 150f, Align.center)
            addListener(object : ChangeListener(){
                override fun changed(event: ChangeEvent?, actor: Actor?) {
                    Gdx.app.log(getScreenName(), "Mode selected ${scoreSpinner.selectedIndex}")
                    // An index past the end of values() falls back to SURVIVAL_01.
                    gameMode = GameSessionManager.GameMode.values().getOrNull(scoreSpinner.selectedIndex)?: GameSessionManager.GameMode.SURVIVAL_01
                    // Resetting the list, the fetched flag and show-all before fetching makes
                    // updateUI show the spinner and collapses the new mode's list again.
                    highscoreList = null
                    highscoreListFetched = false
                    highscoreShowAll = false
                    scrollContainer.clear()
                    fetchCurrentHighscores()

                    PersistenceHelper.trackHighscoreModeSelected(gameService, gameMode)
                }
            })
        }
        stage.addActor(scoreSpinner)

        Label(gameService.language.lang.get("highscore_choose_game_mode"), gameService.fonts.getLabelStyle("fabadaWhite40.ttf")).apply {
            // The caption is centred above the select box, 20 units above its top edge.
            setPosition(this@HighscoreScreen.stage.width / 2, scoreSpinner.top + 20f, Align.bottom)
            this@HighscoreScreen.stage.addActor(this)
        }
    }

    /**
     * The spinner and label from an earlier call are removed first, so repeated calls leave only
     * one of each on the stage.
     */
    private fun showProgressView() {
        progressSpinner?.remove()
        progressLabel?.remove()
        progressSpinner = null
        progressLabel = null

        progressSpinner = Image(gameService.images.getDrawable("load_progress_spinner"))
        progressSpinner?.let {
            it.setSize(100f, 100f)
            it.setOrigin(Align.center)
            it.setAlign(Align.center)
            it.setPosition(stage.width / 2, stage.height / 2, Align.center)
        }
        // Rotates the spinner by -360 degrees every second until it is removed.
        progressSpinner?.addAction(Actions.forever(Actions.rotateBy(-360f, 1f)))
        stage.addActor(progressSpinner)

        progressLabel = Label(gameService.language.lang.get("highscore_progress_label"), gameService.fonts.getLabelStyle("fabadaWhite40.ttf"))
        progressLabel?.let {
            it.setAlignment(Align.center, Align.center)
            it.setOrigin(Align.center)
            // x plus originX is the spinner's horizontal centre, since its origin is centred. The
            // label sits 100 units below the spinner's y.
            it.setPosition((progressSpinner?.x ?: 0f) + (progressSpinner?.originX ?: 0f), (progressSpinner?.y ?: 0f) - 100, Align.center)
        }
        stage.addActor(progressLabel)
    }

    /**
     * Rebuilds the view from the fields: a spinner while nothing has arrived, otherwise the table
     * built from highscoreList. A null list leaves the table untouched.
     */
    private fun updateUI() {
        if (!highscoreListFetched) {
            showProgressView()
            return
        }

        progressSpinner?.remove()
        progressLabel?.remove()
        progressSpinner = null
        progressLabel = null

        highscoreList?.let {
            scrollContainer.width = 1000f
            scrollContainer.clear()

            // The rows are built in a runnable posted to the application loop, while the clear()
            // above happens immediately.
            Gdx.app.postRunnable {
                scrollHeight = 0f

                // This is the index of the signed-in player's row, or -1. With no signed-in user,
                // the uid falls back to a fixed placeholder, and a result of -1 adds a full-width
                // not-in-list message.
                val ownIndex = it.indexOfFirst { data ->
                    data.first == GdxFIRAuth.inst().currentUser?.userInfo?.uid ?: "---"
                }
                if (ownIndex == -1) {
                    scrollContainer.row().padTop(40f).padBottom(40f)
                    scrollContainer.add(Label(gameService.language.lang.get("highscore_not_in_list", highscoreEntriesAmount), gameService.fonts.getLabelStyle("fabadaApple60.ttf"))).align(Align.center).padLeft(20f).padRight(20f).colspan(3)
                }

                it.forEachIndexed { index, value ->
                    val score = (value.second.highscore?.times(-1L)?: 0L)

                    val isSelf = value.first == GdxFIRAuth.inst().currentUser?.userInfo?.uid
                    // index+1 <= limit can never hold inside this check, so a row is hidden when
                    // show-all is off, its rank is past the limit, and either the player is within
                    // the top limit (or absent, with index -1) or the row is more than 3 away from
                    // the player's. With a limit of 50 and ownIndex 80, indices 0–49 and 77–83 are
                    // listed.
                    if (!highscoreShowAll && index+1 > highscoreEntriesTruncateAmount && (index + 1 <= highscoreEntriesTruncateAmount || ownIndex < highscoreEntriesTruncateAmount || abs(ownIndex - index) > 3)) {
                        //Do not display
                        if (index+1 == highscoreEntriesTruncateAmount+1 && ownIndex > index+1) {
                            //Display Gap
                            scrollContainer.row().padTop(20f)
                            // This block runs only at index == limit, and only when ownIndex >
                            // limit+1. With a limit of 50 and ownIndex 54, index 50 is hidden and
                            // "...", "show all", "..." are inserted. With ownIndex 52, index 50
                            // lies within 3 of the player's row, so it is listed and no gap
                            // appears.
                            scrollContainer.add(Label("...", gameService.fonts.getLabelStyle(if (isSelf) "fabadaApple60.ttf" else "fabadaWhite40.ttf"))).align(Align.center).padLeft(20f).padRight(20f).colspan(3)

                            //Display "Show all" option
                            scrollContainer.row().padTop(20f)
                            scrollContainer.add(Label(gameService.language.lang.get("highscore_show_all"), gameService.fonts.getLabelStyle(if (isSelf) "fabadaApple60.ttf" else "fabadaWhite40.ttf")).apply {
                                addListener(object : ClickListener(){
                                    override fun clicked(event: InputEvent?, x: Float, y: Float) {
                                        super.clicked(event, x, y)
                                        Gdx.app.log(getScreenName(), "Clicked on Show Al!")

                                        PersistenceHelper.trackHighscoreShowAllClicked(gameService, gameMode)
                                        highscoreShowAll = true
                                        // Rebuilds the table from the same fetched list without
                                        // truncation, and no new request is made.
                                        updateUI()
                                    }
                                })
                            }).align(Align.center).padLeft(20f).padRight(20f).colspan(3)

                            //Display second gap
                            scrollContainer.row().padTop(20f)
                            scrollContainer.add(Label("...", gameService.fonts.getLabelStyle(if (isSelf) "fabadaApple60.ttf" else "fabadaWhite40.ttf"))).align(Align.center).padLeft(20f).padRight(20f).colspan(3)
                        }
                    } else {
                        //Display Item
                        scrollContainer.row().padTop(20f)
                        // The columns are 120, 520 and 240 wide, and the player's own row uses the
                        // Apple fonts.
                        scrollContainer.add(Label("${index+1}.", gameService.fonts.getLabelStyle(if (isSelf) "fabadaApple60.ttf" else "fabadaCheery60.ttf"))).width(120f).align(Align.left).padLeft(20f).padRight(20f)
                        // A missing username falls back to a translated placeholder, with a
                        // separate placeholder for the player's own row.
                        scrollContainer.add(Label(value.second.username?: gameService.language.lang.get(if (isSelf) "highscore_unknown_user_self" else "highscore_unknown_user"), gameService.fonts.getLabelStyle(if (isSelf) "fabadaApple40.ttf" else "fabadaWhite40.ttf"))).width(520f).align(Align.left).padLeft(20f).padRight(20f)
                        scrollContainer.add(Label(score.toString(), gameService.fonts.getLabelStyle("fabadaApple60.ttf")).apply {
                            setAlignment(Align.right)
                        }).align(Align.right).width(240f).padLeft(20f).padRight(20f)
                    }

                    if (isSelf) {
                        scrollHeight = 10f * (index +1)
                    }
                }
                scrollContainer.row().pad(20f)
                // A blank row with 20 padding ends the table and leaves space below the last
                // entry.
                scrollContainer.add(Label(" ", gameService.fonts.getLabelStyle("fabadaWhite40.ttf")))
            }
        }
    }

    /**
     * Sets the main menu as the new screen and disposes this one in a posted runnable, so disposal
     * runs later on the application loop rather than inside this handler.
     */
    override fun onBackButtonPressed(): Boolean {
        game.screen = MainMenuScreen(game)
        Gdx.app.postRunnable {
            dispose()
        }
        return true
    }
}
