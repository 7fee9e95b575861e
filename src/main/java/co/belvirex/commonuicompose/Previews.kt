/*
 * Preview helpers: an annotation that renders a composable on a standard phone and on a small
 * phone at 1.5x font scale, and a provider of sample texts.
 */
package co.belvirex.commonuicompose

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/** The screen sizes and font scales the app supports, for previews. */
@Preview(name = "Phone", device = "spec:width=411dp,height=891dp")
@Preview(name = "Small phone, large font", device = "spec:width=320dp,height=640dp", fontScale = 1.5f)
annotation class BelvirexSupportedPreviews

/** Texts of different lengths, to preview how a component wraps. */
class LoremIpsumVaried : PreviewParameterProvider<String> {
    /**
     * Each value becomes its own preview: a short phrase, one sentence and a long paragraph.
     */
    override val values = sequenceOf(
        "Lorem ipsum",
        "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
        "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation."
    )
}
