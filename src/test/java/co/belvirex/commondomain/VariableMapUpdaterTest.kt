/*
 * Checks that VariableMapUpdater activates the variables it is given and gathers each variable
 * that has a value under its name. It also checks that clear() deactivates the variables and
 * empties the map.
 */
package co.belvirex.commondomain

import android.os.Looper
import co.belvirex.commondomain.customblock.VariableMapUpdater
import co.belvirex.commondomain.customblock.VariableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VariableMapUpdaterTest {

    /**
     * Records activation in active; set pushes a value straight into the variable's mutable state.
     */
    private class TestVariable(name: String) : VariableStateFlow<String>(name) {
        var active = false
        override fun activate() { active = true }
        override fun deactivate() { active = false }
        fun set(value: String?) { mutableVariable.value = value }
    }

    @Test
    fun mapHoldsEachVariableWithAValueUnderItsNameUntilCleared() {
        val cart = TestVariable("cart")
        val customer = TestVariable("customer")
        val updater = VariableMapUpdater(listOf(cart, customer))

        val map = updater.variableMapStateFlow
        // Both variables are already active by the time the map is read.
        assertTrue(cart.active && customer.active)

        cart.set("two items")
        // Values reach the map only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        // customer has no value yet, so it is absent rather than mapped to null.
        assertEquals(mapOf("cart" to "two items"), map.value)

        customer.set("Ada")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(mapOf("cart" to "two items", "customer" to "Ada"), map.value)

        updater.clear()
        assertFalse(cart.active || customer.active)
        // The map is empty right after clear(), without idling.
        assertEquals(emptyMap<String, Any>(), map.value)
    }
}
