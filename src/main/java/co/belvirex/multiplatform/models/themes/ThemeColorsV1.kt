package co.belvirex.multiplatform.models.themes

/**
 * The first generation of theme colours, as colour strings (e.g. "#FFFFFF").
 */
data class ThemeColorsV1(
    val colorBackground: String,
    val colorPrimary: String?
)
