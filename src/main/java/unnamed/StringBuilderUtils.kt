package unnamed

import android.content.Context

/** Small string-building helpers: joining parts and appending labels from resources. */
object StringBuilderUtils {

    /** Appends the string resource to the builder and gives the whole text. */
    @JvmStatic
    fun appendString(context: Context, resId: Int, builder: StringBuilder): String =
        builder.append(context.getString(resId)).toString()

    @JvmStatic
    fun builder(start: String?): StringBuilder = StringBuilder().append(start)

    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second

    @JvmStatic
    fun concat(prefix: String?, value: Any?, suffix: String?): String = prefix + value + suffix

    /** Appends the value and the suffix to the builder and gives the whole text. */
    @JvmStatic
    fun append(builder: StringBuilder, value: Any?, suffix: String?): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun finish(builder: StringBuilder, value: Any?, suffix: String?): String = append(builder, value, suffix)
}
