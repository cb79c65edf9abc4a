/*
 * Declares a guide view interface that has no members to implement.
 */
package tv.mirada.iris.screens.tvepg

interface EPGView {

}
