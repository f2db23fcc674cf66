package app.data.storage

import com.cyvator.core.cache.UserGoal
import ql.r_2

interface GoalDao {

    /**
     * Saves a single goal; getAll reads them all back.
     */
    fun save(goal: UserGoal)

    fun getAll(): r_2<List<UserGoal>>
}
