/*
 * Supplies the ValidationHelperInterface from the module's companion function on every get. create
 * returns one shared factory, which InstanceHolder creates on first use.
 */
package co.belvirex.app.account.modules;

import co.belvirex.app.account.utils.helpers.ValidationHelperInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternalAccountFeature_Companion_ProvidesValidationHelperFactory implements Factory<ValidationHelperInterface> {
  @Override
  public ValidationHelperInterface get() {
    return providesValidationHelper();
  }

  public static InternalAccountFeature_Companion_ProvidesValidationHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ValidationHelperInterface providesValidationHelper() {
    // A null result throws a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(InternalAccountFeature.Companion.providesValidationHelper());
  }

  private static final class InstanceHolder {
    private static final InternalAccountFeature_Companion_ProvidesValidationHelperFactory INSTANCE = new InternalAccountFeature_Companion_ProvidesValidationHelperFactory();
  }
}
