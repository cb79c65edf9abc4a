package tv.mirada.iris.android.player.offlineLicenses.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

class LicenseDaoImplClosure extends EntityInsertionAdapter<License> {
  @Override
  public final String b() {
    // A row with an existing id is replaced rather than rejected. Placeholders follow the order
    // id, last_usage, key_set_id.
    return "INSERT OR REPLACE INTO `License` (`id`,`last_usage`,`key_set_id`) VALUES (?,?,?)";
  }

  @Override
  public final void d(final SupportSQLiteStatement stmt, final License value) {
    // Bind indexes are 1-based and follow the column order in the insert statement.
    stmt.w1(1);
    throw null;
  }

  protected LicenseDaoImplClosure() {
    super(null);
  }
}
