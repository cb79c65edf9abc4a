package tv.mirada.iris.android.player.offlineLicenses.storage;

import androidx.room.EntityDeletionOrUpdateAdapter;

class LicenseDaoImplClosure3 extends EntityDeletionOrUpdateAdapter<License> {
  @Override
  public final String b() {
    // The fourth placeholder is the id of the row being matched. OR ABORT stops the statement on a
    // constraint conflict.
    return "UPDATE OR ABORT `License` SET `id` = ?,`last_usage` = ?,`key_set_id` = ? WHERE `id` = ?";
  }

  protected LicenseDaoImplClosure3() {
    super(null);
  }
}
