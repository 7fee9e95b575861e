/*
 * Reads the Parse connection values from the build configuration.
 */
package co.belvirex.app.utils.dataSources.parse

import co.belvirex.app.BuildConfig
import co.belvirex.app.utils.helpers.BuildConfigUtil

/**
 * Where the platform's Parse server is and the application id it expects.
 */
object ConfigDataSource {
    /**
     * This is a getter, so each read builds a new BuildConfigUtil and asks it again.
     */
    val parseServer: String
        get() = BuildConfigUtil().getParseServer()

    val parseApplicationId: String
        get() = BuildConfig.PARSE_APPLICATION_ID
}
