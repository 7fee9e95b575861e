/*
 * Maps an integer level to one of three update severities, falling back to LEVEL_NONE for any
 * unlisted number.
 */
package co.belvirex.app.utils.enums

enum class BelvirexAppUpdateLevel(val level: Int) {
    LEVEL_NONE(0),
    LEVEL_RECOMMENDED(1),
    LEVEL_REQUIRED(2);

    companion object {
        private val map = BelvirexAppUpdateLevel.values().associateBy(BelvirexAppUpdateLevel::level)
        fun from(level: Int): BelvirexAppUpdateLevel = map.getOrElse(level) { LEVEL_NONE }
    }
}
