/*
 * Builds a screen offering the "remove_ads" in-app purchase and a purchase restore. The logo sits
 * at the top and a vertically scrolling table fills the space below it. The constructor places the
 * logo first, because the scroll pane takes its height from the logo's y position. initializeViews
 * empties the table and rebuilds it from the purchase handler's current state, always ending with
 * the restore section. While the screen is shown, a callback on the purchase handler rebuilds the
 * table as installation or purchase events arrive, and hide unregisters it.
 */
package app.alvevia.games.glimpse.screens

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.AudioManager
import app.alvevia.games.glimpse.base.PurchaseHandler
import app.alvevia.games.glimpse.utils.Constants
import app.alvevia.games.glimpse.utils.hwratio
import app.alvevia.games.glimpse.utils.setPositionCentered

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.pay.ItemAlreadyOwnedException
import com.badlogic.gdx.pay.Transaction
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
import com.badlogic.gdx.utils.Align

class RemoveAdsScreen(game: Glimpse) : BaseGameScreen(game) {

    private var logoImage: Image? = null

    /**
     * Every place* method except placeLogoImage appends rows to this table. Clearing it therefore
     * resets all scrollable content while the logo and the pane stay in place.
     */
    private var scrollContainer = Table()
    private var scrollPane = ScrollPane(scrollContainer)

    init {
        // Order matters here: placeScrollPane reads logoImage?.y, so the logo must already be
        // positioned or the pane falls back to the full stage height.
        placeLogoImage()
        placeScrollPane()

        initializeViews()
    }

    /**
     * Called from init and again from several purchase callbacks in onShow. Repeated calls are
     * fine because the table is cleared first, so rows never pile up.
     */
    private fun initializeViews() {
        // Remove everything
        scrollContainer.clear()

        placeRemoveAdsText()

        // Load the text for the button
        if (gameService.purchaseHandler.isInstalled) {
            // Once the handler is installed, the stored flag from userManager chooses between the
            // thank-you text and the live product details with a buy button.
            if (gameService.userManager.hasRemovedAds()) {
                placePurchaseInformationSuccessful()
            } else {
                placePurchaseInformation()
            }
        } else if (gameService.purchaseHandler.hasInstallFailed()) {
            placeNoPurchaseManagerText()
        } else {
            placePurchaseManagerLoadingText()
        }

        // The restore section is appended in every state, including loading and failure.
        placeRestoreControls()
    }

    private fun placeLogoImage() {
        logoImage = Image(gameService.assets.get("glimpse_logo.png", Texture::class.java))
        logoImage?.apply {
            // Width is half the stage width and height is that width times hwratio(), so both
            // follow the stage size.
            setSize(this@RemoveAdsScreen.stage.width / 2f, this@RemoveAdsScreen.stage.width / 2f * hwratio())
            setOrigin(width / 2f, height / 2f)
            setScale(.75f)
            // The y passed is stage.height - height + originY - LOGO_PADDING_TOP. With originY =
            // height / 2 this is stage.height - height / 2 - LOGO_PADDING_TOP. The 0.75 scale
            // shrinks only the drawn logo around its centre, not the width and height used here.
            setPositionCentered(this@RemoveAdsScreen.stage.width / 2f, this@RemoveAdsScreen.stage.height - height + originY - Constants.LOGO_PADDING_TOP, originX, originY)
        }

        stage.addActor(logoImage)
    }

    private fun placeNoPurchaseManagerText() {
        Label(gameService.language.lang["ads_no_manager"], gameService.fonts.getLabelStyle("fabadaCheery60.ttf")).apply {
            setOrigin(Align.center)
            setWrap(true)
            width = 1000f
        }.also {
            scrollContainer.row().padTop(160f)
            // The label and its cell both get width 1000 so that wrapping has a fixed line width
            // to break against.
            scrollContainer.add(it).width(1000f)
        }

        Label(gameService.language.lang["ads_no_manager_text"], gameService.fonts.getLabelStyle("fabadaWhite40.ttf")).apply {
            setOrigin(Align.center)
            setWrap(true)
            width = 1000f
        }.also {
            scrollContainer.row().padTop(80f).padBottom(40f)
            scrollContainer.add(it).width(1000f)
        }
    }

