/*
 * Holds one entry of FrameModel's list, with six string properties bound by name from JSON.
 */
package m0d.army.mods.models

data class LayerModel(
    val o4wt3: String,
    val o4w_y: String,
    val o4wd4: String,
    val o4wf2: String,
    val o4wi1: String,
    val o4w_belw: String,
)
