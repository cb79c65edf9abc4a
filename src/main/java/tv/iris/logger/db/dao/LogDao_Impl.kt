/*
 * Implements LogDao for the log_entry table, whose columns are id, timestamp, threadId, severity,
 * module and content. The constructor builds one insertion adapter and four shared delete
 * statements, which later calls acquire and release. Queries whose IN list follows the size of the
 * caller's list build their SQL text on each call instead. Every read maps each cursor row into a
 * new log_entry, returns the entries in an ArrayList, and closes its cursor and releases its
 * pooled query in finally.
 */
package tv.iris.logger.db.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import tv.iris.logger.db.model.log_entry

/**
 * Every read and write first calls __db.assertNotMainThread(), and every write runs between __db.beginTransaction() and __db.endTransaction(),
 * with __db.setTransactionSuccessful() only on success, so a failure leaves no partial change.
 */
class LogDao_Impl(__db: RoomDatabase) : LogDao {
  /**
   * Every query, compiled statement and transaction in this class runs against this database.
   */
  @JvmField
  val __db: RoomDatabase

  /**
   * Builds and binds the INSERT for log_entry; insertAll is the only method here that uses it.
   */
  @JvmField
  val __insertionAdapterOflog_entry: EntityInsertionAdapter<log_entry>

  /**
   * Compiled delete by severity, which deleteBySeverity acquires and must release so later calls
   * can reuse it.
   */
  @JvmField
  val __preparedStmtOfDeleteBySeverity: SharedSQLiteStatement

  /**
   * Fixed delete with no parameters, used by deleteAll.
   */
  @JvmField
  val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  /**
   * Delete with one timestamp cutoff parameter, used by deleteOlderThan.
   */
  @JvmField
  val __preparedStmtOfDeleteOlder: SharedSQLiteStatement