    private fun placePurchaseInformation() {
        // Each text field of the product information may be null. In that case fixed English text,
        // or "---" for the price, is shown instead.
        val information = game.purchaseManager.getInformation("remove_ads")

        Gdx.app.error("RemoveAds", "Information: ${information.localName} | ${information.localDescription} | ${information.localPricing} | ${information.priceCurrencyCode} | ${information.priceInCents}")

        Label(information.localName ?: "Remove ads", gameService.fonts.getLabelStyle("fabadaApple60.ttf")).apply {
            setOrigin(Align.center)
            setWrap(true)
            setAlignment(Align.center)
            width = 1000f
        }.also {
            scrollContainer.row().padTop(120f)
            scrollContainer.add(it).width(1000f)
        }

        Label(information.localDescription ?: "Get rid of the advertisements in the game", gameService.fonts.getLabelStyle("fabadaWhite40.ttf")).apply {
            setOrigin(Align.center)
            setWrap(true)
            setAlignment(Align.center)
            width = 1000f
        }.also {
            scrollContainer.row().padTop(80f).padBottom(40f)
            scrollContainer.add(it).width(1000f)
        }

        Label(information.localPricing ?: "---", gameService.fonts.getLabelStyle("fabadaApple120.ttf")).apply {
            setOrigin(Align.center)
            setWrap(true)
            setAlignment(Align.center)
            width = 1000f
        }.also {
            scrollContainer.row().padTop(40f)
            scrollContainer.add(it).width(1000f)
        }

        // The copy constructor gives this button its own style object rather than sharing the ui's
        // instance.
        TextButton(gameService.language.lang["ads_button_purchase"], TextButton.TextButtonStyle(gameService.ui.textButtonStyle)).apply {
            labelCell.pad(20f)
            addListener(object : ChangeListener() {
                override fun changed(event: ChangeEvent?, actor: Actor?) {
                    Gdx.app.log("RemoveAds", "PurchaseButton clicked")
                    gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)

                    // Only starts the purchase. The outcome arrives later through
                    // onPurchaseSuccessful or onPurchaseFailed in the callback set in onShow.
                    gameService.purchaseHandler.requestPurchase("remove_ads")
                }
            })
        }.also {
            scrollContainer.row().padTop(80f).padBottom(40f).align(Align.center)
            scrollContainer.add(it)
        }
    }

    private fun placePurchaseInformationSuccessful() {
        Label(gameService.language.lang["ads_remove_success_title"], gameService.fonts.getLabelStyle("fabadaApple60.ttf")).apply {
            setOrigin(Align.center)
            setWrap(true)
            setAlignment(Align.center)
            width = 1000f
        }.also {
            scrollContainer.row().padTop(120f)
            scrollContainer.add(it).width(1000f)
        }

        Label(gameService.language.lang["ads_remove_success_content"], gameService.fonts.getLabelStyle("fabadaWhite40.ttf")).apply {
            setOrigin(Align.center)
            setWrap(true)
            setAlignment(Align.center)
            width = 1000f
        }.also {
            scrollContainer.row().padTop(80f).padBottom(40f)
            scrollContainer.add(it).width(1000f)
        }
    }

    private fun placePurchaseManagerLoadingText() {
        Label(gameService.language.lang["ads_manager_loading"], gameService.fonts.getLabelStyle("fabadaWhite40.ttf")).apply {
            setOrigin(Align.center)
            setWrap(true)
            setAlignment(Align.center)
            width = 1000f
        }.also {
            scrollContainer.row().padTop(160f)
            scrollContainer.add(it).width(1000f)
        }
    }

    private fun placeRemoveAdsText() {
        Label(gameService.language.lang["ads_remove_title"], gameService.fonts.getLabelStyle("fabadaApple60.ttf")).apply {
            setOrigin(Align.center)
            setWrap(true)
            width = 1000f
        }.also {
            scrollContainer.row().padTop(80f)
            scrollContainer.add(it).width(1000f)
        }

        Label(gameService.language.lang["ads_remove_content"], gameService.fonts.getLabelStyle("fabadaWhite40.ttf")).apply {
            setOrigin(Align.center)
            setWrap(true)
            width = 1000f
        }.also {
            scrollContainer.row().padTop(40f).padBottom(40f)
            scrollContainer.add(it).width(1000f)
        }
    }

    private fun placeRestoreControls() {
        // Label: Restore
        Label(gameService.language.lang["settings_title_restore"], gameService.fonts.getLabelStyle("fabadaApple60.ttf")).apply {
            setOrigin(Align.center)
            setWrap(true)
            width = 1000f
        }.also {
            scrollContainer.row().padTop(80f)
            scrollContainer.add(it).width(1000f)
        }

        Label(gameService.language.lang["settings_content_restore"], gameService.fonts.getLabelStyle("fabadaWhite40.ttf")).apply {
            setOrigin(Align.center)
            setWrap(true)
            width = 1000f
        }.also {
            scrollContainer.row().padTop(40f).padBottom(40f)
            scrollContainer.add(it).width(1000f)
        }

        TextButton(gameService.language.lang["settings_button_restore"], TextButton.TextButtonStyle(gameService.ui.textButtonStyle)).apply {
            labelCell.pad(20f)
            addListener(object : ChangeListener() {
                override fun changed(event: ChangeEvent?, actor: Actor?) {
                    Gdx.app.log("RemoveAds", "Restore Button clicked")
                    gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)

                    // Restored transactions come back through onRestore, which rebuilds the views.
                    gameService.purchaseHandler.requestPurchaseRestore(true)
                }
            })
        }.also {
            scrollContainer.row().padBottom(160f).align(Align.center)
            scrollContainer.add(it)
        }
    }

    override fun hide() {
        // Unregisters the callback so that purchase events arriving after the screen is left no
        // longer rebuild its table.
        gameService.purchaseHandler.setOnPurchaseManagerInstallCallback(null)
    }

    override fun getScreenName(): String {
        return "RemoveAdsScreen"
    }

    override fun onPreRender(delta: Float) {

    }

    override fun onPostRender(delta: Float) {
    }

    override fun onBackButtonPressed(): Boolean {
        game.screen = MainMenuScreen(game)
        // Disposal is deferred to a later frame with postRunnable rather than run inside the
        // back-button handling that is still executing.
        Gdx.app.postRunnable { dispose() }
        return true
    }

    override fun onShow() {
        addBackButton()

        // Registered on every show and cleared again in hide, so callbacks reach this screen only
        // while it is visible.
        gameService.purchaseHandler.setOnPurchaseManagerInstallCallback(object : PurchaseHandler.OnPurchaseManagerCallback {
            override fun onPurchaseManagerInstalled() {
                initializeViews()
            }

            override fun onPurchaseManagerInstallFailed() {
                initializeViews()
            }

            // Rebuilds without inspecting the transactions; the views are recomputed from
            // userManager and handler state.
            override fun onRestore(transactions: Array<Transaction>?) {
                initializeViews()
            }

            // A failed restore leaves the current views unchanged.
            override fun onRestoreFailed(e: Throwable?) {
            }

            override fun onPurchaseSuccessful(transaction: Transaction?) {
                transaction?.apply {
                    // Only a purchased transaction with the "remove_ads" identifier counts. The
                    // flag is saved before the rebuild so that hasRemovedAds() already returns
                    // true and the success text appears.
                    if (transaction.identifier == "remove_ads" && transaction.isPurchased) {
                        Gdx.app.log("RemoveAds", "Remove Ads was successful!")

                        gameService.userManager.saveRemoveAdsPurchase(true)
                        initializeViews()
                    }
                }
            }

            override fun onPurchaseFailed(e: Throwable?) {
                // A null throwable shows no toast. An already-owned item gets its own message, and
                // any other error shows the generic one.
                if (e != null) {
                    when(e) {
                        is ItemAlreadyOwnedException -> game.nativeMessageManager.nativeToast(gameService.language.lang["ads_toast_already_purchased"])
                        else -> game.nativeMessageManager.nativeToast(gameService.language.lang["toast_unknown_error"])
                    }
                }
            }
        })
    }

    private fun placeScrollPane() {
        scrollPane.setOrigin(Align.bottomLeft)
        // The pane spans from the stage bottom up to the logo's y, so it ends where the logo
        // begins.
        scrollPane.setSize(stage.width, logoImage?.y ?: stage.height)
        scrollPane.setPosition(.0f,.0f, Align.bottomLeft)
        // Puts the horizontal bar at the top and the vertical bar on the right.
        scrollPane.setScrollBarPositions(false, true)
        stage.addActor(scrollPane)
    }
}
