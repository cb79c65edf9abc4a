/*
 * Runs one Room query on the profile database and maps the cursor in one of two ways, chosen by
 * queryType. Type 0 turns every row into a ProfileEntity. Any other type returns the first row's
 * first column as a String. The cursor is closed and the statement is released when either branch
 * finishes, whether it returns normally or throws.
 */
package unnamed;

import tv.mirada.iris.database.profiles.entities.ProfileEntity;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ProfileQueryTask implements Callable {
    public final int queryType;
    public final ProfileDaoImpl database;
    public final RoomSqlStatement statement;

    public ProfileQueryTask(ProfileDaoImpl database, RoomSqlStatement statement, int queryType) {
        this.queryType = queryType;
        this.database = database;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // Only 0 selects the profile-list mapping; every other queryType value falls into the
        // single-string branch.
        switch (this.queryType) {
            case 0: {
                RoomSqlStatement statement = this.statement;
                Cursor cursor = CoroutineScopes.queryCursor(this.database.db, statement);
                try {
                    // Column indices are looked up once by name before the loop, so each row only
                    // reads cells by position.
                    int idColumnIndex = z64.F(cursor, "id");
                    int avatarIdColumnIndex = z64.F(cursor, "avatar_id");
                    int imageLinkColumnIndex = z64.F(cursor, "image_link");
                    int audioLangColumnIndex = z64.F(cursor, "audio_lang");
                    int nameColumnIndex = z64.F(cursor, "name");
                    int lastModifiedColumnIndex = z64.F(cursor, "last_modified");
                    int typeColumnIndex = z64.F(cursor, "type");
                    int parentalRatingColumnIndex = z64.F(cursor, "parental_rating");
                    int isParentalControlEnabledColumnIndex = z64.F(cursor, "is_parental_control_enabled");
                    int subtitlesLangColumnIndex = z64.F(cursor, "subtitles_lang");
                    int isPurchasePinRequiredColumnIndex = z64.F(cursor, "is_purchase_pin_required");
                    int isPinRequiredColumnIndex = z64.F(cursor, "is_pin_required");
                    int pinCodeColumnIndex = z64.F(cursor, "pin_code");
                    int isAdultContentEnabledColumnIndex = z64.F(cursor, "is_adult_content_enabled");
                    int isNewAppBlockingEnabledColumnIndex = z64.F(cursor, "is_new_app_blocking_enabled");
                    int blockedAppsColumnIndex = z64.F(cursor, "blocked_apps");
                    int channelPreferencesColumnIndex = z64.F(cursor, "channel_preferences");
                    int automaticColumnIndex = z64.F(cursor, "automatic");
                    // The list is pre-sized from the cursor's row count, so an empty result
                    // returns an empty list, not null.
                    ArrayList<ProfileEntity> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Text columns become null when the stored cell is SQL NULL, instead of
                        // being read as a string.
                        String string = cursor.isNull(idColumnIndex) ? null : cursor.getString(idColumnIndex);
                        String string2 = cursor.isNull(avatarIdColumnIndex) ? null : cursor.getString(avatarIdColumnIndex);
                        String string3 = cursor.isNull(imageLinkColumnIndex) ? null : cursor.getString(imageLinkColumnIndex);
                        String string4 = cursor.isNull(audioLangColumnIndex) ? null : cursor.getString(audioLangColumnIndex);
                        String string5 = cursor.isNull(nameColumnIndex) ? null : cursor.getString(nameColumnIndex);
                        String string6 = cursor.isNull(lastModifiedColumnIndex) ? null : cursor.getString(lastModifiedColumnIndex);
                        String string7 = cursor.isNull(typeColumnIndex) ? null : cursor.getString(typeColumnIndex);
                        // The parental rating is read as a boxed Integer so that an SQL NULL can
                        // stay null.
                        Integer valueOf = cursor.isNull(parentalRatingColumnIndex) ? null : Integer.valueOf(cursor.getInt(parentalRatingColumnIndex));
                        // Boolean flags are stored as integers: any nonzero value reads as true
                        // and 0 reads as false.
                        boolean isParentalControlEnabled = cursor.getInt(isParentalControlEnabledColumnIndex) != 0;
                        String string8 = cursor.isNull(subtitlesLangColumnIndex) ? null : cursor.getString(subtitlesLangColumnIndex);
                        boolean isPurchasePinRequired = cursor.getInt(isPurchasePinRequiredColumnIndex) != 0;
                        boolean isPinRequired = cursor.getInt(isPinRequiredColumnIndex) != 0;
                        String string9 = cursor.isNull(pinCodeColumnIndex) ? null : cursor.getString(pinCodeColumnIndex);
                        boolean isAdultContentEnabled = cursor.getInt(isAdultContentEnabledColumnIndex) != 0;
                        boolean isNewAppBlockingEnabled = cursor.getInt(isNewAppBlockingEnabledColumnIndex) != 0;
                        String string10 = cursor.isNull(blockedAppsColumnIndex) ? null : cursor.getString(blockedAppsColumnIndex);
                        String string11 = cursor.isNull(channelPreferencesColumnIndex) ? null : cursor.getString(channelPreferencesColumnIndex);
                        boolean isAutomatic = cursor.getInt(automaticColumnIndex) != 0;
                        arrayList.add(new ProfileEntity(string, string2, string3, string4, string5, string6, string7, valueOf, isParentalControlEnabled, string8, isPurchasePinRequired, isPinRequired, string9, isAdultContentEnabled, isNewAppBlockingEnabled, string10, string11, isAutomatic));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
            default: {
                RoomSqlStatement statement2 = this.statement;
                Cursor cursor2 = CoroutineScopes.queryCursor(this.database.db, statement2);
                try {
                    // Returns null when the query yields no rows or the first column of the first
                    // row is NULL; for example, an empty result fails moveToFirst and gives null.
                    String result = (cursor2.moveToFirst() && !cursor2.isNull(0)) ? cursor2.getString(0) : null;
                    return result;
                } finally {
                    cursor2.close();
                    statement2.release();
                }
            }
        }
    }
}
