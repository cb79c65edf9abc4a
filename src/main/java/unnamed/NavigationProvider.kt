/*
 * Navigator registered under the name "navigation". Both factory methods return a new
 * DialogNavDestination bound to this provider.
 */
package unnamed

@NavigatorName("navigation")
public class NavigationProvider protected constructor() : BaseNavigator(null) {
    override fun createNavigator(): Destination {
        return DialogNavDestination(this)
    }

    override fun createNavigatorProvider(): DestinationGroup {
        return DialogNavDestination(this)
    }
}
