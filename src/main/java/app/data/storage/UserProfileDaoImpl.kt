/*
 * Caches the member profile and the notification settings in two tables through the shared raw SQL
 * helpers. Profiles are looked up by email, saved as one 30-column upsert and read back by column
 * name. saveAll writes the notification settings, and clear empties both tables in one
 * transaction.
 */
package app.data.storage

import android.database.Cursor
import androidx.room.RoomDatabase
import app.booking3.NotificationSettingEntity
import app.mapping.UserProfileEntity
import io.reactivex.rxjava3.core.Maybe

/**
 * The user_profiles and notification_settings tables, written out as Room would generate them.
 */
class UserProfileDaoImpl(private val db: RoomDatabase) : SummaryDao {
    private val converters = TypeConverters()

    /**
     * A null list and null entries are skipped; each setting's sms, email and push switches are
     * stored as 0 or 1, all in one transaction.
     */
    override fun saveAll(notifications: List<NotificationSettingEntity?>?) = db.writeAll {
        notifications.orEmpty().filterNotNull().forEach {
            db.write(
                "INSERT OR REPLACE INTO notification_settings (id, name, description, sms, email, push) VALUES (?, ?, ?, ?, ?, ?)",
                it.id, it.name, it.description, it.via.sms.bit(), it.via.email.bit(), it.via.push.bit()
            )
        }
    }

    /**
     * The id argument is compared with the email column, and when nothing matches the Maybe
     * completes empty.
     */
    override fun findById(id: String): Maybe<UserProfileEntity> = Maybe.fromCallable {
        db.readRows("SELECT * FROM user_profiles WHERE email = ?", arrayOf(id), ::read).firstOrNull()
    }

    /**
     * 30 columns take 30 values in matching order; nullable flags such as needShoes and
     * healthCheckWaiverError stay NULL through the safe call, so they read back as null rather
     * than false.
     */
    override fun save(photo: UserProfileEntity) = with(photo) {
        db.write(
            "INSERT OR REPLACE INTO user_profiles (email, firstName, lastName, address, address2, city, state, zip, " +
                "phoneMain, phoneHome, phoneWork, countryCode, timezone, weight, height, birthDate, gender, " +
                "emergencyName, emergencyPhone, needShoes, shoeSize, screenName, hideMetrics, " +
                "isBookedOffWaitlistNotificationEnabled, lastUpdate, healthCheckWaiverAcceptDate, " +
                "healthCheckWaiverError, barcode, barcodeUrl, fendeTraOptedIn) " +
                "VALUES (${placeholders(30)})",
            email, firstName, lastName, address, address2, city, state, zip, phoneMain, phoneHome, phoneWork,
            countryCode, timezone, weight, height, converters.formatDate(birthDate), converters.genderToString(gender),
            emergencyName, emergencyPhone, needShoes?.bit(), shoeSize, screenName, hideMetrics.bit(),
            isBookedOffWaitlistNotificationEnabled.bit(), lastUpdate, healthCheckWaiverAcceptDate,
            healthCheckWaiverError?.bit(), barcode, barcodeUrl, fendeTraOptedIn.bit()
        )
    }

    /**
     * Both deletes run in one transaction, so if either fails, neither table is emptied.
     */
    override fun clear() = db.writeAll {
        db.write("DELETE FROM user_profiles")
        db.write("DELETE FROM notification_settings")
    }

    /**
     * Named arguments tie each column to its field; email, firstName, lastName, hideMetrics, the
     * waitlist flag and fendeTraOptedIn use !!, so a NULL in any of them throws.
     */
    private fun read(row: Cursor) = UserProfileEntity(
        email = row.text("email")!!,
        firstName = row.text("firstName")!!,
        lastName = row.text("lastName")!!,
        address = row.text("address"),
        address2 = row.text("address2"),
        city = row.text("city"),
        state = row.text("state"),
        zip = row.text("zip"),
        phoneMain = row.text("phoneMain"),
        phoneHome = row.text("phoneHome"),
        phoneWork = row.text("phoneWork"),
        countryCode = row.text("countryCode"),
        timezone = row.text("timezone"),
        weight = row.int("weight"),
        height = row.int("height"),
        birthDate = converters.parseDate(row.text("birthDate")),
        gender = converters.parseGender(row.text("gender")),
        emergencyName = row.text("emergencyName"),
        emergencyPhone = row.text("emergencyPhone"),
        needShoes = row.flag("needShoes"),
        shoeSize = row.text("shoeSize"),
        screenName = row.text("screenName"),
        hideMetrics = row.flag("hideMetrics")!!,
        isBookedOffWaitlistNotificationEnabled = row.flag("isBookedOffWaitlistNotificationEnabled")!!,
        lastUpdate = row.long("lastUpdate"),
        healthCheckWaiverAcceptDate = row.text("healthCheckWaiverAcceptDate"),
        healthCheckWaiverError = row.flag("healthCheckWaiverError"),
        barcode = row.text("barcode"),
        barcodeUrl = row.text("barcodeUrl"),
        fendeTraOptedIn = row.flag("fendeTraOptedIn")!!
    )

    companion object {
        @JvmStatic
        fun getDependencies(): List<Class<*>> = emptyList()
    }
}
