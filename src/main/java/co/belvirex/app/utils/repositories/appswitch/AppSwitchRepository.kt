/*
 * Reports this build's app id as the current app.
 */
package co.belvirex.app.utils.repositories.appswitch

import co.belvirex.app.utils.helpers.BuildConfigUtil

/**
 * The app whose config, pages and versions are fetched: the one this build is made for.
 */
class AppSwitchRepository : AppSwitchRepositoryInterface {
    /**
     * Reads the id from a new BuildConfigUtil on every call.
     */
    override fun getCurrentAppId(): String = BuildConfigUtil().appId
}
