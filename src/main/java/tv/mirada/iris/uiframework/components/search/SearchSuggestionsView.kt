package tv.mirada.iris.uiframework.components.search

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.uiframework.utils.dpToPx

/**
 * See [SuggestionAdapter] for an explanation of the customizable parts of this view.
 *
 * You can customize the view by providing your own lambdas as the strategies for
 * what kind of views to show (and how).
 */
class SearchSuggestionsView(context: Context) : RecyclerView(context, null, 0) {

    /**
     * Set this to provide your own title view appearance.
     */
    var createTitleView: (Context) -> TextView = { context ->
        TextView(ContextThemeWrapper(context, R.style.PrimaryRegular22)).apply {
            // Centered text with the padding below is applied to the title built here; a
            // replacement lambda starts from a bare TextView and must set its own.
            gravity = Gravity.CENTER
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The 24dp top padding is converted to pixels with this view's resources, so the gap
            // scales with the screen density.
            setPadding(0, dpToPx(24, this@SearchSuggestionsView.resources), 0, 0)
        }
    }

    /**
     * Set this to provide your own (non title) entry view appearance.
     */
    var createEntryView: (Context) -> TextView = { context ->
        TextView(ContextThemeWrapper(context, R.style.SecondaryRegular17)).apply {
            gravity = Gravity.CENTER
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Entries get the same 24dp top padding as the title; only the text style differs
            // between the two.
            setPadding(0, dpToPx(24, this@SearchSuggestionsView.resources), 0, 0)
        }
    }

    /**
     * The layout animation only plays when the children are laid out, so the fall-down effect
     * shows on the first fill and whenever the layout is re-run.
     */
    init {
        layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)
        layoutManager = LinearLayoutManager(context)
        // The list itself does not take focus, so focus lands on the child views and not on the
        // container.
        isFocusable = false
    }
}
