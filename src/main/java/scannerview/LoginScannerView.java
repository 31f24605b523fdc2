package scannerview;

import app.ui.base.BaseView;

/**
 * The QR scanner; the presenter only toggles its loading state.
 */
public interface LoginScannerView extends BaseView {
}
