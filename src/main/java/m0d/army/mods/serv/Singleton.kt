/*
 * Keeps one shared instance, share, whose nullable data and fm fields stay null until something
 * sets them.
 */
package m0d.army.mods.serv

import m0d.army.mods.models.FrameModel

class Singleton {
    var data: String? = null
    var fm: FrameModel? = null

    companion object { val share = Singleton() }
}
