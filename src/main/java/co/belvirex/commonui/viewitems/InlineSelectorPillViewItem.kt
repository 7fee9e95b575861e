/*
 * Describes one selector pill: its name, selection and availability flags, and optional color
 * values.
 */
package co.belvirex.commonui.viewitems

data class InlineSelectorPillViewItem(
    val name: String,
    val isSelected: Boolean = false,
    val isAvailable: Boolean = true,
    val textColor: Int? = null,
    val borderColor: Int? = null,
    val selectedColor: Int? = null
)
