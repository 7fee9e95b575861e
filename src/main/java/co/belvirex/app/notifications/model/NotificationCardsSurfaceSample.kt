/*
 * Passes the card samples' lambda unchanged as the surface content, so the preview shows exactly
 * those two cards on the themed surface.
 */
package co.belvirex.app.notifications.model

import androidx.compose.runtime.Composable
import co.belvirex.commonuicompose.components.BelvirexSurface

/**
 * Wraps the card samples in the themed surface so they render with the app background.
 */
internal object NotificationCardsSurfaceSample {
    internal val content: @Composable () -> Unit = {
        BelvirexSurface(content = NotificationCardsSample.content)
    }
}
