package tv.mirada.iris.uiframework.view

import android.util.Size

interface InspireGridAdapterInterface {

     /**
      * Callers use this to ask the adapter to reload its items.
      */
     fun refresh()

    /**
     * Get the size for the element associated to the [position].
     *
     * @param availableSize the size in which the element will be displayed
     * @param position the position of the element in this adapter
     * @return the size of the element
     */
     fun getItemSize(position: Int, availableSize: Size): Size


    /**
     *  Get the spacing info for the element associated to the [position].
     *
     *  @param position the position of the element in the grid
     *  @param itemSize the size of the element.
     *  @return the spacing info of the element
     */
     fun getSpacing(position: Int, itemSize: Size): Spacing?
}
