package unnamed

/**
 * The lifecycle a presenter's request numbered id is delivered under: the result reaches the
 * presenter only while its owner counts as resumed (see [LifecycleProvider]).
 */
class PresenterTask(owner: Any, @JvmField val id: Int) : LifecycleProvider by LifecycleProvider(owner, id)
