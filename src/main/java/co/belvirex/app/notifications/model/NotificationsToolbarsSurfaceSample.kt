/*
 * Passes the toolbar samples' lambda unchanged as surface content, so both toolbars appear on the
 * themed background.
 */
package co.belvirex.app.notifications.model

import androidx.compose.runtime.Composable
import co.belvirex.commonuicompose.components.BelvirexSurface

/**
 * Wraps the toolbar samples in the themed surface for previewing.
 */
internal object NotificationsToolbarsSurfaceSample {
    internal val content: @Composable () -> Unit = {
        BelvirexSurface(content = NotificationsToolbarsSample.content)
    }
}
