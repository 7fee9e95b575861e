/*
 * Checks resources and view bindings. A binding inflates its layout with the right ids, and the
 * theme in the manifest resolves colorPrimary to the app's colour. Many feature layouts also still
 * match their generated bindings.
 */
package co.belvirex.commonui

import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import co.belvirex.app.cart.databinding.FragmentCartBinding
import co.belvirex.app.cart.databinding.ItemEmptyCartBinding
import co.belvirex.app.databinding.ActivityHomeBinding
import co.belvirex.app.productdetails.databinding.ItemBlockGalleryBinding
import co.belvirex.app.subscriptions.databinding.ActivitySubscriptionDetailsBinding
import co.belvirex.commonui.databinding.ItemProductsGridBinding
import co.belvirex.app.dashboard.databinding.ItemDashboardSingleCollectionCardItemBinding
import co.belvirex.app.productdetails.databinding.ActivityStoreCreditBinding
import co.belvirex.app.productdetails.databinding.ItemBlockProductInfoBinding
import co.belvirex.app.productdetails.databinding.ItemVariantSelectedBinding
import co.belvirex.commonui.databinding.ItemBaseProductCarouselItemBinding
import co.belvirex.commonui.databinding.ViewLoadingDialogBinding
import co.belvirex.hybridpages.databinding.FragmentHybridPageBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun committedBindingInflatesItsLayoutWithTheManifestTheme() {
        val app = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding = ViewLoadingDialogBinding.inflate(app.layoutInflater)
        // The loading dialog's root must be a LinearLayout.
        assertTrue(binding.root is LinearLayout)
        assertEquals(R.id.loadingMessageTextView, binding.loadingMessageTextView.id)
        // The progress bar's id is read through the app module's R class, so this also checks that
        // class against the binding.
        assertEquals(co.belvirex.app.R.id.loadingProgressBar, binding.loadingProgressBar.id)
        // colorPrimary is resolved through the activity's theme, so this checks the theme in the
        // manifest and not the layout.
        val attrs = app.obtainStyledAttributes(intArrayOf(com.google.android.material.R.attr.colorPrimary))
        assertEquals(app.getColor(co.belvirex.app.R.color.colorPrimary), attrs.getColor(0, 0))
        // The TypedArray is handed back with recycle() once it has been read.
        attrs.recycle()
    }

    @Test
    fun builtBindingsFindEveryViewOfTheirLayouts() {
        // bind() throws when a layout lacks one of the binding's views or holds it as another class
        val inflater = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().layoutInflater
        FragmentCartBinding.inflate(inflater)
        ItemDashboardSingleCollectionCardItemBinding.inflate(inflater)
        ActivityStoreCreditBinding.inflate(inflater)
        ItemBlockProductInfoBinding.inflate(inflater)
        ItemVariantSelectedBinding.inflate(inflater)
        ItemBaseProductCarouselItemBinding.inflate(inflater)
        FragmentHybridPageBinding.inflate(inflater)
        ItemProductsGridBinding.inflate(inflater)
        ItemBlockGalleryBinding.inflate(inflater)
        ItemEmptyCartBinding.inflate(inflater)
        ActivitySubscriptionDetailsBinding.inflate(inflater)
        ActivityHomeBinding.inflate(inflater)
    }
}
