package co.belvirex.commonuicompose.data

/**
 * Represents a single reward option row.
 *
 * @param mainText Primary display text.
 * @param supportingText Secondary or descriptive text.
 * @param trailingText Optional text shown on the trailing side.
 * @param isLocked Whether the option is locked; defaults to `false`.
 */
data class RewardOption(
    val mainText: String,
    val supportingText: String,
    val trailingText: String? = null,
    val isLocked: Boolean = false
)
