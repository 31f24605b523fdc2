/*
 * launch forwards its input to dispatch with no options; subclasses supply dispatch and cancel.
 */
package app.result;

public abstract class ActivityResultCallback<O> {

    public void launch(O o) {
        dispatch(o, null);
    }

    public abstract void cancel();

    public abstract void dispatch(O o, androidx.core.app.ActivityOptionsCompat options);
}
