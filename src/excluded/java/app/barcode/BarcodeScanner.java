package app.barcode;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import h6.g_2;

/**
 * When registered as a lifecycle observer, this scanner has close called at ON_DESTROY.
 */
public interface BarcodeScanner extends U8.a_2, g_2 {

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
