package tv.mirada.iris.update.domain

class MiradaPackageInfo {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MiradaPackageInfo) return false
        // Every instance equals every other instance, since no fields are compared.
        return true
    }

    // Returns the same hash for every instance, consistent with equals.
    override fun hashCode(): Int {
        // All instances are equal, so they must share one hash value.
        return 0
    }

    override fun toString(): String {
        return "MiradaPackageInfo(packageName=null, versionNumber=0, apkUrl=null, requestPeriodInSeconds=0, attributes=null, credentials=null, pendingAction=null, file=null, type=null, vendor=null, deviceId=null)"
    }

    companion object
}
