/*
 * Argument keys under which the option list fragment reads its options and its selection.
 */
package tv.mirada.iris.screens.filters

internal const val ARG_OPTIONS = "ARG_OPTIONS"
internal const val ARG_SELECTED_OPTION = "ARG_SELECTED_OPTION"
