/*
 * Stand-in for gdx-pay's Google Play Billing purchase manager
 * (com.badlogicgames.gdxpay:gdx-pay-android-googlebilling). There is no store: it installs, knows
 * no product information, takes no payment and restores what the user owns, which is nothing
 * unless a test has put transactions in ownedForTest (no app code does). Observer calls run on the
 * main looper, as the billing client's do.
 */
package com.badlogic.gdx.pay.android.googlebilling

import android.app.Activity
import android.os.Handler
import com.badlogic.gdx.pay.GdxPayException
import com.badlogic.gdx.pay.Information
import com.badlogic.gdx.pay.PurchaseManager
import com.badlogic.gdx.pay.PurchaseManagerConfig
import com.badlogic.gdx.pay.PurchaseObserver
import com.badlogic.gdx.pay.Transaction

class PurchaseManagerGoogleBilling(private val activity: Activity) : PurchaseManager {
    private var observer: PurchaseObserver? = null
    private var installed = false

    override fun storeName(): String = PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE

    override fun install(observer: PurchaseObserver, config: PurchaseManagerConfig, autoFetchInformation: Boolean) {
        this.observer = observer
        post {
            installed = true
            observer.handleInstall()
        }
    }

    override fun installed(): Boolean = installed

    override fun dispose() {
        observer = null
        installed = false
    }

    /** No store, so no product name, description or price. */
    override fun getInformation(identifier: String): Information = Information.UNAVAILABLE

    /** Succeeds only with a transaction a test has put in ownedForTest, as if paid. */
    override fun purchase(identifier: String) {
        post {
            val transaction = ownedForTest.find { it.identifier == identifier }
            if (transaction != null) {
                observer?.handlePurchase(transaction)
            } else {
                observer?.handlePurchaseError(GdxPayException("No store to pay $identifier in"))
            }
        }
    }

    override fun purchaseRestore() {
        post { observer?.handleRestore(ownedForTest.toTypedArray()) }
    }

    private fun post(block: () -> Unit) {
        Handler(activity.mainLooper).post(block)
    }

    companion object {
        /** Test hook: what the user owns in the store. Empty unless a test adds to it. */
        @JvmField
        val ownedForTest: MutableList<Transaction> = ArrayList()
    }
}
