/*
 * Declares storage for studio filter entities: read all as a Single, save one, or delete several
 * by id.
 */
package app.data.storage

import app.mapping.StudioFilterEntity
import io.reactivex.rxjava3.core.Single

interface ProfileDao {
    fun getAll(): Single<List<StudioFilterEntity>>

    fun save(entity: StudioFilterEntity)

    fun deleteByIds(ids: List<String>)
}
