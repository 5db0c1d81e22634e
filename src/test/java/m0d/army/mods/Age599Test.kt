/*
 * Drives the Age599 splash under Robolectric and advances the main looper three seconds so its
 * delayed hand-off runs, then checks which activity it started. The stub BillingClient's shared
 * owned list decides between Groats and Roof, and it is emptied after every test.
 */
package m0d.army.mods

import android.content.Intent
import android.os.Looper
import android.view.animation.Transformation
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import java.time.Duration
import m0d.army.mods.serv.Singleton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Age599Test {
    private val splash by lazy { Robolectric.buildActivity(Age599::class.java).setup().get() }

    private fun opened(activity: Age599 = splash): Intent? {
        // Runs all main-looper work that falls due within three seconds. nextStartedActivity is
        // null when nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * owned lives in a companion object, so a purchase added in one test would otherwise carry
     * into the next.
     */
    @After
    fun ownNothing() = BillingClient.owned.clear()

    @Test
    fun splashOpensGroatsWhenNothingIsOwned() {
        assertEquals("m0d.army.mods.ui.Groats", opened()!!.component!!.className)
        assertEquals(listOf("One"), Singleton.share.fm!!.o4w_list.map { it.o4wt3 })
        assertEquals("100%", splash.findViewById<TextView>(R.id.textView)!!.text.toString())
    }

    @Test
    fun splashOpensRoofWhenTheSubscriptionIsOwned() {
        BillingClient.owned += Purchase("amazing_mod", Purchase.PurchaseState.PURCHASED)
        assertEquals("m0d.army.mods.ui.Roof", opened()!!.component!!.className)
    }

    @Test
    fun splashLeftBeforeTheDelayOpensNothing() =
        assertNull(opened(Robolectric.buildActivity(Age599::class.java).setup().destroy().get()))

    @Test
    fun barAnimationLabelsOnlyMultiplesOfFive() {
        val label = TextView(splash)
        val anim = BarAnimation(splash.findViewById(R.id.progressBar)!!, 0f, 100f, label)
        anim.duration = 100
        anim.startTime = 0
        // Half of the 100 ms duration gives 50. At 51 the progress is just above 50 and not a
        // multiple of five, so the label must still read 50%.
        anim.getTransformation(50, Transformation())
        anim.getTransformation(51, Transformation())
        assertEquals("50%", label.text.toString())
    }
}
