/*
 * Declared order S, M, L, XL sets ordinals, S being 0.
 */
package tv.mirada.iris.android.androidinterface.model

enum class ImageSize {
    S, M, L, XL
}
