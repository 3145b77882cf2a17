/*
 * Drives sign-in as a chain. onShow calls start, which goes straight to onSignedIn when a user is
 * already signed in, or runs the auth flow first. onSignedIn subscribes to the user information
 * and asks the user manager to load it. onUserInformation then picks the next screen or the
 * username form, whose confirmUsername, checkUsername and saveUsername steps end in
 * onUserInformation again. Every widget is built in init and only toggled later. The finished flag
 * and the single stored subscription keep late results from acting once goToScreen has switched
 * screens.
 */
package app.alvevia.games.glimpse.screens

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.adapters.AppFirebaseUser
import app.alvevia.games.glimpse.adapters.FirebaseManager
import app.alvevia.games.glimpse.base.AudioManager
import app.alvevia.games.glimpse.manager.DatabaseManager
import app.alvevia.games.glimpse.models.user.UserInformation
import app.alvevia.games.glimpse.utils.Constants
import app.alvevia.games.glimpse.utils.hwratio
import app.alvevia.games.glimpse.utils.setPositionCentered

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Screen
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.ui.TextField
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
import com.badlogic.gdx.utils.Align

import io.reactivex.disposables.Disposable

/**
 * Signs the user in, asks for a username when the account has none, then opens the main menu, or
 * UserBlockedScreen for a blocked account. Results of the sign-in flow and of the database arrive
 * on other threads and are handed to the render thread with Gdx.app.postRunnable.
 */
class LoginScreen(game: Glimpse) : BaseGameScreen(game) {
    /**
     * Each is set by its place method in init, so all of them exist before onShow or any listener
     * can touch them.
     */
    private lateinit var logoImage: Image
    private lateinit var titleLabel: Label
    private lateinit var messageLabel: Label
    private lateinit var retryButton: TextButton
    private lateinit var usernameTitleLabel: Label
    private lateinit var usernameField: TextField
    private lateinit var confirmButton: TextButton

    /**
     * At most one subscription is kept: onSignedIn disposes the old one before subscribing again,
     * so a retry does not leave two listeners posting the same information.
     */
    private var userInformationSubscription: Disposable? = null
    /**
     * Set by goToScreen. Runnables posted before the subscription was disposed may still run
     * afterwards, and onUserInformation makes them do nothing.
     */
    private var finished = false

    /**
     * The superclass init has already sized the stage, so these methods can lay out from
     * stage.width and stage.height.
     */
    init {
        placeLogoImage()
        placeTitleLabel()
        placeMessageLabel()
        placeRetryButton()
        placeUsernameInput()
    }

    private fun placeLogoImage() {
        logoImage = Image(gameService.assets.get("glimpse_logo.png", Texture::class.java))
        // Half the stage width, e.g. 540 on a 1080 wide world, with the height taken from hwratio.
        logoImage.setSize(stage.width / 2f, stage.width / 2f * logoImage.hwratio())
        // Origin at the centre, so the 0.75 scale shrinks the logo around its middle (540 drawn as
        // 405) and not towards its bottom left corner.
        logoImage.setOrigin(logoImage.width / 2f, logoImage.height / 2f)
        logoImage.setScale(0.75f)
        logoImage.setPositionCentered(stage.width / 2f, stage.height - logoImage.height + logoImage.originY - Constants.LOGO_PADDING_TOP, logoImage.originX, logoImage.originY)
        stage.addActor(logoImage)
    }

    private fun placeTitleLabel() {
        titleLabel = Label(gameService.language.lang.get("login_title"), gameService.fonts.getLabelStyle("fabadaApple60.ttf"))
        titleLabel.setAlignment(Align.center)
        // Centred at 65% of the height, 1248 on a 1920 high world.
        titleLabel.setPosition(stage.width / 2f, stage.height * 0.65f, Align.center)
        stage.addActor(titleLabel)
    }

