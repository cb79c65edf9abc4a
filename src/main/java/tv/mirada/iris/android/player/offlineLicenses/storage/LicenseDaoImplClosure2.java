package tv.mirada.iris.android.player.offlineLicenses.storage;

import androidx.room.EntityDeletionOrUpdateAdapter;

class LicenseDaoImplClosure2 extends EntityDeletionOrUpdateAdapter<License> {
  @Override
  public final String b() {
    // Rows are matched only by id. The other columns play no part in the delete.
    return "DELETE FROM `License` WHERE `id` = ?";
  }

  protected LicenseDaoImplClosure2() {
    super(null);
  }
}
