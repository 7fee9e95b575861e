/*
 * Tests top-level navigation in BelvirexApp through ComposeHost. With the bottom bar on, tapping a
 * tab swaps the shown screen and moves the selected state. With the bottom bar off, tapping a
 * drawer entry opens that screen.
 */
package co.belvirex.commonuicompose

import androidx.compose.ui.semantics.SemanticsProperties
import co.belvirex.commonuicompose.ui.screens
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BelvirexAppTest {
    @Test
    fun bottomBarTapsSwitchTheTopLevelDestination() {
        val host = ComposeHost {
            // Only the first five screens become bottom-bar destinations; Home shows first.
            BelvirexApp(BelvirexAppUIState(topLevelScreens = screens.subList(0, 5), screens = screens, isBottomNavEnabled = true))
        }
        assertTrue(host.texts().contains("Home Page content here."))

        // A tab is found through tab(), which needs the Selected property, so a screen title with
        // the same label is not clicked.
        host.click(host.tab("CART"))
        assertTrue(host.texts().contains("Cart content here."))
        assertFalse(host.texts().contains("Home Page content here."))
        // Selected is read from the fresh node after the click; it follows the tab that was
        // tapped.
        assertTrue(host.tab("CART").config[SemanticsProperties.Selected])

        host.click(host.tab("HOME"))
        assertTrue(host.texts().contains("Home Page content here."))
        assertFalse(host.tab("CART").config[SemanticsProperties.Selected])
    }

    @Test
    fun drawerTapOpensTheDestinationWhenTheBottomBarIsOff() {
        // With the bottom bar off, every screen is top level and is reached through the drawer.
        val host = ComposeHost {
            BelvirexApp(BelvirexAppUIState(topLevelScreens = screens, screens = screens, isBottomNavEnabled = false))
        }
        assertTrue(host.texts().contains("Home Page content here."))

        // Clicks the first node with the exact text "ORDERS".
        host.click("ORDERS")
        assertTrue(host.texts().contains("Orders content here."))
        assertFalse(host.texts().contains("Home Page content here."))
    }

    /** The bottom bar item with this label (the screens' titles carry the same text). */
    private fun ComposeHost.tab(label: String) = nodes().first { node ->
        SemanticsProperties.Selected in node.config &&
            node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == label }
    }
}
