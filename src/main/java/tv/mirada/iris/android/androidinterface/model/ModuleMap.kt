/*
 * Holds modules keyed by string, a count per ApplicationStatus and a revision number, with value
 * equality over all three. The getters hand back the internal maps themselves, so a caller holding
 * getStatuses() sees later putStatus calls.
 */
package tv.mirada.iris.android.androidinterface.model

import java.util.EnumMap

import tv.mirada.iris.android.androidinterface.service.ApplicationStatus

class ModuleMap {
    internal val modules = HashMap<String, Module>()
    /**
     * EnumMap iterates in ApplicationStatus declaration order and rejects null keys.
     */
    internal val statuses = EnumMap<ApplicationStatus, Int>(ApplicationStatus::class.java)
    internal var revision: Int = 0

    fun getRevision(): Int {
        return this.revision
    }

    fun getModules(): Map<String, Module> {
        return modules
    }

    fun setRevision(revision: Int) {
        this.revision = revision
    }

    fun getStatuses(): Map<ApplicationStatus, Int> {
        return statuses
    }

    /**
     * Replaces any earlier count stored for the same status.
     */
    fun putStatus(status: ApplicationStatus, i: Int) {
        statuses[status] = i
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Requires an exact class match, so a subclass instance never equals a ModuleMap.
        if (o == null || javaClass != o.javaClass) return false

        val moduleMap = o as ModuleMap?

        if (modules != moduleMap!!.modules) return false
        if (revision != moduleMap.revision) return false
        return if (statuses != moduleMap.statuses) false else true
    }

    /**
     * Uses the same three fields as equals, so equal maps hash equally; raising revision by 1
     * raises the hash by 31. Changing the maps after storing this in a hashed collection changes
     * its hash.
     */
    override fun hashCode(): Int {
        var result = modules.hashCode()
        result = 31 * result + revision
        result = 31 * result + statuses.hashCode()
        return result
    }
}
