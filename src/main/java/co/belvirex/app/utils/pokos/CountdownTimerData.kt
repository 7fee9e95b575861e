package co.belvirex.app.utils.pokos

import androidx.lifecycle.LiveData

/**
 * The state of a product's launch countdown; hasFinished turns true when the launch date is reached.
 */
class CountdownTimerData(
    val hasFinished: LiveData<Boolean>
)
