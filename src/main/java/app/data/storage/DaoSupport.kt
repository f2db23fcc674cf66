/*
 * Helpers the DAO classes use to run raw SQL on a RoomDatabase. readRows maps each result row
 * through a callback, and write executes one statement with positional arguments. The Cursor and
 * Boolean extensions convert between SQLite columns and Kotlin values, with booleans stored as 0
 * and 1 and NULL read as null.
 */
package app.data.storage

import android.database.Cursor
import androidx.room.RoomDatabase

/**
 * What the cache database's DAOs share: reading rows and writing with bound parameters.
 */
internal fun <T> RoomDatabase.readRows(sql: String, args: Array<Any?>, read: (Cursor) -> T): List<T> =
    query(sql, args).use { cursor ->
        buildList { while (cursor.moveToNext()) add(read(cursor)) }
    }

internal fun RoomDatabase.write(sql: String, vararg args: Any?) =
    openHelper.writableDatabase.execSQL(sql, args)

internal fun RoomDatabase.writeAll(block: () -> Unit) = runInTransaction(block)

internal fun Cursor.text(column: String): String? =
    getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

internal fun Cursor.int(column: String): Int? =
    getColumnIndexOrThrow(column).let { if (isNull(it)) null else getInt(it) }

internal fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(column))

internal fun Cursor.real(column: String): Double = getDouble(getColumnIndexOrThrow(column))

internal fun Cursor.flag(column: String): Boolean? = int(column)?.let { it != 0 }

internal fun Boolean.bit() = if (this) 1 else 0

/**
 * Builds the ? markers for an IN clause or VALUES list, so 3 gives ?,?,? and 0 gives an empty
 * string.
 */
internal fun placeholders(count: Int) = List(count) { "?" }.joinToString(",")
