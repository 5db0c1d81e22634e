/*
 * Declares an activity with no code of its own; everything it does comes from AppCompatActivity.
 */
package m0d.army.mods.ui

import androidx.appcompat.app.AppCompatActivity

class Groats : AppCompatActivity()
