/*
 * Hands out ResourceRepositoryInterface by asking the ResourcesModule companion on every get().
 * That provider returns an object, so each call yields the same repository. create() returns a
 * shared factory from a lazily initialised holder, and a null result throws.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesModule_Companion_ProvidesResourceRepositoryFactory implements Factory<ResourceRepositoryInterface> {
  @Override
  public ResourceRepositoryInterface get() {
    return providesResourceRepository();
  }

  public static ResourcesModule_Companion_ProvidesResourceRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ResourceRepositoryInterface providesResourceRepository() {
    return Preconditions.checkNotNullFromProvides(ResourcesModule.Companion.providesResourceRepository());
  }

  private static final class InstanceHolder {
    private static final ResourcesModule_Companion_ProvidesResourceRepositoryFactory INSTANCE = new ResourcesModule_Companion_ProvidesResourceRepositoryFactory();
  }
}
