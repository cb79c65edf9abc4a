package tv.mirada.iris.android.netflixtoken.domain

// Both reported fields are always null, so every instance equals every other.
public class ErrorAPI ()
{
    /**
     * Any two instances are equal, matching the constant hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ErrorAPI
    }

    override fun hashCode(): Int = 0

    override fun toString(): String = "ErrorAPI(httpStatusCode=null, errorDescription=null)"
}
