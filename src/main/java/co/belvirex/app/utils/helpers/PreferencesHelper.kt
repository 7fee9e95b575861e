/*
 * Keeps user session data, launch state and feature switches in one private SharedPreferences
 * file, reached through a single instance that init creates. Each property reads or writes its own
 * key on access, and nothing is cached in memory here. Writes use apply, so they reach memory at
 * once and disk later.
 */
package co.belvirex.app.utils.helpers

import android.content.Context
import android.content.SharedPreferences
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.commondomain.commerce.UserToken
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.settings.Settings
import com.google.gson.Gson

/**
 * The app's shared preferences; the application calls init with its context before anything reads
 * them.
 */
class PreferencesHelper private constructor(private val preferences: SharedPreferences) : PreferencesHelperInterface {

    /**
     * Used only for the token, which is stored as a JSON string.
     */
    private val gson = Gson()

    /**
     * Setting null stores a null string, which SharedPreferences treats as removing the key, so
     * the getter gives null again.
     */
    override var userToken: UserToken?
        get() = preferences.getString(USER_TOKEN, null)?.let { gson.fromJson(it, UserToken::class.java) }
        set(value) = preferences.edit().putString(USER_TOKEN, value?.let(gson::toJson)).apply()

    override var userEmail: String?
        get() = preferences.getString(USER_EMAIL, null)
        set(value) = preferences.edit().putString(USER_EMAIL, value).apply()

    /**
     * 0 when no time was ever saved.
     */
    override var userAccountCreationTime: Long
        get() = preferences.getLong(USER_ACCOUNT_CREATION_TIME, 0L)
        set(value) = preferences.edit().putLong(USER_ACCOUNT_CREATION_TIME, value).apply()

    override var isLaunchedFromPushNotification: Boolean
        get() = preferences.getBoolean(LAUNCHED_FROM_PUSH_NOTIFICATION, false)
        set(value) = preferences.edit().putBoolean(LAUNCHED_FROM_PUSH_NOTIFICATION, value).apply()

    override var hasIterableDeviceToken: Boolean
        get() = preferences.getBoolean(HAS_ITERABLE_DEVICE_TOKEN, false)
        set(value) = preferences.edit().putBoolean(HAS_ITERABLE_DEVICE_TOKEN, value).apply()

    /**
     * This class only reads these four values and has no setter for them; each defaults to false
     * or null.
     */
    override val isCordialEnabled: Boolean
        get() = preferences.getBoolean(CORDIAL_ENABLED, false)

    override val isCordialSendPurchaseEventEnabled: Boolean
        get() = preferences.getBoolean(CORDIAL_SEND_PURCHASE_EVENT_ENABLED, false)

    override val cordialAnonymousId: String?
        get() = preferences.getString(CORDIAL_ANONYMOUS_ID, null)

    override val isDefaultProtectionToggleStateChecked: Boolean
        get() = preferences.getBoolean(DEFAULT_PROTECTION_TOGGLE_STATE_CHECKED, false)

    /**
     * These integration checks default to false when the key is missing.
     */
    override fun isSailthruMarketingEnabled() = preferences.getBoolean(SAILTHRU_MARKETING_ENABLED, false)

    override fun isBugsnagActive() = preferences.getBoolean(BUGSNAG_ACTIVE, false)

    override fun isBugsnagPerformanceActive() = preferences.getBoolean(BUGSNAG_PERFORMANCE_ACTIVE, false)

    override fun isEmbraceIoActive() = preferences.getBoolean(EMBRACE_IO_ACTIVE, false)

    override fun isCustomPagesEnabled() = preferences.getBoolean(CUSTOM_PAGES_ENABLED, false)

    /** Keeps the switches the loaded app's settings give, for this run and the start of the next. */
    fun setSwitches(settings: Settings) = preferences.edit()
        .putBoolean(CUSTOM_PAGES_ENABLED, settings.settings?.isCustomPagesEnabled == true)
        .putBoolean(SAILTHRU_MARKETING_ENABLED, IntegrationHelper.getIntegration(IntegrationValues.SAILTHRU_MARKETING) != null)
        .apply()

    companion object {
        // The key strings are what is stored, so renaming one loses the values already saved under
        // it.
        private const val USER_TOKEN = "userToken"
        private const val USER_EMAIL = "userEmail"
        private const val USER_ACCOUNT_CREATION_TIME = "userAccountCreationTime"
        private const val LAUNCHED_FROM_PUSH_NOTIFICATION = "isLaunchedFromPushNotification"
        private const val HAS_ITERABLE_DEVICE_TOKEN = "hasIterableDeviceToken"
        private const val CORDIAL_ENABLED = "isCordialEnabled"
        private const val CORDIAL_SEND_PURCHASE_EVENT_ENABLED = "isCordialSendPurchaseEventEnabled"
        private const val CORDIAL_ANONYMOUS_ID = "cordialAnonymousId"
        private const val DEFAULT_PROTECTION_TOGGLE_STATE_CHECKED = "isDefaultProtectionToggleStateChecked"
        private const val SAILTHRU_MARKETING_ENABLED = "isSailthruMarketingEnabled"
        private const val BUGSNAG_ACTIVE = "isBugsnagActive"
        private const val BUGSNAG_PERFORMANCE_ACTIVE = "isBugsnagPerformanceActive"
        private const val EMBRACE_IO_ACTIVE = "isEmbraceIoActive"
        private const val CUSTOM_PAGES_ENABLED = "isCustomPagesEnabled"

        // Reading it before init throws, since it is lateinit.
        lateinit var instance: PreferencesHelper
            private set

        // Each call replaces the instance; the new one reads the same file, so stored values carry
        // over.
        fun init(context: Context) {
            // Private mode keeps the file to this app.
            instance = PreferencesHelper(context.getSharedPreferences("belvirex_preferences", Context.MODE_PRIVATE))
        }

        // The instance property's getter already compiles to getInstance, so Java sees this
        // function as sharedInstance.
        @JvmName("sharedInstance")
        fun getInstance() = instance
    }
}
