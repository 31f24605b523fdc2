package app.inject;

import analytics.AnalyticsTracker;

/**
 * Supplies the AnalyticsTracker built by AppModule.provideAnalytics.
 */
public final class AnalyticsFactory
    implements gb.c_2 {
  public final AppModule module;

  public AnalyticsFactory(final AppModule module) {
    this.module = module;
  }

  public static AnalyticsFactory create(final AppModule module) {
    return new AnalyticsFactory(module);
  }

  /**
   * This method is static, so callers can pass a module directly without building a factory.
   */
  public static AnalyticsTracker provideAnalytics(final AppModule instance) {
    return gb.e_2.d(instance.provideAnalytics());
  }

  @Override
  public AnalyticsTracker get() {
    return provideAnalytics(module);
  }
}
