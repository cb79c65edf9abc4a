package id.cyvobex.network.utils

/**
 * Cluster types of the new homepage that get their own layout, by the type text the API sends.
 */
enum class HomepageType(val value: String) {
    Thematic("thematic")
}
