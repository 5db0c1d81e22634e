/*
 * Serves as a splash screen: it opens a billing connection, parses a bundled JSON asset into the
 * shared singleton, animates a progress bar, and after a fixed delay opens one of two screens. The
 * billing setup callback and the delayed task run independently. eoa becomes true only if the
 * subscription query finishes before the 3-second timer fires; otherwise the Groats screen opens.
 * onDestroy releases both the handler's pending task and the billing client.
 */
package m0d.army.mods

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import m0d.army.mods.models.FrameModel
import m0d.army.mods.serv.Singleton
import m0d.army.mods.ui.Groats
import m0d.army.mods.ui.Roof

class Age599 : AppCompatActivity(), PurchasesUpdatedListener {

    // Set when the "amazing_mod" subscription is owned
    var eoa = false
    /**
     * Assigned in onCreate before anything else reads it; onDestroy and the delayed task both call
     * endConnection on it.
     */
    lateinit var oae: BillingClient
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first)
        // Registers this activity as the purchases listener, and onPurchasesUpdated ignores every
        // update, so only the startup query affects eoa.
        oae = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build()
        oae.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                    // Runs only after setup reports OK; any other response code leaves eoa false.
                    val purchasesResult: Purchase.PurchasesResult = oae.queryPurchases(BillingClient.SkuType.SUBS)
                    // A null purchasesList leaves eoa false, as does a matching sku whose state is
                    // not PURCHASED.
                    purchasesResult.purchasesList?.forEach { purchase ->
                        if (purchase.sku == "amazing_mod" && purchase.purchaseState == Purchase.PurchaseState.PURCHASED){
                            eoa = true
                        }
                    }
                }
            }
            override fun onBillingServiceDisconnected() { }
        })
        transparentStatusBar()
        supportActionBar?.hide()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Runs from 0 to 100 over 2.5 seconds on every resume, so the bar completes before the
        // 3-second navigation fires.
        val anim = BarAnimation(findViewById(R.id.progressBar), 0f, 100f, findViewById(R.id.textView))
        anim.duration = 2500
        findViewById<ProgressBar>(R.id.progressBar).startAnimation(anim)
    }

    override fun onDestroy() {
        // Removes the pending navigation so it cannot start an activity after this one is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        oae.endConnection()
        super.onDestroy()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
    }

    private fun loadData() {
        // getData returns null when the asset cannot be read, and Gson returns null for null
        // input, so fm is null in that case.
        Singleton.share.data = getData(this, "rub.json")
        Singleton.share.fm = Gson().fromJson<FrameModel>(Singleton.share.data, object : TypeToken<FrameModel>() {}.type)
        // The destination is chosen from eoa as it stands when the timer fires, not when billing
        // finishes.
        handler.postDelayed({
            oae.endConnection()
            if (eoa) {
                Intent(this, Roof::class.java).also { intent ->
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            } else {
                Intent(this, Groats::class.java).also { intent ->
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
        }, 3_000)
    }

    private fun getData(context: Context, fileName: String): String? {
        return try {
            // use closes the reader even if readText throws.
            context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}

/**
 * Below API 30, it lays content out behind the status bar using system UI flags; from API 30, it
 * sets a transparent status bar colour and adds window flags instead.
 */
fun Activity.transparentStatusBar(){
    if (Build.VERSION.SDK_INT < 30) {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    } else{
        window.statusBarColor = Color.TRANSPARENT
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}
