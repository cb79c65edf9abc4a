/*
 * Caches a calculation's result in snapshot state records and reruns the calculation only when the
 * cached record is no longer valid for the reading snapshot. getValue and currentRecord both
 * resolve the readable record from firstRecord and hand it to recalculate. recalculate either
 * returns that record or reruns the calculation while DependencyRecorder collects the states it
 * reads into a fresh map. Registered derived-state observers get start and done around every
 * replay or rerun, and new results are written under Snapshots.lock.
 */
package unnamed

import kotlin.jvm.JvmField

class DerivedStateImpl(
    policy: EquivalencePolicy?,
    @JvmField val calculation: Lambda0
) : StateObject, StateHolder {

    @JvmField
    val policy: SnapshotMutationPolicy? = policy

    /**
     * A valid current is returned unchanged. With forceDependencyReads, its stored dependencies
     * are first passed to the snapshot's read observer, so a reader of a cached value still sees
     * the underlying states. An invalid record leads to a full rerun and a record with new
     * dependencies, snapshot id and stamp.
     */
    fun recalculate(
        current: DerivedStateRecord,
        snapshot: Snapshot,
        forceDependencyReads: Boolean,
        calculation: Lambda0
    ): DerivedStateRecord {
        var record = current
        if (record.isValid(this@DerivedStateImpl, snapshot)) {
            if (forceDependencyReads) {
                // Observers are started here and told done in the finally block, so done reaches
                // them even when a read observer throws.
                val scope = RuntimeUtils.derivedStateObservers()
                val count = scope.size
                if (count > 0) {
                    val content = scope.content
                    var index = 0
                    do {
                        (content[index] as DerivedStateObserver).start(this@DerivedStateImpl)
                    } while (++index < count)
                }
                try {
                    // Report the cached dependencies again, each at the depth it was read at
                    val dependencies = record.dependencies
                    // counter falls back to 0 when the nesting local yields null. A dependency
                    // stored with 1 while counter is 2 is passed on as 3, and counter itself is
                    // handed back once every read is reported.
                    val counter = (CalculationNesting.local.t() as Int?) ?: 0
                    if (dependencies != null) {
                        val size = dependencies.size()
                        for (i in 0 until size) {
                            val state = dependencies.keys[i] as StateObject
                            val readAt = (dependencies.values[i] as Number).toInt()
                            CalculationNesting.local.D(readAt + counter)
                            snapshot.readObserver?.invoke(state)
                        }
                    }
                    CalculationNesting.local.D(counter)
                } finally {
                    val doneCount = scope.size
                    if (doneCount > 0) {
                        val content = scope.content
                        var index = 0
                        do {
                            (content[index] as DerivedStateObserver).done(this@DerivedStateImpl)
                        } while (++index < doneCount)
                    }
                }
            }
            return record
        }
        // depth falls back to 0 when the nesting local yields null. The recorder is built with
        // depth, and depth + 1 is handed to the local for the span of the calculation.
        val depth = (CalculationNesting.local.t() as Int?) ?: 0
        val newDependencies = IdentityArrayMap()
        val scope = RuntimeUtils.derivedStateObservers()
        val count = scope.size
        if (count > 0) {
            val content = scope.content
            var index = 0
            do {
                (content[index] as DerivedStateObserver).start(this@DerivedStateImpl)
            } while (++index < count)
        }
        val result = try {
            val local = CalculationNesting.local
            local.D(depth + 1)
            val value = io.sentry.hints.i.f(calculation, DependencyRecorder(this@DerivedStateImpl, newDependencies, depth))
            local.D(depth)
            value
        } finally {
            val doneCount = scope.size
            if (doneCount > 0) {
                val content = scope.content
                var index = 0
                do {
                    (content[index] as DerivedStateObserver).done(this@DerivedStateImpl)
                } while (++index < doneCount)
            }
        }
        synchronized(Snapshots.lock) {
            val currentSnapshot = Snapshots.currentSnapshot()
            val previous = record.result
            val policy = this.policy
            // An equivalent result keeps the existing record; otherwise a new record takes the result
            if (previous !== DerivedStateRecord.unset && policy != null && policy.equivalent(result, previous)) {
                record.dependencies = newDependencies
                record.hash = record.computeHash(this@DerivedStateImpl, currentSnapshot)
                record.snapshotId = snapshot.id
                record.snapshotStamp = snapshot.stamp
            } else {
                record = Snapshots.newRecord(firstRecord, this@DerivedStateImpl, currentSnapshot) as DerivedStateRecord
                record.dependencies = newDependencies
                record.hash = record.computeHash(this@DerivedStateImpl, currentSnapshot)
                record.snapshotId = snapshot.id
                record.snapshotStamp = snapshot.stamp
                record.result = result
            }
        }
        // Only a calculation at depth 0 flushes the current snapshot; nested ones at higher depths
        // skip it.
        if (depth == 0) {
            Snapshots.currentSnapshot().flush()
        }
        return record
    }

    @JvmField
    var firstRecord: DerivedStateRecord = DerivedStateRecord()

    override val firstStateRecord: StateRecord get() = firstRecord

    override fun getValue(): Any? {
        // The read of this object is reported first, and recalculate is then asked to replay its
        // dependencies, so the observer sees both.
        Snapshots.currentSnapshot().readObserver?.invoke(this@DerivedStateImpl)
        return recalculate(Snapshots.readRecord(firstRecord) as DerivedStateRecord, Snapshots.currentSnapshot(), true, calculation).result
    }

    /**
     * The new head must be a DerivedStateRecord, or the cast throws.
     */
    override fun prependStateRecord(value: StateRecord) {
        firstRecord = value as DerivedStateRecord
    }

    /**
     * Never computes anything: an invalid cached record prints as <Not calculated>.
     */
    override fun toString(): String {
        Snapshots.readRecord(firstRecord)
        val current = Snapshots.readRecord(firstRecord) as DerivedStateRecord
        return "DerivedState(value=${if (current.isValid(this, Snapshots.currentSnapshot())) current.result.toString() else "<Not calculated>"})@${hashCode()}"
    }

    /**
     * Recalculates like getValue, but without replaying dependency reads and without reporting a
     * read of this object.
     */
    val currentRecord: DerivedStateRecord
        get() = recalculate(Snapshots.readRecord(firstRecord) as DerivedStateRecord, Snapshots.currentSnapshot(), false, calculation)
}
