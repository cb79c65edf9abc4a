/*
 * Bundles several three-argument behaviours into one class, chosen by the integer kind and shared
 * through fixed companion instances. invoke casts its untyped arguments per kind: 0 does nothing,
 * 1 may skip to the end of a composer group, 2 to 6 add window insets to a view's padding through
 * applyInsetsPadding, and any higher kind sets a view's layout height. A caller must pass
 * arguments of the types the chosen kind casts to, or invoke throws a ClassCastException.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class InsetsLambda(@JvmField val kind: Int) : (Any?, Any?, Any?) -> Unit {
    /**
     * Adds each side of the chosen insets to the matching side of initialPadding, not to the
     * view's current padding, so repeated calls do not pile up: an initial top of 16 with a status
     * bar top of 24 gives 40, and calling again with the same insets still gives 40.
     */
    fun applyInsetsPadding(view: View, windowInsets: WindowInsetsCompat, initialPadding: ViewContext) {
        when (kind) {
            2 -> {
                // mask 2: navigation bars
                val navigationBarInsets = windowInsets.getInsets(2)
                view.setPadding(
                    initialPadding.left + navigationBarInsets.left,
                    initialPadding.top + navigationBarInsets.top,
                    initialPadding.right + navigationBarInsets.right,
                    initialPadding.bottom + navigationBarInsets.bottom,
                )
            }

            3 -> {
                // mask 1: status bars
                val statusBarInsets = windowInsets.getInsets(1)
                view.setPadding(
                    initialPadding.left + statusBarInsets.left,
                    initialPadding.top + statusBarInsets.top,
                    initialPadding.right + statusBarInsets.right,
                    initialPadding.bottom + statusBarInsets.bottom,
                )
            }

            4 -> {
                // mask 7: system bars
                val systemBarInsets = windowInsets.getInsets(7)
                view.setPadding(
                    initialPadding.left + systemBarInsets.left,
                    initialPadding.top + systemBarInsets.top,
                    initialPadding.right + systemBarInsets.right,
                    initialPadding.bottom + systemBarInsets.bottom,
                )
            }

            5 -> {
                // Kind 5 uses the same system bar mask as kind 4, so the two behave identically.
                val systemBarInsets = windowInsets.getInsets(7)
                view.setPadding(
                    initialPadding.left + systemBarInsets.left,
                    initialPadding.top + systemBarInsets.top,
                    initialPadding.right + systemBarInsets.right,
                    initialPadding.bottom + systemBarInsets.bottom,
                )
            }

            else -> {
                // Through invoke, only kind 6 reaches this branch, again with the system bar mask.
                val systemBarInsets = windowInsets.getInsets(7)
                view.setPadding(
                    initialPadding.left + systemBarInsets.left,
                    initialPadding.top + systemBarInsets.top,
                    initialPadding.right + systemBarInsets.right,
                    initialPadding.bottom + systemBarInsets.bottom,
                )
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> Unit
            1 -> {
                val changed = (p3 as Number).toInt()
                // Skips only when bit 4 is the only one of the bits in 0x51 that is set: changed
                // 16 gives 16 and may skip, while 17 or 80 does not.
                if ((changed and 0x51) == 16) {
                    val composer = p2 as GroupComposer
                    if (composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    }
                }
            }
            2 -> applyInsetsPadding(p1 as View, p2 as WindowInsetsCompat, p3 as ViewContext)
            3 -> applyInsetsPadding(p1 as View, p2 as WindowInsetsCompat, p3 as ViewContext)
            4 -> applyInsetsPadding(p1 as View, p2 as WindowInsetsCompat, p3 as ViewContext)
            5 -> applyInsetsPadding(p1 as View, p2 as WindowInsetsCompat, p3 as ViewContext)
            6 -> applyInsetsPadding(p1 as View, p2 as WindowInsetsCompat, p3 as ViewContext)
            else -> {
                val view = p1 as View
                val height = (p2 as Number).toInt()
                // Writes the height into the existing params and assigns them back so the view
                // picks up the change; a view without layout params throws at the cast.
                val layoutParams = view.layoutParams as ViewGroup.LayoutParams
                layoutParams.height = height
                view.layoutParams = layoutParams
            }
        }
    }

    companion object {
        @JvmField
        val noOpLambda = InsetsLambda(0)

        @JvmField
        val topAppBarLambda = InsetsLambda(1)

        @JvmField
        val navigationBarsPaddingApplier = InsetsLambda(2)

        @JvmField
        val statusBarsPaddingApplier = InsetsLambda(3)

        @JvmField
        val systemBarsPaddingApplier = InsetsLambda(4)

        @JvmField
        val systemBarsPaddingApplierAlt = InsetsLambda(5)

        @JvmField
        val systemBarsPaddingApplierB = InsetsLambda(6)

        @JvmField
        val heightApplier = InsetsLambda(7)
    }
}