  /**
   * Delete bounded by a row count, used by deleteOldest.
   */
  @JvmField
  val __preparedStmtOfDeleteOldest: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOflog_entry = object : EntityInsertionAdapter<log_entry>(__db) {
      public override fun createQuery(): String {
        // nullif(?, 0) stores NULL in place of an id of 0, so an entry whose id was never set does
        // not insert a literal 0 key. OR ABORT makes a constraint conflict throw from the insert.
        return "INSERT OR ABORT INTO `log_entry` (`id`,`timestamp`,`threadId`,`severity`,`module`,`content`) VALUES (nullif(?, 0),?,?,?,?,?)"
      }

      // Indexes 1 to 6 follow the column order in the INSERT text above, so reordering one without
      // the other puts values into the wrong columns. Each nullable string is bound as SQL NULL
      // when it is absent.
      public override fun bind(statement: SupportSQLiteStatement, value: log_entry) {
        statement.bindLong(1, value.id)
        statement.bindLong(2, value.timestamp)
        val threadId = value.threadId
        if (threadId == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, threadId)
        }
        val severity = value.severity
        if (severity == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, severity)
        }
        val module = value.module
        if (module == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, module)
        }
        val content = value.content
        if (content == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, content)
        }
      }
    }
    this.__preparedStmtOfDeleteBySeverity = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        return "delete from log_entry where severity=?"
      }
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        return "delete from log_entry"
      }
    }
    this.__preparedStmtOfDeleteOlder = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        return "delete from log_entry where timestamp < ?"
      }
    }
    this.__preparedStmtOfDeleteOldest = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        return "delete from log_entry where timestamp in ( select timestamp from log_entry order by timestamp asc limit ?)"
      }
    }
  }

  override fun insertAll(vararg logs: log_entry): LongArray {
    __db.assertNotMainThread()
    __db.beginTransaction()
    try {
      // Returns one row id per entry, in the same order as logs. A conflict throws before
      // setTransactionSuccessful is reached, so the whole batch is dropped rather than only the
      // failing entry.
      val __result: LongArray = __insertionAdapterOflog_entry.insertAndReturnIdsArray(logs)
      __db.setTransactionSuccessful()
      return __result
    } finally {
      __db.endTransaction()
    }
  }

  override fun selectBySeverity(severity: String?): ArrayList<log_entry> {
    // Takes a pooled query sized for one argument. It goes back to the pool in finally, after the
    // cursor is closed.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("select * from log_entry where severity=?", 1)
    var _argIndex: Int = 1
    // A null severity binds SQL NULL, and severity=NULL is never true in SQL. So this returns no
    // rows, even for entries stored with a null severity.
    if (severity == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, severity)
    }
    __db.assertNotMainThread()
    // Reads run without an explicit transaction, unlike the writes below.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws here
      // instead of the loop reading the wrong data.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
      val _cursorIndexOfThreadId: Int = getColumnIndexOrThrow(_cursor, "threadId")
      val _cursorIndexOfSeverity: Int = getColumnIndexOrThrow(_cursor, "severity")
      val _cursorIndexOfModule: Int = getColumnIndexOrThrow(_cursor, "module")
      val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
      // Sized to the row count, so the list does not need to grow while it fills.
      val _result: ArrayList<log_entry> = ArrayList<log_entry>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: log_entry
        _item = log_entry()
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        _item.id = _tmpId
        val _tmpTimestamp: Long
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
        _item.timestamp = _tmpTimestamp
        // Each nullable text column is tested with isNull first, so a SQL NULL stays null in the
        // entry.
        val _tmpThreadId: String?
        if (_cursor.isNull(_cursorIndexOfThreadId)) {
          _tmpThreadId = null
        } else {
          _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId)
        }
        _item.threadId = _tmpThreadId
        val _tmpSeverity: String?
        if (_cursor.isNull(_cursorIndexOfSeverity)) {
          _tmpSeverity = null
        } else {
          _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity)
        }
        _item.severity = _tmpSeverity
        val _tmpModule: String?
        if (_cursor.isNull(_cursorIndexOfModule)) {
          _tmpModule = null
        } else {
          _tmpModule = _cursor.getString(_cursorIndexOfModule)
        }
        _item.module = _tmpModule
        val _tmpContent: String?
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent)
        }
        _item.content = _tmpContent
        _result.add(_item)
      }
      return _result
    } finally {
      // Both steps run even when mapping a row throws, and the cursor is closed before its query
      // is released.
      _cursor.close()
      _statement.release()
    }
  }

  override fun selectBySeverityAndModules(severity: String?, modules: List<String>): ArrayList<log_entry>
      {
    // The SQL text depends on the list size. For example, modules [a, b] gives "select * from
    // log_entry where severity=? and module in (?,?)".
    val _stringBuilder: StringBuilder = newStringBuilder().append("select * from log_entry where severity=? and module in (")
    val _inputSize: Int = modules.size
    // An empty list produces "in ()", which SQLite accepts and which matches no row.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // One slot for severity plus one per module, so two modules give three arguments.
    val _argCount: Int = 1 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    if (severity == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, severity)
    }
    // Module values start at index 2 because index 1 holds severity. With [a, b], a goes to 2 and
    // b goes to 3.
    _argIndex = 2
    for (_item: String? in modules) {
      if (_item == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    __db.assertNotMainThread()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
      val _cursorIndexOfThreadId: Int = getColumnIndexOrThrow(_cursor, "threadId")
      val _cursorIndexOfSeverity: Int = getColumnIndexOrThrow(_cursor, "severity")
      val _cursorIndexOfModule: Int = getColumnIndexOrThrow(_cursor, "module")
      val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
      val _result: ArrayList<log_entry> = ArrayList<log_entry>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item_1: log_entry
        _item_1 = log_entry()
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        _item_1.id = _tmpId
        val _tmpTimestamp: Long
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
        _item_1.timestamp = _tmpTimestamp
        val _tmpThreadId: String?
        if (_cursor.isNull(_cursorIndexOfThreadId)) {
          _tmpThreadId = null
        } else {
          _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId)
        }
        _item_1.threadId = _tmpThreadId
        val _tmpSeverity: String?
        if (_cursor.isNull(_cursorIndexOfSeverity)) {
          _tmpSeverity = null
        } else {
          _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity)
        }
        _item_1.severity = _tmpSeverity
        val _tmpModule: String?
        if (_cursor.isNull(_cursorIndexOfModule)) {
          _tmpModule = null
        } else {
          _tmpModule = _cursor.getString(_cursorIndexOfModule)
        }
        _item_1.module = _tmpModule
        val _tmpContent: String?
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent)
        }
        _item_1.content = _tmpContent
        _result.add(_item_1)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Uses the same row mapping as selectBySeverityAndModules but filters on module alone, so the
   * module arguments start at index 1.
   */
  override fun selectByModules(modules: List<String>): ArrayList<log_entry> {
    val _stringBuilder: StringBuilder = newStringBuilder().append("select * from log_entry where module in (")
    val _inputSize: Int = modules.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // No fixed argument comes before the list, so the argument count is just the list size.
    val _argCount: Int = 0 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String? in modules) {
      if (_item == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    __db.assertNotMainThread()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
      val _cursorIndexOfThreadId: Int = getColumnIndexOrThrow(_cursor, "threadId")
      val _cursorIndexOfSeverity: Int = getColumnIndexOrThrow(_cursor, "severity")
      val _cursorIndexOfModule: Int = getColumnIndexOrThrow(_cursor, "module")
      val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
      val _result: ArrayList<log_entry> = ArrayList<log_entry>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item_1: log_entry
        _item_1 = log_entry()
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        _item_1.id = _tmpId
        val _tmpTimestamp: Long
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
        _item_1.timestamp = _tmpTimestamp
        val _tmpThreadId: String?
        if (_cursor.isNull(_cursorIndexOfThreadId)) {
          _tmpThreadId = null
        } else {
          _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId)
        }
        _item_1.threadId = _tmpThreadId
        val _tmpSeverity: String?
        if (_cursor.isNull(_cursorIndexOfSeverity)) {
          _tmpSeverity = null
        } else {
          _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity)
        }
        _item_1.severity = _tmpSeverity
        val _tmpModule: String?
        if (_cursor.isNull(_cursorIndexOfModule)) {
          _tmpModule = null
        } else {
          _tmpModule = _cursor.getString(_cursorIndexOfModule)
        }
        _item_1.module = _tmpModule
        val _tmpContent: String?
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent)
        }
        _item_1.content = _tmpContent
        _result.add(_item_1)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Loads the whole table into one list, so memory use grows with the number of rows.
   */
  override fun selectAll(): ArrayList<log_entry> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("select * from log_entry", 0)
    __db.assertNotMainThread()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
      val _cursorIndexOfThreadId: Int = getColumnIndexOrThrow(_cursor, "threadId")
      val _cursorIndexOfSeverity: Int = getColumnIndexOrThrow(_cursor, "severity")
      val _cursorIndexOfModule: Int = getColumnIndexOrThrow(_cursor, "module")
      val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
      val _result: ArrayList<log_entry> = ArrayList<log_entry>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: log_entry
        _item = log_entry()
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        _item.id = _tmpId
        val _tmpTimestamp: Long
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
        _item.timestamp = _tmpTimestamp
        val _tmpThreadId: String?
        if (_cursor.isNull(_cursorIndexOfThreadId)) {
          _tmpThreadId = null
        } else {
          _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId)
        }
        _item.threadId = _tmpThreadId
        val _tmpSeverity: String?
        if (_cursor.isNull(_cursorIndexOfSeverity)) {
          _tmpSeverity = null
        } else {
          _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity)
        }
        _item.severity = _tmpSeverity
        val _tmpModule: String?
        if (_cursor.isNull(_cursorIndexOfModule)) {
          _tmpModule = null
        } else {
          _tmpModule = _cursor.getString(_cursorIndexOfModule)
        }
        _item.module = _tmpModule
        val _tmpContent: String?
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent)
        }
        _item.content = _tmpContent
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns the number of rows in log_entry, read from the first column of the single result row.
   */
  override fun count(): Int {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("select count(*) from log_entry", 0)
    __db.assertNotMainThread()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Int
      // count(*) yields one row, so the 0 branch applies only if the cursor comes back with no
      // rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0)
      } else {
        _result = 0
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Like selectBySeverity, a null severity binds SQL NULL and deletes no rows.
   */
  override fun deleteBySeverity(severity: String?) {
    __db.assertNotMainThread()
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is freed whether the delete succeeds or throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteBySeverity.acquire()
    var _argIndex: Int = 1
    if (severity == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, severity)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfDeleteBySeverity.release(_stmt)
    }
  }

  /**
   * Compiles a new statement on each call because the SQL text changes with the size of modules,
   * so it cannot use a shared statement like the fixed deletes do.
   */
  override fun deleteBySeverityAndModules(severity: String?, modules: List<String>) {
    __db.assertNotMainThread()
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("delete from log_entry where severity=? and module in (")
    val _inputSize: Int = modules.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
    var _argIndex: Int = 1
    if (severity == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, severity)
    }
    // Module values start at index 2, after severity at index 1, matching the placeholders built
    // above.
    _argIndex = 2
    for (_item: String? in modules) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Removes every entry whose module is in the list, whatever its severity. Module arguments bind
   * from index 1, and an empty list matches no row.
   */
  override fun deleteByModules(modules: List<String>) {
    __db.assertNotMainThread()
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("delete from log_entry where module in (")
    val _inputSize: Int = modules.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
    var _argIndex: Int = 1
    for (_item: String? in modules) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Removes every row through the shared parameterless statement and releases that statement in
   * finally.
   */
  public override fun deleteAll() {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  }

  /**
   * Removes entries whose timestamp is strictly below the cutoff, so an entry equal to it stays.
   * With a cutoff of 1000, an entry at 999 is deleted and one at 1000 is kept.
   */
  override fun deleteOlderThan(timestamp: Long) {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteOlder.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, timestamp)
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfDeleteOlder.release(_stmt)
    }
  }

  /**
   * The subquery takes the timestamps of the count oldest rows, and the outer delete removes every
   * row carrying any of those timestamps. Rows tied on timestamp therefore all go: with timestamps
   * 5, 5 and 7 and a count of 1, both rows at 5 are deleted. A count of 0 deletes nothing, and
   * SQLite treats a negative LIMIT as no limit, which removes every row.
   */
  override fun deleteOldest(count: Int) {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteOldest.acquire()
    var _argIndex: Int = 1
    // LIMIT takes the count widened to a long, and the value is bound rather than written into the
    // SQL text.
    _stmt.bindLong(_argIndex, count.toLong())
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfDeleteOldest.release(_stmt)
    }
  }
}
