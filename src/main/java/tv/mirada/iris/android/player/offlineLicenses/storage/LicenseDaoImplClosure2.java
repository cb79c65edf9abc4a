/*
 * Room deletion adapter that removes a License by primary key: only the id is bound into the
 * single placeholder, so the other fields of the passed License do not affect which row is
 * deleted.
 */
package tv.mirada.iris.android.player.offlineLicenses.storage;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class LicenseDaoImplClosure2 extends EntityDeletionOrUpdateAdapter<License> {
  @Override
  public final String createQuery() {
    return "DELETE FROM `License` WHERE `id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement stmt, final License value) {
    stmt.bindString(1, value.getId());
  }

  protected LicenseDaoImplClosure2(RoomDatabase database) {
    super(database);
  }
}
