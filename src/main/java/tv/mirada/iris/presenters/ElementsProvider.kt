/*
 * Source of a counted set of elements that can be refreshed, positioned, observed through
 * onChanged listeners and asked for images of a given type.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.model.ImageType

interface ElementsProvider {

    interface Listener {
        fun onChanged()
    }

    fun size(): Int

    fun refresh()

    fun setPosition(position: Int?)

    fun addListener(l: Listener)

    fun removeListener(l: Listener)

    fun getImages(imageType: ImageType): ArrayList<Any>
}
