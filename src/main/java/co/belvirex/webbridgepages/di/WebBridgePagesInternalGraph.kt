package co.belvirex.webbridgepages.di

import co.belvirex.app.BelvirexBaseApplication

/**
 * The graph last built by [WebBridgePagesFeatureImpl.Provider.get].
 */
internal var internalGraphComponent: WebBridgePagesInternalGraphComponent? = null

/**
 * The web-bridge pages graph: the one the application's feature was built with.
 */
internal fun internalGraph(): WebBridgePagesInternalGraphComponent =
    internalGraphComponent ?: BelvirexBaseApplication.instance.webBridgePagesFeature.let { internalGraphComponent!! }
