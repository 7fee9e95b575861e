/*
 * A compound search view: it inflates its layout into itself and exposes the typed text as a
 * property whose setter also moves the cursor and the keyboard. setup wires caller callbacks in
 * one of two modes. In the first, the whole bar acts as a button through clickListener. In the
 * second, typing reports each change through onSearchChanged. The keyboard, search-icon and
 * clear-icon callbacks are attached after that, so they can replace listeners set earlier on the
 * same views. The show methods only toggle the visibility of optional icons.
 */
package co.belvirex.commonui.customviews

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import co.belvirex.commonandroid.extensions.edittext.afterTextChanged
import co.belvirex.commonandroid.extensions.edittext.hideKeyboard
import co.belvirex.commonandroid.extensions.edittext.showKeyboard
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.R
import co.belvirex.commonui.databinding.ViewSearchBarBinding
import co.belvirex.commonui.listeners.SafeClickListener

class SearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToRoot true, inflate adds the layout's views under this bar and returns the bar
     * itself, which bind then searches for the child views.
     */
    private val binding: ViewSearchBarBinding =
        ViewSearchBarBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_search_bar, this, true)
        )

    /**
     * Reading returns the current contents. Assigning also changes the cursor and keyboard, so it
     * is not a plain field write.
     */
    var text: String
        get() = binding.editText.text.toString()
        set(text) {
            binding.editText.setText(text)
            // This puts the cursor after the last character. For example, setting "shoes" leaves
            // it at index 5, so further typing appends.
            binding.editText.setSelection(text.length)
            // An empty value brings up the keyboard to invite typing, while a non-empty value (a
            // query already chosen) dismisses it.
            if (text.isEmpty()) {
                binding.editText.showKeyboard()
            } else {
                binding.editText.hideKeyboard()
            }
        }

    /**
     * Set the search bar views on click listener or on search changed callback.
     */
    fun setup(
        clickListener: ((view: View) -> Unit)? = null,
        onSearchChanged: ((query: String) -> Unit)? = null,
        onKeyboardSearchButtonClicked: (() -> Unit)? = null,
        onSearchIconClicked: (() -> Unit)? = null,
        onClearSearchIconClicked: (() -> Unit)? = null,
    ) {
        // clickListener takes priority. When it is given, onSearchChanged is ignored entirely and
        // the edit text is not made focusable here.
        if (clickListener != null) {
            // One listener instance is shared by the bar, the search icon and the edit text, so a
            // tap on any of them calls clickListener with binding.root.
            SafeClickListener {
                clickListener(binding.root)
            }.let {
                this.setOnClickListener(it)
                // If onSearchIconClicked is also passed, the listener set at 79 replaces this one,
                // because a view keeps a single click listener.
                binding.searchIcon.setOnClickListener(it)
                binding.editText.setOnClickListener(it)
            }
        } else if (onSearchChanged != null) {
            setOnSearchChanged(onSearchChanged)
        }

        onKeyboardSearchButtonClicked?.let {
            // This runs after setOnSearchChanged, so it replaces the editor-action listener set at
            // 101.
            binding.editText.setOnEditorActionListener { _, actionId, _ ->
                val actionHandled = actionId == EditorInfo.IME_ACTION_SEARCH

                if (actionHandled) {
                    onKeyboardSearchButtonClicked()
                    binding.editText.hideKeyboard()
                }

                // Returning false for actions other than IME_ACTION_SEARCH leaves them to default
                // handling.
                actionHandled
            }
        }

        onSearchIconClicked?.let {
            binding.searchIcon.setOnClickListener {
                onSearchIconClicked()
                binding.editText.hideKeyboard()
            }
        }

        onClearSearchIconClicked?.let {
            binding.clearSearchIcon.setOnClickListener {
                // The text is cleared before the callback runs, so the callback observes an empty
                // field.
                binding.editText.setText("")
                onClearSearchIconClicked()
            }
        }
    }

    private fun setOnSearchChanged(onSearchChanged: (query: String) -> Unit) {
        binding.editText.apply {
            // The field becomes editable by touch only in this mode, which is what lets the user
            // type a query.
            isFocusable = true
            isFocusableInTouchMode = true

            afterTextChanged { query ->
                onSearchChanged.invoke(query)
            }
            // This consumes every editor action and only hides the keyboard. It stays in effect
            // only when no onKeyboardSearchButtonClicked is supplied.
            setOnEditorActionListener { _, _, _ ->
                binding.editText.hideKeyboard()
                true
            }
        }
    }

    /**
     * The activity the bar is shown in.
     */
    fun getActivity(): AppCompatActivity? {
        // Follows baseContext through wrapper layers until it reaches an AppCompatActivity or a
        // context that is not a ContextWrapper. If no activity is found, it returns null.
        var context = context
        while (context is ContextWrapper && context !is AppCompatActivity) context = context.baseContext
        return context as? AppCompatActivity
    }

    /**
     * Shows the barcode scanner icon.
     */
    fun showBarcode() {
        // Unlike the two toggles below, this takes no flag and only makes the icon visible.
        binding.barcodeImageView.visible()
    }

    /**
     * Determines the visibility of the photo search icon.
     */
    fun showPhotoSearch(isVisible: Boolean) {
        // false uses GONE rather than INVISIBLE, so the hidden icon takes up no layout space.
        binding.photoSearchImageView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Determines the visibility of the clear search icon.
     */
    fun showClearSearch(isVisible: Boolean) {
        binding.clearSearchIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
