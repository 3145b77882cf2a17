/*
 * Connects the gdx-pay purchase manager to the game: it installs the manager with a single
 * remove_ads entitlement, starts purchases and restores, and receives their results as a
 * PurchaseObserver. Each result is logged, errors go to the crash manager, and the registered
 * callback is notified through Gdx.app.postRunnable, so listeners run on the render thread. A
 * successful install starts a silent restore, and restore results are the only place the
 * remove-ads state is saved through userManager.
 */
package app.alvevia.games.glimpse.base

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.pay.Offer
import com.badlogic.gdx.pay.OfferType
import com.badlogic.gdx.pay.PurchaseManagerConfig
import com.badlogic.gdx.pay.PurchaseObserver
import com.badlogic.gdx.pay.Transaction

class PurchaseHandler(val gameService: GameService) : PurchaseObserver {

    /**
     * The callback is read when each posted runnable runs, not when it is posted. Replacing it or
     * setting it to null in between changes who, if anyone, is notified.
     */
    private var callback: OnPurchaseManagerCallback? = null
    /**
     * Only handleInstallError sets this, and only to true; nothing here clears it.
     */
    private var installFailed = false

    override fun handleInstall() {
        Gdx.app.log("PurchaseHandler", "HandleInstall")
        Gdx.app.postRunnable { callback?.onPurchaseManagerInstalled() }
        // check any previous purchases silently
        requestPurchaseRestore(false)
    }

    override fun handleInstallError(throwable: Throwable?) {
        installFailed = true
        Gdx.app.error("PurchaseHandler", "HandleInstallError", throwable)
        throwable?.let { gameService.game.crashManager.logManagedException(it) }
        Gdx.app.postRunnable { callback?.onPurchaseManagerInstallFailed() }
    }

    override fun handlePurchase(transaction: Transaction?) {
        Gdx.app.log("PurchaseHandler", "HandlePurchase $transaction")
        Gdx.app.log("PurchaseHandler", "Purchase ${transaction?.identifier} | ${transaction?.isPurchased} | ${transaction?.orderId} | ${transaction?.purchaseTime} | ${transaction?.userId}")
        // No entitlement is saved here; the remove-ads flag is written only in handleRestore.
        Gdx.app.postRunnable { callback?.onPurchaseSuccessful(transaction) }
    }

    override fun handlePurchaseCanceled() {
        Gdx.app.error("PurchaseHandler", "HandlePurchaseCanceled")
    }

    override fun handlePurchaseError(throwable: Throwable?) {
        Gdx.app.error("PurchaseHandler", "HandlePurchaseError", throwable)
        throwable?.let { gameService.game.crashManager.logManagedException(it) }
        Gdx.app.postRunnable { callback?.onPurchaseFailed(throwable) }
    }

    override fun handleRestore(transactions: Array<Transaction>?) {
        Gdx.app.log("PurchaseHandler", "HandleRestore $transactions")
        Gdx.app.postRunnable {
            // A null array skips saving, but onRestore is still called with null.
            if (transactions != null) {
                for (transaction in transactions) {
                    Gdx.app.error("PurchaseHandler", "R ${transaction.identifier} | ${transaction.isPurchased} | ${transaction.orderId} | ${transaction.purchaseTime} | ${transaction.reversalTime} | ${transaction.reversalText} | ${transaction.userId}")
                    if(transaction.identifier == "remove_ads") {
                        // The entitlement counts only while it is purchased and not reversed; a
                        // refunded one saves false. If several remove_ads transactions arrive, the
                        // last one in the array decides the saved value.
                        if(transaction.isPurchased && transaction.reversalTime == null) {
                            Gdx.app.log("RemoveAds", "Remove Ads was Restored!")
                            gameService.userManager.saveRemoveAdsPurchase(true)
                        } else {
                            Gdx.app.log("RemoveAds", "Remove Ads was Restored, but it's refunded!")
                            gameService.userManager.saveRemoveAdsPurchase(false)
                        }
                    }
                }
            }
            callback?.onRestore(transactions)
        }
    }

    override fun handleRestoreError(throwable: Throwable?) {
        Gdx.app.error("PurchaseHandler", "HandleRestoreError", throwable)
        throwable?.let { gameService.game.crashManager.logManagedException(it) }
        Gdx.app.postRunnable { callback?.onRestoreFailed(throwable) }
    }

    fun hasInstallFailed(): Boolean {
        return installFailed
    }

    fun initialize() {
        val config = PurchaseManagerConfig()
        config.addOffer(Offer().setType(OfferType.ENTITLEMENT).setIdentifier("remove_ads"))
        // install is called only when the manager is not installed yet, so calling initialize
        // again does not install it a second time.
        if (!gameService.game.purchaseManager.installed()) {
            gameService.game.purchaseManager.install(this, config, true)
        }
    }

    val isInstalled: Boolean
        get() = gameService.game.purchaseManager.installed()

    /**
     * Without an installed manager, the request is dropped and no callback is made.
     */
    fun requestPurchase(skuName: String) {
        if (gameService.game.purchaseManager.installed()) {
            gameService.game.purchaseManager.purchase(skuName)
        }
    }

    fun requestPurchaseRestore(doToast: Boolean) {
        if (gameService.game.purchaseManager.installed()) {
            gameService.game.purchaseManager.purchaseRestore()
            // The toast shows right after the request; the result arrives later through
            // handleRestore or handleRestoreError.
            if(doToast) {
                gameService.game.nativeMessageManager.nativeToast(gameService.language.lang["shop_restore"])
            }
        }
    }

    fun setOnPurchaseManagerInstallCallback(callback: OnPurchaseManagerCallback?) {
        this.callback = callback
    }

    interface OnPurchaseManagerCallback {
        fun onPurchaseManagerInstalled()
        fun onPurchaseManagerInstallFailed()

        fun onPurchaseSuccessful(transaction: Transaction?)
        fun onPurchaseFailed(throwable: Throwable?)

        fun onRestore(transactions: Array<Transaction>?)
        fun onRestoreFailed(throwable: Throwable?)
    }
}
