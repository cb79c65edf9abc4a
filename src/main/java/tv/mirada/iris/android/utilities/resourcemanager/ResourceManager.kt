package tv.mirada.iris.android.utilities.resourcemanager

import tv.mirada.iris.android.player.PlayerResourceRequest

class ResourceManager : IResourceManager {
    private val allocators = mutableMapOf<IResourceRequest.Type, IResourceAllocator>()
    private val activeRequests = mutableMapOf<IResourceRequest.Type, MutableList<IResourceRequest>>()
    private val queuedRequests = mutableMapOf<IResourceRequest.Type, MutableList<IResourceRequest>>()
    /**
     * All public calls assert they run on this thread, so no locking is used.
     */
    private val ownerThread: Thread = Thread.currentThread()

    /** Registers the allocator of a type of resource, so requests of that type can be served. */
    fun addAllocator(type: IResourceRequest.Type, allocator: IResourceAllocator) {
        allocators[type] = allocator
        activeRequests.getOrPut(type) { mutableListOf() }
        queuedRequests.getOrPut(type) { mutableListOf() }
    }
    override fun release(res: PlayerResourceRequest) {
        assert(ownerThread == Thread.currentThread())
        when(res.status) {
            IResourceRequest.Status.QUEUED -> {
                // Maps are never filled here, so these lookups throw unless entries were added for
                // the type.
                assert(queuedRequests[res.type]!!.contains(res))
                assert(!activeRequests[res.type]!!.contains(res))
                // Cancels a waiting request without allocating it.
                closeRequest(res)
            }
            IResourceRequest.Status.ACQUIRED -> {
                assert(activeRequests[res.type]!!.contains(res))
                assert(!queuedRequests[res.type]!!.contains(res))
                // Queueing first drops it from the active list and detaches its resource before
                // the allocator frees it.
                queueRequest(res)
                allocators[res.type]!!.release(res)
                closeRequest(res)
                // The freed resource may now satisfy a queued request of the same type.
                checkForQueuedResources(res.type)
            }
            IResourceRequest.Status.CLOSED ->{
                // nothing to do for a request that is already closed
            }
        }
    }

    override fun acquire( res: PlayerResourceRequest) {
        assert(ownerThread == Thread.currentThread())
        // Asks for a resource; if none can be taken, the request ends up queued.
        tryAcquire(res)
    }

    private fun tryAcquire(request :IResourceRequest) {
        // attempt to allocate the resource if not already in use
        if (!allocators[request.type]!!.tryAllocate(request)) {
            // it was in use find out who has it
            val resources = mutableListOf<IResource?>().apply {
                // for every acquired request add the resource it holds
                activeRequests[request.type]!!.forEach { add(it.resource) }
            }.filterNotNull()

            // Each candidate is the highest-priority holder of a resource, giving that resource's
            // strength.
            val candidates = resources.distinct().filter { request.canUseResource(it) }.map {
                // A resource with no requests yields null, and the min selection below throws on
                // it.
                it.getRequests().maxByOrNull { it.priority }
            }

            // get the resource that has the lowest priority
            // if that resource is lower than us bump everything using it
            val resource: IResource? = candidates.minByOrNull { it!!.priority }?.takeIf { it.priority < request.priority }?.resource

            val bumped = resource?.let {
                // queue up all the requests using the resource and allocate all the resources
                it.getRequestList(request).toList().forEach { c ->
                    queueRequest(c)
                    allocators[c.type]!!.release(c)
                }
                true
            } ?: false

            if (bumped) {
                // the resource was freed for us
                allocators[request.type]!!.tryAllocate(request)
                // The result of the retry is not checked; activation assumes the bump freed a
                // resource.
                activate(request)
                checkForQueuedResources(request.type)
            } else {
                // we failed queue the request
                if (request.status != IResourceRequest.Status.QUEUED) {
                    queueRequest(request)
                }
            }
            return
        }

        // it was already available
        activate(request)
    }

    /**
     * Precondition: the request has been given a resource, or the !! below throws.
     */
    private fun activate( request: IResourceRequest) {
        // we had the resource free and was allocated
        activeRequests[request.type]!!.let {
            assert(!it.contains(request))
            it.add(request)
        }
        // either way we need to bind the request to the resource it was allocated
        request.resource!!.also {
            // The last request bound sets the flag, so a non-exclusive request clears an earlier
            // exclusive one.
            it.setActive(request.isExclusive)
            it.addRequest(request)
            queuedRequests[request.type]!!.remove(request)
            request.setStatus(IResourceRequest.Status.ACQUIRED)
        }
    }

    private fun checkForQueuedResources(type: IResourceRequest.Type) {
        // check for any other resources we might be able to get
        queuedRequests[type]!!.sortedByDescending { it.priority }.forEach {
            tryAcquire(it)
        }
    }

    /**
     * Precondition: the request is queued; afterwards it is in neither list.
     */
    private fun closeRequest(request: PlayerResourceRequest) {
        queuedRequests[request.type]!!.let {
            assert(it.contains(request))
            it.remove(request)
            request.setStatus(IResourceRequest.Status.CLOSED)
        }
    }

    private fun queueRequest(request: IResourceRequest) {
        // Only acquired or closed requests may enter the queue, preventing duplicates.
        assert(request.status == IResourceRequest.Status.ACQUIRED || request.status == IResourceRequest.Status.CLOSED)
        queuedRequests[request.type]!!.let {
            assert(!it.contains(request)) // should never be true
        }
        activeRequests[request.type]!!.remove(request)
        // if the resource was set release it
        request.resource?.also {
            it.removeRequest(request)
        }
        request.setStatus(IResourceRequest.Status.QUEUED)
        // add the request back to the resource queue
        queuedRequests[request.type]!!.add(request)
    }

}
