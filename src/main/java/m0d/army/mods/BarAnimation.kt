/*
 * Drives a ProgressBar and a percentage label instead of transforming a view. Each frame maps
 * interpolatedTime linearly from from to to.
 */
package m0d.army.mods

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar
import android.widget.TextView

class BarAnimation(
    private val progressBar: ProgressBar,
    private val from: Float,
    private val to: Float,
    private val label: TextView
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        val value = (from + (to - from) * interpolatedTime).toInt()
        progressBar.progress = value
        // With from 0 and to 100, time 0.37 gives 37 and leaves the label as it was, while 0.40
        // gives 40 and shows "40%".
        if (value % 5 == 0)
            label.text = "${progressBar.progress}%"
    }
}
