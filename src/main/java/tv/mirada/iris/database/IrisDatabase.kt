package tv.mirada.iris.database

import unnamed.CoroutineContext3
import unnamed.ProfileSessionSource

abstract class IrisDatabase : CoroutineContext3() {

    abstract fun getDao(): ProfileSessionSource

    companion object {
        /**
         * Marking this volatile means an instance written on one thread is seen by readers on
         * other threads.
         */
        @Volatile
        @JvmField
        var instance: IrisDatabase? = null
    }
}
