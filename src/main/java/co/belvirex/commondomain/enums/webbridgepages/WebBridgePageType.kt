/*
 * The kinds of page served through the web bridge.
 */
package co.belvirex.commondomain.enums.webbridgepages

enum class WebBridgePageType {
    HYBRID_PAGE,
    PHOENIX_PAGE,
    PHOENIX_MULTI_PAGE
}
