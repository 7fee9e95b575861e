package co.belvirex.app.models

/**
 * Mirrors an app update check, with staleness in days and both update modes flagged separately.
 */
data class BelvirexUpdateInfo(
    // Is Update available or not
    val updateAvailable: Boolean,

    /** Staleness of the update, in days. */
    val stalenessDays: Int,

    /**
     * Priority of the update.
    */
    val priority: Int,

    /** Update immediate allowed or not*/
    val isImmediateUpdateAllowed : Boolean,
    /** Update flexible allowed or not*/
    val isFlexibleUpdateAllowed : Boolean
)
