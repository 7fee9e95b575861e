/*
 * Supplies the UserParseDataSourceInterface by calling the module's companion function on every
 * get, so whether instances are shared depends on that function. The stateless factory is one
 * lazily created instance.
 */
package co.belvirex.app.account.modules;

import co.belvirex.app.account.utils.datasources.UserParseDataSourceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternalAccountFeature_Companion_ProvidesUserParseDataSourceFactory implements Factory<UserParseDataSourceInterface> {
  @Override
  public UserParseDataSourceInterface get() {
    return providesUserParseDataSource();
  }

  public static InternalAccountFeature_Companion_ProvidesUserParseDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserParseDataSourceInterface providesUserParseDataSource() {
    // A null from the module throws a NullPointerException here rather than reaching a consumer.
    return Preconditions.checkNotNullFromProvides(InternalAccountFeature.Companion.providesUserParseDataSource());
  }

  private static final class InstanceHolder {
    private static final InternalAccountFeature_Companion_ProvidesUserParseDataSourceFactory INSTANCE = new InternalAccountFeature_Companion_ProvidesUserParseDataSourceFactory();
  }
}
