package co.belvirex.app.cart.modules.giftwithpurchase

import androidx.fragment.app.DialogFragment

/**
 * The gift-with-purchase offer. It opens from the gift engine's cart banner, and the gift engine is
 * not part of this app, so the dialog has no content of its own.
 */
class GiftWithPurchaseDialog : DialogFragment()
