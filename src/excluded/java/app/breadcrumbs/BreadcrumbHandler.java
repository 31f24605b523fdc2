/*
 * Callback that receives one breadcrumb message string per event.
 */
package app.breadcrumbs;

public interface BreadcrumbHandler {
  void onBreadcrumb(String message);
}
