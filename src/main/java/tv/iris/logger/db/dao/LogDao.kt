/*
 * Declares the queries on log_entry: insert, select, count and delete, filtered by severity, by
 * module or by timestamp. A severity compared with = never matches a null argument, so null finds
 * and deletes nothing. An empty modules list also matches no row.
 */
package tv.iris.logger.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import tv.iris.logger.db.model.log_entry

/**
 * Access to the stored log lines. LogDao_Impl holds the statements.
 */
@Dao
interface LogDao {
  /**
   * Returns the new row ids, in the order the entries were given.
   */
  @Insert
  fun insertAll(vararg logs: log_entry): LongArray

  @Query("select * from log_entry where severity=?")
  fun selectBySeverity(severity: String?): ArrayList<log_entry>

  @Query("select * from log_entry where severity=? and module in (:modules)")
  fun selectBySeverityAndModules(severity: String?, modules: List<String>): ArrayList<log_entry>

  @Query("select * from log_entry where module in (:modules)")
  fun selectByModules(modules: List<String>): ArrayList<log_entry>

  @Query("select * from log_entry")
  fun selectAll(): ArrayList<log_entry>

  @Query("select count(*) from log_entry")
  fun count(): Int

  @Query("delete from log_entry where severity=?")
  fun deleteBySeverity(severity: String?)

  @Query("delete from log_entry where severity=? and module in (:modules)")
  fun deleteBySeverityAndModules(severity: String?, modules: List<String>)

  @Query("delete from log_entry where module in (:modules)")
  fun deleteByModules(modules: List<String>)

  @Query("delete from log_entry")
  fun deleteAll()

  @Query("delete from log_entry where timestamp < ?")
  fun deleteOlderThan(timestamp: Long)

  /**
   * Deletes every row whose timestamp is among the oldest count timestamps, so rows sharing a
   * timestamp with them are deleted too. For example, with count 2 and timestamps 5, 7, 7, all
   * three rows go.
   */
  @Query("delete from log_entry where timestamp in ( select timestamp from log_entry order by timestamp asc limit ?)")
  fun deleteOldest(count: Int)
}
