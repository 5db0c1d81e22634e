// Play Billing stand-in (not served here): connects with OK, owns what `owned` holds, none at first.
package com.android.billingclient.api

class BillingResult(val responseCode: Int)

class Purchase(val sku: String, val purchaseState: Int) {
    object PurchaseState { const val PURCHASED = 1 }
    class PurchasesResult(val purchasesList: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

class BillingClient {
    object BillingResponseCode { const val OK = 0 }
    object SkuType { const val SUBS = "subs" }

    class Builder {
        fun enablePendingPurchases() = this
        fun setListener(listener: PurchasesUpdatedListener) = this
        fun build() = BillingClient()
    }

    /**
     * Reports OK at once, unlike Play Billing, which first binds its service.
     */
    fun startConnection(listener: BillingClientStateListener) =
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    /**
     * Ignores skuType, unlike Play Billing.
     */
    fun queryPurchases(skuType: String) = Purchase.PurchasesResult(owned.toList())
    fun endConnection() {}

    companion object {
        val owned = mutableListOf<Purchase>()
        fun newBuilder(context: android.content.Context) = Builder()
    }
}
