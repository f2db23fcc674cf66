package app.data.storage

import app.mapping.Favorite
import ql.h_2
import ql.r_2

interface RecordDao {

    /**
     * Returns ids only, without loading the Favorite records.
     */
    fun findAllIds() : r_2<List<String>>

    fun findIdsFor(id: String): r_2<List<String>>

    fun findAllFor(id: String): r_2<List<Favorite>>

    /**
     * Returns an h_2 rather than the r_2 used for lists.
     */
    fun findById(id: String): h_2<Favorite>

    fun save(record: Favorite)

    fun saveAll(records: List<Favorite>)

    fun deleteById(id: String)
}
