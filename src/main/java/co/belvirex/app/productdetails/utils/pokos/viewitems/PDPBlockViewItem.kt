package co.belvirex.app.productdetails.utils.pokos.viewitems

/**
 * One block of the product details list: its id and the view type its view holder is made for.
 */
abstract class PDPBlockViewItem(
    open val id: String,
    val viewType: Int
)
