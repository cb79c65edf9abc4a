/*
 * Suspending wrapper that calls reset on the DensityProxy.
 */
package unnamed

suspend fun DensityProxy.resetDensity() {
    reset()
}
