/*
 * Provides the user repository to Dagger through the module companion, throwing a
 * NullPointerException if it returns null.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.user.UserRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_Companion_ProvidesUserRepositoryFactory implements Factory<UserRepositoryInterface> {
  @Override
  public UserRepositoryInterface get() {
    return providesUserRepository();
  }

  public static UserModule_Companion_ProvidesUserRepositoryFactory create() {
    // The loyalty internal graph calls create() several times; all those calls share this one
    // factory, and each get() asks the module again.
    return InstanceHolder.INSTANCE;
  }

  public static UserRepositoryInterface providesUserRepository() {
    return Preconditions.checkNotNullFromProvides(UserModule.Companion.providesUserRepository());
  }

  private static final class InstanceHolder {
    private static final UserModule_Companion_ProvidesUserRepositoryFactory INSTANCE = new UserModule_Companion_ProvidesUserRepositoryFactory();
  }
}
