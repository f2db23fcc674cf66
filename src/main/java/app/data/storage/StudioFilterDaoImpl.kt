/*
 * Loads, upserts and deletes studio filter rows through the shared raw SQL helpers, storing
 * isFavorite as 0 or 1 and reading it back as a Boolean.
 */
package app.data.storage

import android.database.Cursor
import androidx.room.RoomDatabase
import app.mapping.StudioFilterEntity
import io.reactivex.rxjava3.core.Single

/**
 * The studio_filters table, written out as Room would generate it.
 */
class StudioFilterDaoImpl(private val db: RoomDatabase) : ProfileDao {

    override fun getAll(): Single<List<StudioFilterEntity>> = Single.fromCallable {
        db.readRows("SELECT * FROM studio_filters", emptyArray(), ::read)
    }

    override fun save(entity: StudioFilterEntity) {
        db.write(
            "INSERT OR REPLACE INTO studio_filters (id, name, lat, lng, address, isFavorite) VALUES (?, ?, ?, ?, ?, ?)",
            entity.id, entity.name, entity.lat, entity.lng, entity.address, entity.isFavorite.bit()
        )
    }

    override fun deleteByIds(ids: List<String>) {
        // Adds one ? per id and spreads the ids as the arguments, so for ids a and b the statement
        // ends IN (?,?).
        db.write("DELETE FROM studio_filters WHERE id IN (${placeholders(ids.size)})", *ids.toTypedArray())
    }

    /**
     * The !! on id, name, address and isFavorite make a row with NULL in any of those columns fail
     * the read.
     */
    private fun read(row: Cursor) = StudioFilterEntity(
        row.text("id")!!, row.text("name")!!, row.real("lat"), row.real("lng"), row.text("address")!!,
        row.flag("isFavorite")!!
    )

    companion object {
        @JvmStatic
        fun getDependencies(): List<Class<*>> = emptyList()
    }
}
