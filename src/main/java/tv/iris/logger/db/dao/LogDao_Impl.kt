package tv.iris.logger.db.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import androidx.sqlite.db.SupportSQLiteStatement
import tv.iris.logger.db.model.log_entry
import unnamed.ComposeNodeHelper

/**
 * Every read and write first calls __db.b(), and every write runs between __db.c() and __db.g(),
 * with __db.r() only on success, so a failure leaves no partial change.
 */
class LogDao_Impl(__db: RoomDatabase) : LogDao {
  @JvmField
  val __db: RoomDatabase

  @JvmField
  val __insertionAdapterOflog_entry: EntityInsertionAdapter<log_entry>

  @JvmField
  val __preparedStmtOfDeleteBySeverity: SharedSQLiteStatement

  @JvmField
  val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  @JvmField
  val __preparedStmtOfDeleteOlder: SharedSQLiteStatement

  @JvmField
  val __preparedStmtOfDeleteOldest: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOflog_entry = object : EntityInsertionAdapter<log_entry>(__db) {
      public override fun b(): String {
        return "INSERT OR ABORT INTO `log_entry` (`id`,`timestamp`,`threadId`,`severity`,`module`,`content`) VALUES (nullif(?, 0),?,?,?,?,?)"
      }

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
      public override fun b(): String {
        return "delete from log_entry where severity=?"
      }
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun b(): String {
        return "delete from log_entry"
      }
    }
    this.__preparedStmtOfDeleteOlder = object : SharedSQLiteStatement(__db) {
      public override fun b(): String {
        return "delete from log_entry where timestamp < ?"
      }
    }
    this.__preparedStmtOfDeleteOldest = object : SharedSQLiteStatement(__db) {
      public override fun b(): String {
        // Deletes by timestamp, not id, so rows sharing a timestamp with the last of the oldest
        // count rows are all removed; with count 2 and timestamps 5, 7, 7, all three go.
        return "delete from log_entry where timestamp in ( select timestamp from log_entry order by timestamp asc limit ?)"
      }
    }
  }

  /**
   * Returns the new row ids in input order; any failure rolls back the whole batch.
   */
  override fun insertAll(vararg logs: log_entry): LongArray {
    __db.b()
    __db.c()
    try {
      val __result: LongArray = __insertionAdapterOflog_entry.insertAndReturnIdsArray(logs)
      __db.r()
      return __result
    } finally {
      __db.g()
    }
  }

  /**
   * Binding null compares severity=NULL, which SQL never matches, so null yields an empty list
   * rather than rows with no severity.
   */
  override fun selectBySeverity(severity: String?): ArrayList<log_entry> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.c(1,
        "select * from log_entry where severity=?")
    var _argIndex: Int = 1
    if (severity == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, severity)
    }
    __db.b()
    val _cursor: Cursor = DBUtil.b(__db, _statement)
    try {
      val _cursorIndexOfId: Int = CursorUtil.a(_cursor, "id")
      val _cursorIndexOfTimestamp: Int = CursorUtil.a(_cursor, "timestamp")
      val _cursorIndexOfThreadId: Int = CursorUtil.a(_cursor, "threadId")
      val _cursorIndexOfSeverity: Int = CursorUtil.a(_cursor, "severity")
      val _cursorIndexOfModule: Int = CursorUtil.a(_cursor, "module")
      val _cursorIndexOfContent: Int = CursorUtil.a(_cursor, "content")
      // Capacity comes from the cursor count, so the list is sized once for the full result.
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
      // Releases the pooled query object only after the cursor is closed; every read method keeps
      // this order.
      _statement.e()
    }
  }

  /**
   * The IN list is built per call with one placeholder per module, so the SQL text changes with
   * list size.
   */
  override fun selectBySeverityAndModules(severity: String?, modules: List<String>): ArrayList<log_entry>
      {
    val _stringBuilder: StringBuilder = ComposeNodeHelper.newStringBuilder("select * from log_entry where severity=? and module in (")
    val _inputSize: Int = modules.size
    StringUtil.a(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // One argument for severity plus one per module; for 3 modules this is 4 arguments bound at
    // indices 1 to 4.
    val _argCount: Int = 1 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.c(_argCount, _sql)
    var _argIndex: Int = 1
    if (severity == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, severity)
    }
    // Module arguments start at index 2 because index 1 holds severity.
    _argIndex = 2
    for (_item: String? in modules) {
      if (_item == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    __db.b()
    val _cursor: Cursor = DBUtil.b(__db, _statement)
    try {
      val _cursorIndexOfId: Int = CursorUtil.a(_cursor, "id")
      val _cursorIndexOfTimestamp: Int = CursorUtil.a(_cursor, "timestamp")
      val _cursorIndexOfThreadId: Int = CursorUtil.a(_cursor, "threadId")
      val _cursorIndexOfSeverity: Int = CursorUtil.a(_cursor, "severity")
      val _cursorIndexOfModule: Int = CursorUtil.a(_cursor, "module")
      val _cursorIndexOfContent: Int = CursorUtil.a(_cursor, "content")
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
      _statement.e()
    }
  }

  /**
   * An empty module list produces "in ()", which SQLite accepts and matches nothing.
   */
  override fun selectByModules(modules: List<String>): ArrayList<log_entry> {
    val _stringBuilder: StringBuilder = ComposeNodeHelper.newStringBuilder("select * from log_entry where module in (")
    val _inputSize: Int = modules.size
    StringUtil.a(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // No severity argument here, so module binding starts at index 1.
    val _argCount: Int = 0 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.c(_argCount, _sql)
    var _argIndex: Int = 1
    for (_item: String? in modules) {
      if (_item == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    __db.b()
    val _cursor: Cursor = DBUtil.b(__db, _statement)
    try {
      val _cursorIndexOfId: Int = CursorUtil.a(_cursor, "id")
      val _cursorIndexOfTimestamp: Int = CursorUtil.a(_cursor, "timestamp")
      val _cursorIndexOfThreadId: Int = CursorUtil.a(_cursor, "threadId")
      val _cursorIndexOfSeverity: Int = CursorUtil.a(_cursor, "severity")
      val _cursorIndexOfModule: Int = CursorUtil.a(_cursor, "module")
      val _cursorIndexOfContent: Int = CursorUtil.a(_cursor, "content")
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
      _statement.e()
    }
  }

  override fun selectAll(): ArrayList<log_entry> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.c(0,
        "select * from log_entry")
    __db.b()
    val _cursor: Cursor = DBUtil.b(__db, _statement)
    try {
      val _cursorIndexOfId: Int = CursorUtil.a(_cursor, "id")
      val _cursorIndexOfTimestamp: Int = CursorUtil.a(_cursor, "timestamp")
      val _cursorIndexOfThreadId: Int = CursorUtil.a(_cursor, "threadId")
      val _cursorIndexOfSeverity: Int = CursorUtil.a(_cursor, "severity")
      val _cursorIndexOfModule: Int = CursorUtil.a(_cursor, "module")
      val _cursorIndexOfContent: Int = CursorUtil.a(_cursor, "content")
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
      _statement.e()
    }
  }

  override fun count(): Int {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.c(0,
        "select count(*) from log_entry")
    __db.b()
    val _cursor: Cursor = DBUtil.b(__db, _statement)
    try {
      val _result: Int
      // count(*) always yields one row; the 0 fallback only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0)
      } else {
        _result = 0
      }
      return _result
    } finally {
      _cursor.close()
      _statement.e()
    }
  }

  /**
   * Uses the shared prepared statement, which must be released in finally so later calls can reuse
   * it.
   */
  override fun deleteBySeverity(severity: String?) {
    __db.b()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteBySeverity.a()
    var _argIndex: Int = 1
    if (severity == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, severity)
    }
    __db.c()
    try {
      _stmt.O()
      __db.r()
    } finally {
      __db.g()
      __preparedStmtOfDeleteBySeverity.release(_stmt)
    }
  }

  /**
   * Compiles a fresh statement each call because the placeholder count depends on the module list,
   * so there is nothing shared to release.
   */
  override fun deleteBySeverityAndModules(severity: String?, modules: List<String>) {
    __db.b()
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("delete from log_entry where severity=? and module in (")
    val _inputSize: Int = modules.size
    StringUtil.a(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Compiled before the transaction opens; binding errors therefore surface before any write
    // begins.
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
    var _argIndex: Int = 1
    if (severity == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, severity)
    }
    _argIndex = 2
    for (_item: String? in modules) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    __db.c()
    try {
      _stmt.O()
      __db.r()
    } finally {
      __db.g()
    }
  }

  override fun deleteByModules(modules: List<String>) {
    __db.b()
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("delete from log_entry where module in (")
    val _inputSize: Int = modules.size
    StringUtil.a(_inputSize, _stringBuilder)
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
    __db.c()
    try {
      _stmt.O()
      __db.r()
    } finally {
      __db.g()
    }
  }

  public override fun deleteAll() {
    __db.b()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.a()
    __db.c()
    try {
      _stmt.O()
      __db.r()
    } finally {
      __db.g()
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  }

  /**
   * Strictly older: rows whose timestamp equals the argument are kept.
   */
  override fun deleteOlderThan(timestamp: Long) {
    __db.b()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteOlder.a()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, timestamp)
    __db.c()
    try {
      _stmt.O()
      __db.r()
    } finally {
      __db.g()
      __preparedStmtOfDeleteOlder.release(_stmt)
    }
  }

  /**
   * A count of 0 deletes nothing; a negative count is passed to LIMIT, where SQLite treats it as
   * no limit and clears the table.
   */
  override fun deleteOldest(count: Int) {
    __db.b()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteOldest.a()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, count.toLong())
    __db.c()
    try {
      _stmt.O()
      __db.r()
    } finally {
      __db.g()
      __preparedStmtOfDeleteOldest.release(_stmt)
    }
  }
}
