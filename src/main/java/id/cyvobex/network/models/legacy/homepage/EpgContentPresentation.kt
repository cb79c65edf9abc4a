/*
 * Pairs the current and next EPG entries; either may be null.
 */
package id.cyvobex.network.models.legacy.homepage

data class EpgContentPresentation(
    var current: EpgCurrent? ,
    var next: EpgCurrent?
)
