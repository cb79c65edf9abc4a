/*
 * Plain category header whose zero default style attribute and resource leave its look to XML.
 */
package tv.mirada.iris.screens.settings.views

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceCategory

internal class IrisCategoryTreePreference(
    context: Context,
    attrs: AttributeSet?
) : PreferenceCategory(context, attrs, 0, 0)
