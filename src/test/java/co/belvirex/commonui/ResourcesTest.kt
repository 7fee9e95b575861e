package co.belvirex.commonui

import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import co.belvirex.commonui.databinding.ViewLoadingDialogBinding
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
        assertTrue(binding.root is LinearLayout)
        assertEquals(R.id.loadingMessageTextView, binding.loadingMessageTextView.id)
        assertEquals(co.belvirex.app.R.id.loadingProgressBar, binding.loadingProgressBar.id)
        val attrs = app.obtainStyledAttributes(intArrayOf(com.google.android.material.R.attr.colorPrimary))
        assertEquals(app.getColor(co.belvirex.app.R.color.colorPrimary), attrs.getColor(0, 0))
        attrs.recycle()
    }
}
