/*
 * Builds the splash, runs three seconds of main-looper work, then prints its textView text and the
 * class of the activity it started. Without assertions, it fails only if the view, the started
 * intent or its component is missing.
 */
package m0d.army.mods

import android.os.Looper
import android.widget.TextView
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's start under Robolectric, its host here; not a test. */
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun start() {
        val splash = Robolectric.buildActivity(Age599::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        println("Splash: " + splash.findViewById<TextView>(R.id.textView)!!.text)
        println("Opened: " + shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
