package unnamed

/**
 * The lifecycle an action numbered id of a presenter or view runs under: its result is delivered
 * only while the owner counts as resumed (see [LifecycleProvider]).
 */
class PresenterAction(owner: Any, @JvmField val id: Int) : LifecycleProvider by LifecycleProvider(owner, id)
