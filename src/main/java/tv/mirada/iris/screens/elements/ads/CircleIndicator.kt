/*
 * Horizontal row for indicator dots that fixes dot size and spacing in pixels, converted from dp
 * once at construction.
 */
package tv.mirada.iris.screens.elements.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import tv.mirada.iris.uiframework.utils.dpToPx

class CircleIndicator(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    val dotSize = 7f.dpToPx(resources)
    val dotSpacing = 9f.dpToPx(resources)
    var selectedIndex = 0
        private set

}
