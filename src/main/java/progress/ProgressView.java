package progress;

/**
 * A tab's view: told when its page comes on screen. Nothing needs doing by default.
 */
public interface ProgressView {
    default void onScreenShown() {
    }
}
