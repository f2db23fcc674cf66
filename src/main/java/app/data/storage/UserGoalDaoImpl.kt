/*
 * Upserts and loads user goals with raw SQL, passing the period and start date through the
 * converters and storing userConfigurable as 0 or 1.
 */
package app.data.storage

import android.database.Cursor
import androidx.room.RoomDatabase
import com.cyvator.core.cache.UserGoal
import io.reactivex.rxjava3.core.Single

/**
 * The user_goal table, written out as Room would generate it; the period and start date go
 * through TypeConverters.
 */
class UserGoalDaoImpl(private val db: RoomDatabase) : GoalDao {
    private val converters = TypeConverters()

    override fun save(goal: UserGoal) {
        // Nine columns take nine values in the same order; targetMin, targetMax and startDate may
        // be NULL.
        db.write(
            "INSERT OR REPLACE INTO user_goal (goalId, target, progress, unit, period, userConfigurable, targetMin, targetMax, startDate) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
            goal.goalId, goal.target, goal.progress, goal.unit, converters.toStringValue(goal.period),
            goal.userConfigurable.bit(), goal.targetMin, goal.targetMax, converters.formatDate(goal.startDate)
        )
    }

    override fun getAll(): Single<List<UserGoal>> = Single.fromCallable {
        db.readRows("SELECT * FROM user_goal", emptyArray(), ::read)
    }

    /**
     * The values are passed by position, so their order must match the UserGoal constructor; a
     * NULL target, progress, unit, period or userConfigurable fails the read.
     */
    private fun read(row: Cursor) = UserGoal(
        row.text("goalId")!!, row.int("target")!!, row.int("progress")!!, row.text("unit")!!,
        converters.parseValue(row.text("period")!!), row.flag("userConfigurable")!!,
        row.int("targetMin"), row.int("targetMax"), converters.parseDate(row.text("startDate"))
    )

    companion object {
        @JvmStatic
        fun getDependencies(): List<Class<*>> = emptyList()
    }
}
