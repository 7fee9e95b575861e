package co.belvirex.commondomain.interfaces

interface AddCartAttributesUseCaseInterface {
    /**
     * Adds each key and value to the attributes of the current cart.
     */
    suspend operator fun invoke(attributes: List<Pair<String, String>>)
}
