/*
 * Keeps no handler at all. register only passes a fixed could-not-register message to g_2.f().b.
 */
package app.breadcrumbs;

import L7.g_2;

public class BreadcrumbRegistrar implements BreadcrumbRegistry {

  @Override
  public void register(app.breadcrumbs.BreadcrumbHandler handler) {
    g_2.f().b("Could not register handler for breadcrumbs events.");
  }
}
