/*
 * Gson matches these constant names as written in the settings JSON.
 */
package co.belvirex.app.models.settings.integrations.vendor

/**
 * Where a view sits across its row.
 */
enum class ViewAlignment {
    START,
    CENTER,
    END
}
