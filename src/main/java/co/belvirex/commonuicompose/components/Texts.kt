/*
 * Provides text building blocks that take their defaults from BelvirexTheme. ClickableTextWithUrl
 * turns an HTML string into an AnnotatedString whose link ranges report their url through a
 * callback. TextLineOption lays out one list row, made of leading icons, a label filling the free
 * width and an optional trailing icon, with an optional divider underneath.
 */
package co.belvirex.commonuicompose.components

import android.text.style.URLSpan
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.core.text.HtmlCompat
import co.belvirex.commonuicompose.components.internal.BelvirexDSLDivider
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Shows HTML text (e.g. terms with <a href> links): the text in [spanStyle], the links in
 * [urlSpanStyle]; a tap on a link passes its url to [onUrlClick].
 */
@Composable
fun ClickableTextWithUrl(
    htmlText: String,
    spanStyle: SpanStyle,
    urlSpanStyle: SpanStyle,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    onUrlClick: (String) -> Unit
) {
    // The HTML is parsed again only when htmlText changes; FROM_HTML_MODE_COMPACT separates block
    // elements with single line breaks.
    val spanned = remember(htmlText) { HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_COMPACT) }
    val text = buildAnnotatedString {
        // Only the plain characters are appended, so HTML styling such as bold is dropped and the
        // whole text takes spanStyle. The offsets stay equal to the Spanned's, which lets the
        // URLSpan positions below be reused as they are.
        withStyle(spanStyle) { append(spanned.toString()) }
        // For example, "Read <a href="/t">terms</a>" becomes "Read terms", with a link over
        // offsets 5 to 10 that reports "/t". A Clickable annotation does not open the url by
        // itself; onUrlClick decides what happens.
        spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { span ->
            addLink(
                LinkAnnotation.Clickable(span.url, TextLinkStyles(urlSpanStyle)) { onUrlClick(span.url) },
                spanned.getSpanStart(span),
                spanned.getSpanEnd(span)
            )
        }
    }
    Text(text = text, modifier = modifier, style = textStyle)
}

/**
 * One line of a list: a leading icon (a drawable, or [iconLeftContent]), the label and an optional
 * trailing icon (e.g. an arrow); with [showDivider] a line under it. It takes taps when it has
 * [onLineClicked].
 */
@Composable
fun TextLineOption(
    label: String,
    modifier: Modifier = Modifier,
    @DrawableRes leadingIcon: Int? = null,
    iconLeftContent: (@Composable () -> Unit)? = null,
    @DrawableRes iconRight: Int? = null,
    iconRightSize: Dp = BelvirexTheme.dimensions.icons.medium,
    textStyle: TextStyle = BelvirexTheme.typography.mainText,
    textColor: Color = BelvirexTheme.colors.textColors.primaryText,
    backgroundColor: Color = Color.Transparent,
    showDivider: Boolean = false,
    onLineClicked: (() -> Unit)? = null,
    clickable: Boolean = onLineClicked != null
) {
    Column(modifier = modifier.background(backgroundColor)) {
        // clickable comes before padding, so the touch area and ripple include the vertical
        // padding. With clickable set to false, the row ignores taps even when onLineClicked is
        // set.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = clickable) { onLineClicked?.invoke() }
                .padding(vertical = BelvirexTheme.spacing.grid.small),
            horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A drawable and iconLeftContent can both be given; then both are shown, with the
            // drawable first.
            leadingIcon?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.size(BelvirexTheme.dimensions.icons.medium),
                    tint = BelvirexTheme.colors.fixedColors.secondaryIcon
                )
            }
            iconLeftContent?.invoke()
            // weight(1f) gives the label all the width the icons leave, which pushes iconRight to
            // the end edge.
            Text(text = label, modifier = Modifier.weight(1f), color = textColor, style = textStyle)
            // Unlike the leading drawable, the trailing icon's size comes from iconRightSize; both
            // icons are tinted secondaryIcon and are decorative.
            iconRight?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.size(iconRightSize),
                    tint = BelvirexTheme.colors.fixedColors.secondaryIcon
                )
            }
        }
        // The divider sits below the row, outside its clickable area and padding, but inside the
        // column's background.
        if (showDivider) BelvirexDSLDivider()
    }
}
