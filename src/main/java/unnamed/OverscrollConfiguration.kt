/*
 * Holds a fixed glow color and zero padding on all four sides for overscroll drawing. Equality and
 * hashing cover both fields.
 */
package unnamed

class OverscrollConfiguration {
    @JvmField
    val glowColor: Long = androidx.compose.ui.graphics.ColorKt.Color(4284900966L)

    @JvmField
    val drawPadding: DrawPadding = FixedDrawPadding(0.0f, 0.0f, 0.0f, 0.0f)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OverscrollConfiguration
        // Colors are compared through ColorValues.sameColor rather than by raw Long equality.
        if (!ColorValues.sameColor(glowColor, other.glowColor)) return false
        if (drawPadding != other.drawPadding) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is 31 times the color's hash plus the padding's hash.
        val result = glowColor.hashCode() * 31
        return drawPadding.hashCode() + result
    }

    override fun toString(): String {
        return "OverscrollConfiguration(glowColor=${ColorValues.colorString(glowColor)}, drawPadding=$drawPadding)"
    }
}
