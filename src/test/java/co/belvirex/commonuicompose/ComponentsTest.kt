/*
 * Renders the Compose components under BelvirexTheme and checks, through their semantics, the
 * texts of the sample screens, button and switch state, loading, empty and error states, and when
 * the reward and payment cards respond.
 */
package co.belvirex.commonuicompose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.input.TextFieldValue
import co.belvirex.commonuicompose.components.BelvirexSwitch
import co.belvirex.commonuicompose.components.CheckoutPaymentCard
import co.belvirex.commonuicompose.components.LoyaltyCardsSurfaceSample
import co.belvirex.commonuicompose.components.CheckoutCardsSurfaceSample
import co.belvirex.commonuicompose.components.EmptyStateStandard
import co.belvirex.commonuicompose.components.FormFieldsPreviewContent
import co.belvirex.commonuicompose.components.FullScreenLoading
import co.belvirex.commonuicompose.components.MediumButton
import co.belvirex.commonuicompose.components.StandardSingleField
import co.belvirex.commonuicompose.components.WaysToEarnCard
import co.belvirex.commonuicompose.data.RewardOption
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.commonuicompose.theme.colors.StateColorSwatchesPreview
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    @Test
    fun committedSamplesRenderTheirText() {
        val host = ComposeHost {
            BelvirexTheme {
                LoyaltyCardsSurfaceSample()
                CheckoutCardsSurfaceSample()
                // One state is passed to all four fields, so each field shows "Taylor".
                val name = remember { mutableStateOf(TextFieldValue("Taylor")) }
                // FormFieldsPreviewContent returns a composable, which the trailing () calls.
                FormFieldsPreviewContent(name, name, name, name)()
            }
            StateColorSwatchesPreview()
        }
        // Text fields keep their content under EditableText, not Text, so both are gathered.
        val texts = host.texts() + host.nodes().mapNotNull { it.config.getOrElseNullable(SemanticsProperties.EditableText) { null }?.text }
        // Each expected string is also the failure message, so a failed assert names the missing
        // string.
        listOf("Taylor", "100 Sample Street", "State", "subscriptions", "Follow on Instagram", "8,950 points", "Silver Tier", "Jamie Sample", "Demo Plaza Store",
            "•••• 4242", "Every 2 Weeks", "\$29.97", "Discount (MARCH20)", "\$91.94", "Place order")
            .forEach { assertTrue(it, it in texts) }
    }

    @Test
    fun buttonsAndSwitchFollowTheirState() {
        var clicks = 0
        val host = ComposeHost {
            BelvirexTheme {
                var checked by remember { mutableStateOf(false) }
                MediumButton(text = "Create account", onClick = { clicks++ })
                // A disabled button carries the Disabled property; only the click count is
                // checked, not what a click on it does.
                MediumButton(text = "Sending", onClick = { clicks++ }, enabled = false)
                BelvirexSwitch(checked, { checked = it })
            }
        }
        host.click("Create account")
        assertEquals(1, clicks)
        assertTrue(SemanticsProperties.Disabled in host.node("Sending").config)

        // A lambda, so the node is looked up again after recomposition and its current state is
        // read.
        val switch = { host.nodes().first { SemanticsProperties.ToggleableState in it.config } }
        assertEquals(ToggleableState.Off, switch().config[SemanticsProperties.ToggleableState])
        // The click runs onCheckedChange, which sets checked and turns the switch On.
        host.click(switch())
        assertEquals(ToggleableState.On, switch().config[SemanticsProperties.ToggleableState])
    }

    @Test
    fun loadingEmptyAndErrorStatesShow() {
        val host = ComposeHost {
            BelvirexTheme {
                // The loading view is found by its ProgressBarRangeInfo, since it shows no text.
                FullScreenLoading()
                EmptyStateStandard()
                // isError = true puts the Error property on the field.
                StandardSingleField(input = "not-an-email", isError = true)
            }
        }
        assertTrue(host.nodes().any { SemanticsProperties.ProgressBarRangeInfo in it.config })
        assertTrue(host.texts().containsAll(listOf("Nothing here yet", "When there is something to show, you will find it here.")))
        assertTrue(host.nodes().any { SemanticsProperties.Error in it.config })
    }

    @Test
    fun cardsActOnlyInTheirActiveState() {
        val redeemed = mutableListOf<String>()
        var addCardClicks = 0
        val host = ComposeHost {
            BelvirexTheme {
                WaysToEarnCard(
                    rewardOptions = listOf(
                        RewardOption("Birthday reward", "Once a year", "+ 50 pts"),
                        RewardOption("VIP gift", "Gold members", "+ 500 pts", isLocked = true)
                    ),
                    onSeeAllClick = {},
                    onRedeem = { redeemed += it.mainText }
                )
                // With no card selected the payment card offers "Add" and shows no masked card
                // number.
                CheckoutPaymentCard(0, "", "", isNoCCSelected = true, onClick = { addCardClicks++ })
            }
        }
        // Only the unlocked option redeems, and it reports its main text.
        host.click("Birthday reward")
        assertEquals(listOf("Birthday reward"), redeemed)
        assertTrue(SemanticsProperties.Disabled in host.node("VIP gift").config)

        host.click("Add")
        assertEquals(1, addCardClicks)
        // No masked number appears, because no card is selected.
        assertFalse(host.texts().any { it.startsWith("••••") })
    }
}