    private fun placeMessageLabel() {
        // Starts empty until showMessage fills it; it wraps within 1000 wide, centred at 38% of
        // the height.
        messageLabel = Label("", gameService.fonts.getLabelStyle("fabadaWhite40.ttf"))
        messageLabel.setWrap(true)
        messageLabel.setAlignment(Align.center)
        messageLabel.width = 1000f
        messageLabel.setPosition(stage.width / 2f, stage.height * 0.38f, Align.center)
        stage.addActor(messageLabel)
    }

    private fun placeRetryButton() {
        retryButton = TextButton(gameService.language.lang.get("login_button_retry"), gameService.ui.textButtonStyle)
        retryButton.setSize(1000f, 200f)
        // Retry and confirm share the spot 40 above the bottom edge; showUsernameInput hides retry
        // when confirm appears.
        retryButton.setPosition(stage.width / 2f, 40f, Align.bottom)
        retryButton.isVisible = false
        retryButton.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent, actor: Actor) {
                gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)
                // Runs start again, so a user who got signed in meanwhile goes straight to
                // onSignedIn.
                start()
            }
        })
        stage.addActor(retryButton)
    }

    private fun placeUsernameInput() {
        usernameTitleLabel = Label(gameService.language.lang.get("login_username_title"), gameService.fonts.getLabelStyle("fabadaWhite60.ttf"))
        usernameTitleLabel.setAlignment(Align.center)
        usernameTitleLabel.setPosition(stage.width / 2f, stage.height * 0.55f, Align.center)
        usernameTitleLabel.isVisible = false
        stage.addActor(usernameTitleLabel)

        usernameField = TextField("", gameService.ui.textFieldStyle)
        usernameField.setSize(1000f, 150f)
        usernameField.setAlignment(Align.center)
        usernameField.setPosition(stage.width / 2f, stage.height * 0.47f, Align.center)
        usernameField.isVisible = false
        stage.addActor(usernameField)

        confirmButton = TextButton(gameService.language.lang.get("login_button_confirm"), gameService.ui.textButtonStyle)
        confirmButton.setSize(1000f, 200f)
        confirmButton.setPosition(stage.width / 2f, 40f, Align.bottom)
        confirmButton.isVisible = false
        confirmButton.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent, actor: Actor) {
                gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)
                confirmUsername()
            }
        })
        stage.addActor(confirmButton)
    }

    /**
     * Shows a message; with retry the retry button is offered under it.
     */
    private fun showMessage(key: String, retry: Boolean) {
        // Retry visibility is set on every call, so a message without retry also hides a retry
        // button left from an earlier message.
        messageLabel.setText(gameService.language.lang.get(key))
        retryButton.isVisible = retry
    }

    private fun start() {
        if (game.firebaseManager.getCurrentUser() != null) {
            onSignedIn()
        } else {
            signIn()
        }
    }

    private fun signIn() {
        // Without a connection no auth flow is started; the message offers retry, which comes back
        // here through start.
        if (!game.nativeMessageManager.hasNetworkConnection()) {
            showMessage("login_no_connection", true)
            return
        }
        showMessage("login_signing_in", false)
        game.firebaseManager.startAuthFlow(object : FirebaseManager.OnUserLoggedInListener {
            override fun onAuthFlowSuccess(user: AppFirebaseUser) {
                Gdx.app.postRunnable { onSignedIn() }
            }

            override fun onAuthFlowFailure(message: String, throwable: Throwable?) {
                // The failure is logged with its throwable, while the screen only shows a general
                // message with retry.
                Gdx.app.error(getScreenName(), "Sign-in failed: $message", throwable)
                Gdx.app.postRunnable { showMessage("login_failed", true) }
            }
        })
    }

    /**
     * Listens to the user information before starting it, since the listener does not replay
     * what was published earlier.
     */
    private fun onSignedIn() {
        // Shown again because start may reach here directly, without signIn having set it.
        showMessage("login_signing_in", false)
        userInformationSubscription?.dispose()
        userInformationSubscription = gameService.userManager.addUserInformationListener().subscribe { userAndInformation ->
            Gdx.app.postRunnable { onUserInformation(userAndInformation.second) }
        }
        gameService.userManager.initializeUser()
    }

    private fun onUserInformation(userInformation: UserInformation) {
        if (finished) return
        when {
            // Blocked is checked first, so a blocked account goes to UserBlockedScreen even when
            // it has no username.
            userInformation.status == Constants.USER_STATUS_BLOCKED -> goToScreen(UserBlockedScreen(game))
            // Both a null and an empty username open the form; anything else opens the main menu.
            userInformation.username.isNullOrEmpty() -> showUsernameInput()
            else -> goToScreen(MainMenuScreen(game))
        }
    }

    private fun showUsernameInput() {
        // The form replaces the title, and the confirm button is enabled again in case an earlier
        // attempt left it disabled.
        titleLabel.isVisible = false
        usernameTitleLabel.isVisible = true
        usernameField.isVisible = true
        confirmButton.isVisible = true
        confirmButton.isDisabled = false
        retryButton.isVisible = false
        messageLabel.setText("")
    }

    /**
     * Checks that the name is free, then saves it. The saved name comes back through the user
     * information listener, which then opens the main menu.
     */
    private fun confirmUsername() {
        // Trimmed first, so "  abc " is checked and saved as "abc" and a name of only spaces
        // counts as empty.
        val username = usernameField.text.trim()
        if (username.isEmpty()) {
            showMessage("login_username_empty", false)
            return
        }
        // Disabled while the check and save run, so a second tap cannot start a parallel request;
        // a taken name or a failure enables it again.
        confirmButton.isDisabled = true
        game.firebaseManager.checkUsername(username, object : DatabaseManager.DatabaseRequestListener<Boolean> {
            override fun success(data: Boolean) {
                Gdx.app.postRunnable {
                    // true means the name is free; only then is it saved, with the button still
                    // disabled.
                    if (data) {
                        saveUsername(username)
                    } else {
                        showMessage("login_username_taken", false)
                        confirmButton.isDisabled = false
                    }
                }
            }

            override fun empty() {
            }

            override fun failure(message: String, throwable: Throwable?) {
                onUsernameRequestFailed(message, throwable)
            }
        })
    }

    private fun saveUsername(username: String) {
        game.firebaseManager.saveUsername(username, object : DatabaseManager.DatabaseRequestListener<Boolean> {
            override fun success(data: Boolean) {
                // Only the message changes here; the button stays disabled while the saved name
                // travels back through the subscription.
                Gdx.app.postRunnable { showMessage("login_signing_in", false) }
            }

            override fun empty() {
            }

            override fun failure(message: String, throwable: Throwable?) {
                onUsernameRequestFailed(message, throwable)
            }
        })
    }

    /**
     * A failed check or save is said on the screen, and the name can be confirmed again.
     */
    private fun onUsernameRequestFailed(message: String, throwable: Throwable?) {
        // Logged on the thread that reported it; the widget changes are posted to the render
        // thread.
        Gdx.app.error(getScreenName(), message, throwable)
        Gdx.app.postRunnable {
            showMessage("login_failed", false)
            confirmButton.isDisabled = false
        }
    }

    private fun goToScreen(screen: Screen) {
        // finished is set and the subscription dropped before switching, so no queued information
        // can open a second screen.
        finished = true
        userInformationSubscription?.dispose()
        // Setting game.screen hides this screen and shows the new one; this one is disposed right
        // after, since its hide does nothing.
        game.screen = screen
        dispose()
    }

    override fun onShow() {
        start()
    }

    override fun hide() {
    }

    override fun onPreRender(delta: Float) {
    }

    override fun onPostRender(delta: Float) {
    }

    /**
     * Back leaves the app, as on LoadScreen.
     */
    override fun onBackButtonPressed(): Boolean {
        // Exits and reports the key as handled, so the game menu is never opened from this screen.
        Gdx.app.exit()
        return true
    }

    override fun getScreenName() = "LoginScreen"
}
