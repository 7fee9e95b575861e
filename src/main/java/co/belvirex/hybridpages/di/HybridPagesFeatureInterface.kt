/*
 * Public contract of the hybrid pages feature. It covers what an instance exposes, what callers
 * must supply (an Android Context), and how a Provider turns those dependencies into an instance.
 */
package co.belvirex.hybridpages.di

import android.content.Context
import co.belvirex.hybridpages.repositories.PagesRepositoryInterface

interface HybridPagesFeatureInterface {

    val hybridPageCache: HybridPageCacheInterface
    val pagesRepository: PagesRepositoryInterface

    interface Dependencies {
        val context: Context
    }

    interface Provider {
        val entryPoint: EntryPointInterface
        fun get(dependencies: Dependencies): HybridPagesFeatureInterface

        interface EntryPointInterface {
        }
    }
}
