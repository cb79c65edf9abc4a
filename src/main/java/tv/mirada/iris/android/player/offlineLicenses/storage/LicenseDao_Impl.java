package tv.mirada.iris.android.player.offlineLicenses.storage;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class LicenseDao_Impl implements LicenseDao {
  @Override
  public final Object insert(final License license, final Continuation p1) {
    // The insert work runs as a Callable through the coroutine helper and resumes through the
    // given continuation.
    CoroutinesRoom.b(null, new Callable() {
      @Override
      public final Object call() {
        throw null;
      }
    }, p1);
    // This method never returns normally: throw null raises a NullPointerException.
    throw null;
  }

  @Override
  public final Object delete(final License[] license, final Continuation p1) {
    CoroutinesRoom.b(null, new Callable() {
      @Override
      public final Object call() {
        throw null;
      }
    }, p1);
    throw null;
  }

  @Override
  public final Object getLatest(final Continuation p0) {
    // Ascending last_usage puts the least recently used license first. LIMIT 1 returns at most one
    // row, and an empty table returns none.
    final String _sql = "SELECT * FROM license ORDER BY last_usage ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(0, _sql);
    // Each query gets its own CancellationSignal, so cancelling one call does not affect another.
    CoroutinesRoom.a(null, new CancellationSignal(), new Callable() {
      @Override
      public final Object call() {
        DBUtil.b(null, _statement);
        throw null;
      }
    }, p0);
    throw null;
  }

  @Override
  public final Object isEmpty(final Continuation p0) {
    // COUNT(id) skips null ids and returns 0 for an empty table.
    final String _sql = "SELECT COUNT(id) FROM license";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(0, _sql);
    CoroutinesRoom.a(null, new CancellationSignal(), new Callable() {
      @Override
      public final Object call() {
        DBUtil.b(null, _statement);
        throw null;
      }
    }, p0);
    throw null;
  }
}
