/*
 * Room insertion adapter for License rows: createQuery supplies an INSERT OR REPLACE statement and
 * bind fills its three placeholders from one License, so inserting an existing id overwrites that
 * row.
 */
package tv.mirada.iris.android.player.offlineLicenses.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class LicenseDaoImplClosure extends EntityInsertionAdapter<License> {
  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `License` (`id`,`last_usage`,`key_set_id`) VALUES (?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement stmt, final License value) {
    // Placeholder indices start at 1 and follow the column order id, last_usage, key_set_id of the
    // query.
    stmt.bindString(1, value.getId());
    stmt.bindLong(2, value.getLastUsage());
    stmt.bindBlob(3, value.getKeySetId());
  }

  protected LicenseDaoImplClosure(RoomDatabase database) {
    super(database);
  }
}
