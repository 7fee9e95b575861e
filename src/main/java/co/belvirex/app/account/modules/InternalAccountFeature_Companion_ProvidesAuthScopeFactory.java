/*
 * Supplies the authentication coroutine scope through the module's companion function. get fetches
 * the application scope from its provider on every call and passes it to providesAuthScope.
 */
package co.belvirex.app.account.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class InternalAccountFeature_Companion_ProvidesAuthScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineScope> applicationScopeProvider;

  public InternalAccountFeature_Companion_ProvidesAuthScopeFactory(Provider<CoroutineScope> applicationScopeProvider) {
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public CoroutineScope get() {
    return providesAuthScope(applicationScopeProvider.get());
  }

  public static InternalAccountFeature_Companion_ProvidesAuthScopeFactory create(Provider<CoroutineScope> applicationScopeProvider) {
    return new InternalAccountFeature_Companion_ProvidesAuthScopeFactory(applicationScopeProvider);
  }

  public static CoroutineScope providesAuthScope(CoroutineScope applicationScope) {
    // checkNotNullFromProvides throws a NullPointerException when the module function returns
    // null, because this binding is non-null.
    return Preconditions.checkNotNullFromProvides(InternalAccountFeature.Companion.providesAuthScope(applicationScope));
  }
}
