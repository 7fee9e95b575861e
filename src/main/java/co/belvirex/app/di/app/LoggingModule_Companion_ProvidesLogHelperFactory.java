/*
 * Supplies LogHelperInterface by calling the module's companion provider and throwing a
 * NullPointerException if it returns null. The factory is stateless, so one shared instance
 * suffices.
 */
package co.belvirex.app.di.app;

import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggingModule_Companion_ProvidesLogHelperFactory implements Factory<LogHelperInterface> {
  @Override
  public LogHelperInterface get() {
    return providesLogHelper();
  }

  public static LoggingModule_Companion_ProvidesLogHelperFactory create() {
    // InstanceHolder builds that instance lazily, on first use.
    return InstanceHolder.INSTANCE;
  }

  public static LogHelperInterface providesLogHelper() {
    return Preconditions.checkNotNullFromProvides(LoggingModule.Companion.providesLogHelper());
  }

  private static final class InstanceHolder {
    private static final LoggingModule_Companion_ProvidesLogHelperFactory INSTANCE = new LoggingModule_Companion_ProvidesLogHelperFactory();
  }
}
