/*
 * Rebuilds the Profile table under a new definition. It creates `_new_Profile`, copies the
 * seventeen listed columns from the old table, drops the old table and renames the copy to
 * Profile. SQLite cannot change column types or constraints in place with ALTER TABLE, so the
 * table is replaced instead.
 */
package unnamed;

public final class ProfileTableMigration extends SchemaMigration {
   public final AppSupport migrationHelper;

   @Override
   public final void migrate(SqlDatabase database) {
      database.execSQL("CREATE TABLE IF NOT EXISTS `_new_Profile` (`id` TEXT NOT NULL, `avatar_id` TEXT, `image_link` TEXT, `audio_lang` TEXT, `name` TEXT, `last_modified` TEXT NOT NULL, `type` TEXT NOT NULL, `parental_rating` INTEGER, `is_parental_control_enabled` INTEGER NOT NULL, `subtitles_lang` TEXT, `is_purchase_pin_required` INTEGER NOT NULL, `is_pin_required` INTEGER NOT NULL, `pin_code` TEXT, `is_adult_content_enabled` INTEGER NOT NULL, `is_new_app_blocking_enabled` INTEGER NOT NULL, `blocked_apps` TEXT, `channel_preferences` TEXT, PRIMARY KEY(`id`))");
      // Columns are copied by name. An old row with NULL in id, last_modified, type or any of the
      // five NOT NULL flag columns makes this insert fail.
      database.execSQL("INSERT INTO `_new_Profile` (`id`,`avatar_id`,`image_link`,`audio_lang`,`name`,`last_modified`,`type`,`parental_rating`,`is_parental_control_enabled`,`subtitles_lang`,`is_purchase_pin_required`,`is_pin_required`,`pin_code`,`is_adult_content_enabled`,`is_new_app_blocking_enabled`,`blocked_apps`,`channel_preferences`) SELECT `id`,`avatar_id`,`image_link`,`audio_lang`,`name`,`last_modified`,`type`,`parental_rating`,`is_parental_control_enabled`,`subtitles_lang`,`is_purchase_pin_required`,`is_pin_required`,`pin_code`,`is_adult_content_enabled`,`is_new_app_blocking_enabled`,`blocked_apps`,`channel_preferences` FROM `Profile`");
      // The drop comes only after the copy, so the rows already exist in `_new_Profile` before the
      // original goes.
      database.execSQL("DROP TABLE `Profile`");
      // The rename restores the name Profile, now with the new definition.
      database.execSQL("ALTER TABLE `_new_Profile` RENAME TO `Profile`");
      this.migrationHelper.getClass();
   }

   public ProfileTableMigration() {
      super(1, 2);
      this.migrationHelper = new AppSupport();
   }
}
