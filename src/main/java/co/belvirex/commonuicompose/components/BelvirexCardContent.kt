package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Runs the card's content inside the column scope of the enclosing card.
internal class BelvirexCardContent(
    private val content : @Composable ColumnScope.() -> Unit,
    private val scope : ColumnScope
) {
    /**
     * Calls the stored lambda with the stored scope as receiver, so ColumnScope modifiers such as
     * weight apply to the card's column.
     */
    @Composable
    operator fun invoke() = scope.content()
}
