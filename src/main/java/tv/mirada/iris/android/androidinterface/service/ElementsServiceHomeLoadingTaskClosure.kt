/*
 * Keeps the home page fresh as a self-rescheduling background task. Each run first checks, under
 * service.lock, that the service is started and enabled. It then decides whether the cached home
 * page has passed its refresh time, and if so calls refreshHome, which fetches the page and its
 * menu, saves both to files and sends a notification. The next run is scheduled after the delay
 * refreshHome returns, or after the time left until the cached page expires. The homeFetchStarted
 * and homeLoadCompleted flags live on the service and are only changed while service.lock is held.
 */
package tv.mirada.iris.android.androidinterface.service

import java.util.Date
import java.util.concurrent.TimeUnit
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.elements.ElementsError
import tv.mirada.iris.android.androidinterface.model.ElementsComponentData
import tv.mirada.iris.android.androidinterface.model.ElementsMenuComponent
import tv.mirada.iris.android.androidinterface.model.ElementsPage

class ElementsServiceHomeLoadingTaskClosure(val service: ElementsService) : BackgroundTask() {

    public override fun run() {
        // Holding this task's own monitor keeps two runs of the same task from overlapping.
        synchronized(this) {
            synchronized(service.lock) {
                if (!service.started || !service.enabled) {
                    return
                }
            }

            if (service.clock.isTimeValid() && !service.dataSource.isLoaded()) {
                val home = service.getCachedHomePage()
                // The delay is the home page's refresh time minus now. With no cached page it
                // starts at 0 and goes negative, which forces a fetch. For example, a refresh time
                // of now + 30000 gives 30000, logged as 30.00 s.
                var delay = if (home != null) service.refreshCalculator.refreshTimeFor(home).time else 0L
                delay -= service.clock.currentTimeMillis()
                var refreshed = false

                synchronized(service.lock) {
                    // When homeFetchStarted is set, a refresh happens even if the cached page is
                    // still fresh.
                    refreshed = service.homeFetchStarted || delay <= 0
                }

                if (refreshed) {
                    service.log("Home expired, fetching home")
                    delay = refreshHome()
                } else {
                    synchronized(service.lock) {
                        // The page is still fresh, so loading counts as done and the task waits
                        // until the page expires.
                        service.homeLoadCompleted = true
                    }
                }

                service.log("Update home in " + "%.2f".format(delay / 1000.0f) + " s")
                service.backgroundTasksService.scheduleOnce(this, delay.toInt(), TimeUnit.MILLISECONDS)
            } else {
                service.log("Incorrect hour or brick mode, checking update again in 1 s")
                // The clock is not valid yet or the data source reports it is loaded, so the task
                // is queued again through scheduleTask(1, this) instead of a timed refresh.
                service.backgroundTasksService.scheduleTask(1, this)
            }
        }
    }

    /**
     * Fetches the home page and its menu and stores them on the service. It returns the delay in
     * milliseconds until the next run: the page's refresh time on success, otherwise the server's
     * retryAfter or the next backoff delay.
     */
    fun refreshHome(): Long {
        service.waitForCondition(ElementsServiceFetchHomeClosure(service), 10000L)
        val segmentation = service.segmentationProvider.getSegmentForPage("home")
        var result = service.dataSource.fetchPage(null, segmentation, null, true)
        val newList = (if (result.isSuccess) result else null)?.data as ElementsPage?

        if (newList != null) {
            // Only the first menu component of the page is used. A page without one counts as a
            // failed update.
            val menu = newList.components.firstOrNull { component -> component is ElementsMenuComponent } as ElementsMenuComponent?
            var updateSuccessful = false

            if (menu != null) {
                // A menu without loadInfo throws here. Its data comes from the component cache
                // first and is only opened through the link when it is not cached.
                val menuInfo = menu.loadInfo!!
                val menuData = service.getComponentDataForLink(menuInfo)
                        ?: service.openLink(menu.loadInfo).data as ElementsComponentData?

                if (menuData != null) {
                    service.downloadMenuImages(menuData)
                    // Success depends on saving the menu to file. If saving fails, the new page is
                    // not stored either.
                    updateSuccessful = service.menuSerializer.save(menuData, "elements_menu.dat")
                    if (updateSuccessful) {
                        var acceptNewComponent = true
                        // The menu data is cached with the largest possible Date as its expiry.
                        service.componentDataCache.put(menuInfo, menuData, Date(9223372036854775807L))

                        val echaudMenu = service.menuComponent

                        // An existing menu is only replaced by a menu of the same kind
                        if (echaudMenu != null) {
                            val echaudMenuType = echaudMenu.type
                            val menuType = menu.type
                            acceptNewComponent = echaudMenuType != null && menuType != null && echaudMenuType.value == menuType.value
                        }

                        if (echaudMenu == null || acceptNewComponent) {
                            service.menuComponent = menu
                            service.menuComponentData = menuData
                        }
                    }
                }
            }
            if (!updateSuccessful) {
                service.log("Error fetching menu!!")
                // Replacing the result sends the code below down the error path, even though the
                // page itself was fetched.
                result = Result(ElementsError.GenericError, null)
            } else {
                service.homePage = newList
                service.homeKey = segmentation

                service.pageSerializer.save(newList, "elements_home.dat")

                service.sendNotification(ServiceNotification(service, 2))
            }
        } else {

            // The page fetch failed, so the menu already held is kept, and its images and file are
            // written again.
            val data = service.menuComponentData

            if (data != null) {

                service.downloadMenuImages(data)

                service.menuSerializer.save(data, "elements_menu.dat")
            }
        }

        val dta = result.data as ElementsPage?

        var outcome: Long

        // Both flags are reset on success and on failure alike.
        synchronized(service.lock) {
            service.homeFetchStarted = false
            service.homeLoadCompleted = true
        }

        if (result.isSuccess && dta != null) {
            service.log("Home refreshed successfully")
            service.backoffDelayCalculator.reset()
            outcome = service.refreshCalculator.refreshTimeFor(dta).time - service.clock.currentTimeMillis()
        } else {
            val errBit = result.error as ElementsError?
            val retryAfter: Number? = errBit?.retryAfter
            service.log("Error refreshing home, retryAfter=" + retryAfter)
            // retryAfter is taken as seconds, so 30 becomes 30000 ms. Without it the backoff
            // calculator gives the delay; that calculator is reset after each successful refresh.
            outcome = if (retryAfter != null) {
                TimeUnit.SECONDS.toMillis(retryAfter.toInt().toLong())
            } else {
                val calc = service.backoffDelayCalculator
                val nextDelay = calc.nextDelay()
                service.log("Backoff retry count = " + calc.getRetryCount())
                nextDelay
            }
        }

        return outcome
    }

}
