package app.ui.base;

/**
 * Implemented by fragments that may consume back presses before the activity exits.
 */
public interface BackHandler {
    /** Returns true when the back press has been consumed. */
    boolean handlesBack();
}
