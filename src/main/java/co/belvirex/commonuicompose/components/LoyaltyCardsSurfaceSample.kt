/*
 * Calling the object, through its invoke operator, draws LoyaltyCardsSample on a Material 3
 * Surface; under BelvirexTheme that surface is mainBackground with primary text as content colour.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * Wraps the loyalty card sample in a Surface so theme background and content colours apply.
 */
object LoyaltyCardsSurfaceSample {
    @Composable
    operator fun invoke() {
        Surface {
            LoyaltyCardsSample()
        }
    }
}
