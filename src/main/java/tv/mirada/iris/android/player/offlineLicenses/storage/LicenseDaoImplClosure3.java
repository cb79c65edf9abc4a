/*
 * Room update adapter that rewrites all three columns of the License row that matches the entity's
 * id; UPDATE OR ABORT cancels the statement on a constraint violation.
 */
package tv.mirada.iris.android.player.offlineLicenses.storage;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class LicenseDaoImplClosure3 extends EntityDeletionOrUpdateAdapter<License> {
  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `License` SET `id` = ?,`last_usage` = ?,`key_set_id` = ? WHERE `id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement stmt, final License value) {
    stmt.bindString(1, value.getId());
    stmt.bindLong(2, value.getLastUsage());
    stmt.bindBlob(3, value.getKeySetId());
    // The fourth placeholder is the WHERE key, and it takes the same id as the first, so the row
    // keeps its id.
    stmt.bindString(4, value.getId());
  }

  protected LicenseDaoImplClosure3(RoomDatabase database) {
    super(database);
  }
}
