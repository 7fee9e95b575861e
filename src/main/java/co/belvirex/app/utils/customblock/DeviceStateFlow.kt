/*
 * Keeps the latest height whether active or not. It republishes the device map on activation and
 * on each height change while active; deactivation clears the value to null.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.commondomain.customblock.VariableStateFlow

/**
 * Publishes the device under the name "device": the platform and the height (in dp) the host
 * gives the block, while active.
 */
class DeviceStateFlow : VariableStateFlow<Map<String, Any?>>("device") {

    private var isActive = false

    /**
     * Null until the host sets it, and published as a null height until then.
     */
    var height: Float? = null
        set(value) {
            field = value
            if (isActive) publish()
        }

    override fun activate() {
        isActive = true
        publish()
    }

    override fun deactivate() {
        isActive = false
        mutableVariable.value = null
    }

    private fun publish() {
        mutableVariable.value = mapOf("platform" to "android", "height" to height)
    }
}
