/*
 * Callback pair reporting whether something was accepted or declined.
 */
package app.ui.base;

public interface ResultListener {
    void onAccepted();
    void onDeclined();
}
