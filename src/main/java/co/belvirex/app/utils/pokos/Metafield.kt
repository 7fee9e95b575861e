/*
 * Describes a metafield to fetch by key and namespace, with a GraphQL alias derived from both:
 * namespace custom and key launch-date give custom_launch_date.
 */
package co.belvirex.app.utils.pokos

/**
 * A metafield to request with a product, a variant or a collection. Each is requested under its
 * own alias, so several can be read from one response.
 */
open class Metafield(val key: String, val namespace: String) {

    // GraphQL aliases take letters, digits and underscores only.
    val alias: String
        get() = "${namespace}_$key".replace(Regex("[^A-Za-z0-9_]"), "_")

    /**
     * Takes the namespace first and the key second, the reverse of Metafield's own constructor.
     */
    class PDPCountdownTimerMetafield(namespace: String, key: String) : Metafield(key, namespace)
}
