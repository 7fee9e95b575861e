/*
 * The component gets the page cache through this provider. Both get() and the static method call
 * the module companion and reject null.
 */
package co.belvirex.hybridpages.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless provider with no inputs; each get() asks the companion for a new instance.
 */
public final class InternalHybridPagesFeature_Companion_ProvidesHybridPageCacheFactory implements Factory<HybridPageCacheInterface> {
  @Override
  public HybridPageCacheInterface get() {
    return providesHybridPageCache();
  }

  public static InternalHybridPagesFeature_Companion_ProvidesHybridPageCacheFactory create() {
    // The nested holder builds the one factory the first time create runs.
    return InstanceHolder.INSTANCE;
  }

  public static HybridPageCacheInterface providesHybridPageCache() {
    // checkNotNullFromProvides throws NullPointerException when the companion returns null.
    return Preconditions.checkNotNullFromProvides(InternalHybridPagesFeature.Companion.providesHybridPageCache());
  }

  private static final class InstanceHolder {
    private static final InternalHybridPagesFeature_Companion_ProvidesHybridPageCacheFactory INSTANCE = new InternalHybridPagesFeature_Companion_ProvidesHybridPageCacheFactory();
  }
}
