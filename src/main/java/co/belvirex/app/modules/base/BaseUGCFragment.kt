package co.belvirex.app.modules.base

import co.belvirex.app.utils.listeners.UGCListener

/**
 * The base of the user-generated content screens, and the listener UGCFeatureModule provides.
 */
open class BaseUGCFragment : BaseFragment(), UGCListener
