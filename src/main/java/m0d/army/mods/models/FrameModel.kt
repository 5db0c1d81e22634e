/*
 * Gson target for the root JSON object; its property names must match the JSON keys.
 */
package m0d.army.mods.models

data class FrameModel(
    val o4w_hns: String,
    val o4w_list: ArrayList<LayerModel>,
    val o4w_dza: String,
)
