/*
 * Runs a prepared profile query against the DAO's database and converts the cursor into a result,
 * choosing the conversion by queryKind. Kind 0 maps every row into a ProfileEntity and returns
 * them in an ArrayList. Every other kind returns the first row's first column as a String, or
 * null. Both paths close the cursor and release the statement in a finally block, so cleanup
 * happens whether call returns or throws.
 */
package unnamed;

import tv.mirada.iris.database.profiles.entities.ProfileEntity;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Implements the raw Callable, so call returns Object: a list of ProfileEntity for kind 0 and a
 * possibly null String otherwise. Callers must cast to match the kind they built.
 */
public final class ProfileQueryCallable implements Callable {
    // 0: load all profile rows; otherwise: read a single string column from the first row
    public final int queryKind;
    public final ProfileDaoImpl dao;
    public final RoomSqlStatement statement;

    public ProfileQueryCallable(ProfileDaoImpl profileDaoImpl, RoomSqlStatement roomSqlStatement, int i) {
        this.queryKind = i;
        this.dao = profileDaoImpl;
        this.statement = roomSqlStatement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        String result;
        Integer valueOf2;
        int i = this.queryKind;
        RoomSqlStatement roomSqlStatement = this.statement;
        ProfileDaoImpl profileDaoImpl = this.dao;
        switch (i) {
            case 0:
                Cursor query = CoroutineScopes.query(profileDaoImpl.database, roomSqlStatement);
                try {
                    // Indexes are looked up by column name once, before the loop, so each row is
                    // then read by position. The order of these lookups therefore need not follow
                    // the order of columns in the SELECT.
                    int columnIndex = CursorColumns.getColumnIndex(query, "id");
                    int columnIndex2 = CursorColumns.getColumnIndex(query, "avatar_id");
                    int columnIndex3 = CursorColumns.getColumnIndex(query, "image_link");
                    int columnIndex4 = CursorColumns.getColumnIndex(query, "audio_lang");
                    int columnIndex5 = CursorColumns.getColumnIndex(query, "name");
                    int columnIndex6 = CursorColumns.getColumnIndex(query, "last_modified");
                    int columnIndex7 = CursorColumns.getColumnIndex(query, "type");
                    int columnIndex8 = CursorColumns.getColumnIndex(query, "parental_rating");
                    int columnIndex9 = CursorColumns.getColumnIndex(query, "is_parental_control_enabled");
                    int columnIndex10 = CursorColumns.getColumnIndex(query, "subtitles_lang");
                    int columnIndex11 = CursorColumns.getColumnIndex(query, "is_purchase_pin_required");
                    int columnIndex12 = CursorColumns.getColumnIndex(query, "is_pin_required");
                    int columnIndex13 = CursorColumns.getColumnIndex(query, "pin_code");
                    int columnIndex14 = CursorColumns.getColumnIndex(query, "is_adult_content_enabled");
                    int columnIndex15 = CursorColumns.getColumnIndex(query, "is_new_app_blocking_enabled");
                    int columnIndex16 = CursorColumns.getColumnIndex(query, "blocked_apps");
                    int columnIndex17 = CursorColumns.getColumnIndex(query, "channel_preferences");
                    int columnIndex18 = CursorColumns.getColumnIndex(query, "automatic");
                    // The list is pre-sized to the cursor's row count, so it holds exactly one
                    // entity per row.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                        String string2 = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                        String string3 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                        String string4 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                        String string5 = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                        String string6 = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                        String string7 = query.isNull(columnIndex7) ? null : query.getString(columnIndex7);
                        // parental_rating is kept as a nullable Integer rather than an int, so a
                        // SQL NULL stays distinct from a stored rating of 0.
                        if (query.isNull(columnIndex8)) {
                            valueOf2 = null;
                        } else {
                            valueOf2 = Integer.valueOf(query.getInt(columnIndex8));
                        }
                        // Arguments are passed by position, so they must follow the ProfileEntity
                        // constructor's parameter order. Swapping two String or boolean columns
                        // would still compile. Flag columns are read as integers and any non-zero
                        // value becomes true, so 1 or 2 gives true and 0 gives false.
                        arrayList.add(new ProfileEntity(string, string2, string3, string4, string5, string6, string7, valueOf2, query.getInt(columnIndex9) != 0, query.isNull(columnIndex10) ? null : query.getString(columnIndex10), query.getInt(columnIndex11) != 0, query.getInt(columnIndex12) != 0, query.isNull(columnIndex13) ? null : query.getString(columnIndex13), query.getInt(columnIndex14) != 0, query.getInt(columnIndex15) != 0, query.isNull(columnIndex16) ? null : query.getString(columnIndex16), query.isNull(columnIndex17) ? null : query.getString(columnIndex17), query.getInt(columnIndex18) != 0));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed before the statement is released. Both steps run after
                    // the list is returned and also when mapping a row throws.
                    query.close();
                    roomSqlStatement.release();
                }
            default:
                Cursor query2 = CoroutineScopes.query(profileDaoImpl.database, roomSqlStatement);
                try {
                    // An empty result makes moveToFirst return false, which yields null. Only the
                    // first row is read and any later rows are ignored.
                    if (query2.moveToFirst()) {
                        // Index 0 is the first selected column. A NULL value also yields null, so
                        // a caller cannot tell a NULL value apart from no matching row.
                        if (query2.isNull(0)) {
                            result = null;
                        } else {
                            result = query2.getString(0);
                        }
                    } else {
                        result = null;
                    }
                    return result;
                } finally {
                    query2.close();
                    roomSqlStatement.release();
                }
        }
    }
}
