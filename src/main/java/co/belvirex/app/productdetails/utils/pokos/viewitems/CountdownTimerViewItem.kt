/*
 * Holds the data for one countdown-timer block, passing its id and the COUNTDOWN_TIMER type value
 * to PDPBlockViewItem; the other fields may be null.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.utils.pokos.CountdownTimerData

data class CountdownTimerViewItem(
    override val id: String,
    val headline: String?,
    val timerBackgroundColor: String?,
    val countdownTimerData: CountdownTimerData?
) : PDPBlockViewItem(id, PDPViewType.COUNTDOWN_TIMER.value)
