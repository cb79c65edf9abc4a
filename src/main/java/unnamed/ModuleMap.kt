/*
 * Holds integer levels per ProcessState, an untyped entries map and a revision counter, compared
 * by value.
 */
package unnamed

import java.util.EnumMap

class ModuleMap {
            val levels: EnumMap<ProcessState, Int> =
                EnumMap(ProcessState::class.java)

            val entries: HashMap<Any, Any> = HashMap()

            var revision = 0

            /**
             * Overwrites any level already stored for the state.
             */
            fun setLevel(state: ProcessState, level: Int) {
                levels[state] = level
            }

            /**
             * Equality needs the same runtime class, so a subclass instance never equals a plain
             * ModuleMap; entries, revision and levels must all match, the same fields hashCode
             * combines.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false
                other as ModuleMap
                if (entries != other.entries) return false
                if (revision != other.revision) return false
                if (levels != other.levels) return false
                return true
            }

            override fun hashCode(): Int {
                var result = entries.hashCode()
                result = 31 * result + revision
                result = 31 * result + levels.hashCode()
                return result
            }
        }
