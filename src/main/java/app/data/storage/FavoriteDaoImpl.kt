/*
 * Reads and writes favorites rows with raw SQL through the shared helpers. Queries are wrapped in
 * Single or Maybe so that they run only when subscribed, and saveAll groups the single-row inserts
 * into one transaction.
 */
package app.data.storage

import androidx.room.RoomDatabase
import app.mapping.Favorite
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/**
 * The favorites table, written out as Room would generate it.
 */
class FavoriteDaoImpl(private val db: RoomDatabase) : RecordDao {

    override fun findAllIds(): Single<List<String>> = Single.fromCallable {
        db.readRows("SELECT id FROM favorites", emptyArray()) { it.text("id")!! }
    }

    /**
     * The id argument is matched against the type column, so this returns the ids of every
     * favorite of that type.
     */
    override fun findIdsFor(id: String): Single<List<String>> = Single.fromCallable {
        db.readRows("SELECT id FROM favorites WHERE type = ?", arrayOf(id)) { it.text("id")!! }
    }

    override fun findAllFor(id: String): Single<List<Favorite>> = Single.fromCallable {
        db.readRows("SELECT * FROM favorites WHERE type = ?", arrayOf(id), ::read)
    }

    override fun findById(id: String): Maybe<Favorite> = Maybe.fromCallable {
        // firstOrNull gives null when no row matches, and Maybe.fromCallable then completes empty
        // instead of emitting.
        db.readRows("SELECT * FROM favorites WHERE id = ?", arrayOf(id), ::read).firstOrNull()
    }

    override fun save(record: Favorite) {
        db.write("INSERT OR REPLACE INTO favorites (id, name, type) VALUES (?, ?, ?)", record.id, record.name, record.type)
    }

    /**
     * runInTransaction rolls back all the inserts if any one of them throws.
     */
    override fun saveAll(records: List<Favorite>) = db.writeAll { records.forEach(::save) }

    override fun deleteById(id: String) {
        db.write("DELETE FROM favorites WHERE id = ?", id)
    }

    private fun read(row: android.database.Cursor) = Favorite(row.text("id")!!, row.text("name")!!, row.text("type")!!)

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
