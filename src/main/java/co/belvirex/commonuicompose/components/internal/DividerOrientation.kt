package co.belvirex.commonuicompose.components.internal

/**
 * Picks how BelvirexDSLDivider lays out its line.
 */
internal enum class DividerOrientation {
    HORIZONTAL,
    VERTICAL,
}
