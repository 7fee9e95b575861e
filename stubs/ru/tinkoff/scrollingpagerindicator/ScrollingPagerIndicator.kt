// Stand-in for ScrollingPagerIndicator (ru.tinkoff.scroll:scrollingpagerindicator, not served here): a plain
// View that the PDP gallery layout places under its images; it draws no dots.
package ru.tinkoff.scrollingpagerindicator

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ScrollingPagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
