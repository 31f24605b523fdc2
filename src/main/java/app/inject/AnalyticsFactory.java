/*
 * Supplies an AnalyticsTracker from AppModule: get() passes the held module to the static
 * provideAnalytics, which returns the module's tracker once Preconditions.checkNotNullFromProvides
 * accepts it. Nothing is cached here, so each get() calls the module again.
 */
package app.inject;

import analytics.AnalyticsTracker;

public final class AnalyticsFactory
    implements app.di.scope.BindingProvider {
  public final AppModule module;

  public AnalyticsFactory(final AppModule module) {
    this.module = module;
  }

  public static AnalyticsFactory create(final AppModule module) {
    return new AnalyticsFactory(module);
  }

  public static AnalyticsTracker provideAnalytics(final AppModule instance) {
    return app.di.scope.Preconditions.checkNotNullFromProvides(instance.provideAnalytics());
  }

  @Override
  public AnalyticsTracker get() {
    return provideAnalytics(module);
  }
}
