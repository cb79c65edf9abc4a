/*
 * A RelativeLayout built from a Context alone; the drawable, error text, error code and fullscreen
 * setters have empty bodies and change nothing, and the nested Builder has no members.
 */
package tv.mirada.iris.uiframework.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.RelativeLayout

class GenericBackgroundView(
    context: Context
) : RelativeLayout(context) {


    private fun setDrawable(drawable: Drawable) {

    }

    private fun setErrorString(error: String) {

    }

    private fun setErrorCode(errorCode: String) {

    }


    fun setFullscreen(fullscreen: Boolean) {

    }

    class Builder
}
