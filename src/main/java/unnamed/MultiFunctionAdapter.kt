/*
 * Sends one four-argument call to one of four bodies picked by arity, casting each argument to the
 * type that body expects. Bodies 0 and 1 either call Y on the composer or run the wrapped content.
 * Body 2 resolves a typeface and chains any non-qk9 result onto the j field. Any other arity
 * passes the query to the wrapped object before building a cursor.
 */
package unnamed

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface

/**
 * A four-argument function whose body is selected by [arity]: two composable content
 * wrappers that skip when the composer allows it, typeface resolution that tracks
 * non-immutable results, and an SQLite cursor factory that binds the query first.
 */
class MultiFunctionAdapter(
    val function: Any,
    val arity: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (arity) {
            0 -> {
                val scope = p1 as or4
                val composer = p3 as z71
                var changed = p4 as Int
                // When bits 0xe are all clear, one bit is added from composer.g(scope): starting
                // from 0, this gives 4 if g returns true and 2 otherwise.
                if ((changed and 0xe) == 0) {
                    changed = changed or if ((composer as q81).g(scope)) 4 else 2
                }
                // Y is called only when the masked bits equal exactly 130 and D returns true;
                // otherwise only the 0xe bits are passed on.
                if ((changed and 0x28b) == 130 && (composer as q81).D()) {
                    (composer as q81).Y()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (function as Function3<or4, z71, Int, Unit>)(
                        scope,
                        composer,
                        changed and 0xe,
                    )
                }
                Unit
            }

            1 -> {
                val composer = p3 as z71
                if (((p4 as Int) and 0xb) == 2 && (composer as q81).D()) {
                    (composer as q81).Y()
                } else {
                    w06.f((function as zx3).f, null, composer, 0, 2)
                }
                Unit
            }

            2 -> {
                val fontWeight = p2 as s83
                val intrinsics = function as oi
                val result = (intrinsics.e as u73).b(
                    p1 as t73?,
                    fontWeight,
                    (p3 as o83).a,
                    (p4 as p83).a,
                )
                if (result !is qk9) {
                    // Keep track of results that may still change
                    val holder = ce(result, intrinsics.j)
                    intrinsics.j = holder
                    holder.e as Typeface
                } else {
                    result.value as Typeface
                }
            }

            else -> {
                val driver = p2 as SQLiteCursorDriver
                val editTable = p3 as String?
                val query = p4 as SQLiteQuery?
                (function as yw8).b(ca7(query!!))
                SQLiteCursor(driver, editTable, query)
            }
        }
    }
}
