package tv.mirada.iris.database

import android.content.Context
import androidx.room.Room

/**
 * This adds nothing to IrisDatabase and stays abstract, so it cannot be created directly.
 */
abstract class FakeIrisDatabase : IrisDatabase(){

    companion object {
        @Volatile
        private var fakeInstance: FakeIrisDatabase? = null

        /** The one fake profiles database of the process, built by Room on first use. */
        @JvmStatic
        fun getInstance(context: Context): FakeIrisDatabase =
            fakeInstance ?: synchronized(this) {
                fakeInstance ?: Room.databaseBuilder(context.applicationContext, FakeIrisDatabase::class.java, "fake_iris_profiles.db")
                    .build()
                    .also { fakeInstance = it }
            }
    }
}
