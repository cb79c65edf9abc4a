package tv.mirada.iris.presenters

/**
 * A function object whose invoke always throws NullPointerException instead of returning a value.
 */
private class LaunchContentPresenterLaunchContentClosure protected constructor() : () -> Any? {
    override fun invoke(): Any? {
        throw NullPointerException()
    }
}
