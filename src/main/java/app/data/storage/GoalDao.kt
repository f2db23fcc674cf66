/*
 * Declares how user goals are saved one at a time and read back as one Single list.
 */
package app.data.storage

import com.cyvator.core.cache.UserGoal
import io.reactivex.rxjava3.core.Single

interface GoalDao {

    fun save(goal: UserGoal)

    fun getAll(): Single<List<UserGoal>>
}
