/*
 * Shared Room statement that deletes every License row; the lowercase table name still matches
 * because SQLite table names are case-insensitive.
 */
package tv.mirada.iris.android.player.offlineLicenses.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class LicenseDaoImplClosure4 extends SharedSQLiteStatement {
  @Override
  public final String createQuery() {
    return "DELETE FROM license";
  }

  protected LicenseDaoImplClosure4(RoomDatabase database) {
    super(database);
  }
}
