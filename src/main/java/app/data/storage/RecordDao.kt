/*
 * Declares storage for favorite records and their ids; list reads return Singles, and findById
 * returns a Maybe that completes empty when nothing matches.
 */
package app.data.storage

import app.mapping.Favorite
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

interface RecordDao {

    fun findAllIds() : Single<List<String>>

    fun findIdsFor(id: String): Single<List<String>>

    fun findAllFor(id: String): Single<List<Favorite>>

    fun findById(id: String): Maybe<Favorite>

    fun save(record: Favorite)

    fun saveAll(records: List<Favorite>)

    fun deleteById(id: String)
}
