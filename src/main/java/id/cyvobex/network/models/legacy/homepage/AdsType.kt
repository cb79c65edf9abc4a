/*
 * Lists the two kinds of ad an AdsItem can name.
 */
package id.cyvobex.network.models.legacy.homepage

enum class AdsType {
    DFP,
    ADMOB
}
