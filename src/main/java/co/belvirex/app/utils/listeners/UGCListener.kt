package co.belvirex.app.utils.listeners

/**
 * The host of the user-generated content feature's screens (UGCFeatureModule binds it).
 */
interface UGCListener
