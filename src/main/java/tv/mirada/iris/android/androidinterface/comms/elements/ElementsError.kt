/*
 * Lists the error outcomes as a sealed type, so a when over ElementsError can cover every case
 * without an else. Only InternalServerError carries data, its status code and an optional
 * retryAfter. Every other case is a singleton whose retryAfter is always null.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

sealed interface ElementsError {
  val retryAfter: Int?

  object BadRequest : ElementsError {
    override val retryAfter: Int? get() = null
  }

  object Unauthorized : ElementsError {
    override val retryAfter: Int? get() = null
  }

  object NotFound : ElementsError {
    override val retryAfter: Int? get() = null
  }

  /**
   * Its equals is the generated one over both properties, which matches the hash below.
   */
  data class InternalServerError(override val retryAfter: Int?, val code: Int) : ElementsError {
    // code comes first in hashing and printing
    override fun hashCode(): Int = 31 * code.hashCode() + (retryAfter?.hashCode() ?: 0)

    override fun toString(): String = "InternalServerError(code=$code, retryAfter=$retryAfter)"
  }

  object GenericError : ElementsError {
    override val retryAfter: Int? get() = null
  }

  object ForBidden : ElementsError {
    override val retryAfter: Int? get() = null
  }

  companion object
}
