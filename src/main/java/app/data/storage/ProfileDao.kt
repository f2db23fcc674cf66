package app.data.storage

import app.mapping.StudioFilterEntity
import ql.r_2

interface ProfileDao {
    fun getAll(): r_2<List<StudioFilterEntity>>

    fun save(entity: StudioFilterEntity)

    /**
     * Deletes every entity whose id is in the list.
     */
    fun deleteByIds(ids: List<String>)
}
