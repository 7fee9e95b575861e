/*
 * Carries component-level style overrides through LocalComponents; every field has a default, so
 * BelvirexComponents() gives the standard look.
 */
package co.belvirex.commonuicompose.theme

import androidx.compose.ui.graphics.Color

/**
 * Component styles the merchant's app config may override (AppConfig.toHomeUIState).
 */
data class BelvirexComponents(
    val bottomNav: BottomNavBarComponent = BottomNavBarComponent()
)

data class BottomNavBarComponent(
    val tabActiveColor: Color = Color(0xFF1A1A1A),
    val tabDefaultColor: Color = Color(0xFF6B6B6B),
    val tabBarBackgroundColor: Color = Color(0xFFFFFFFF)
)
