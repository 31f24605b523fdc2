/*
 * Runs a camera preview that scans barcodes with ML Kit and hands the first URL it finds to the
 * presenter for login. After the view is created, startScanning hides the status bar and starts
 * the camera at once if permission is held; otherwise it asks for permission and closes the screen
 * on denial. While the presenter logs in, setLoadingVisible(true) closes the scanner and clears
 * the analyzer. setLoadingVisible(false) shows the viewfinder frame again and restarts the camera
 * with a fresh scanner, and onDestroy closes the scanner and restores the status bar.
 */
package com.gartador.sip.ui.screen.login.scanner;

import databinding.LoginScannerBinding;

import app.permission.PermissionManager;

import app.ui.base.BackHandler;

import dialog.LayoutFragment;

import kotlin.Unit;

import overlay.RectOverlay;

import view.extensions.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.camera.mlkit.vision.MlKitAnalyzer;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.ui.screen.login.scanner.widget.ViewFinderView;

import androidx.camera.view.LifecycleCameraController;

import java.util.List;

import moxy.presenter.InjectPresenter;

import scannerview.LoginScannerView;

public final class LoginScannerFragment extends LayoutFragment implements LoginScannerView, BackHandler {
    /**
     * The ML Kit client in use; startCamera closes the previous one before replacing it, and
     * onDestroy closes the last one.
     */
    public BarcodeScanner barcodeScanner;
    public LoginScannerBinding binding;

    /**
     * Injected in onCreate, which runs before onViewCreated calls startScanning.
     */
    public PermissionManager permissionHolder;

    @InjectPresenter
    public LoginScannerPresenter presenter;
    /**
     * Status bar color saved when the bar is hidden; a value of zero means nothing is restored.
     */
    public int savedStatusBarColor;
    public final int layoutId = R.layout.login_scanner;

    @Override
    public int getLayoutRes() {
        return this.layoutId;
    }

    public final LoginScannerPresenter getPresenter() {
        LoginScannerPresenter loginScannerPresenter = this.presenter;
        if (loginScannerPresenter != null) {
            return loginScannerPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    public final PermissionManager getPermissionHolder() {
        PermissionManager permissionManager = this.permissionHolder;
        if (permissionManager != null) {
            return permissionManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("permissionHolder");
        return null;
    }

    public final LoginScannerPresenter providePresenter() {
        return new LoginScannerPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills permissionHolder, which must happen before onViewCreated, where startScanning
        // first reads it.
        ZApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public ConstraintLayout createCustomView(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        LoginScannerBinding inflate = LoginScannerBinding.inflate(inflater, parent, false);
        this.binding = inflate;
        ConstraintLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void setLoadingVisible(boolean isVisible) {
        // Closing the scanner stops analysis results while the login request runs.
        if (isVisible) {
            BarcodeScanner barcodeScanner = this.barcodeScanner;
            if (barcodeScanner != null) {
                barcodeScanner.close();
            }
        } else {
            // Goes through StartCameraFunction to startCamera, which builds a new controller and
            // scanner, so scanning resumes after a failed login.
            new StartCameraFunction(this).invoke();
        }
        FrameLayout frameLayout = getBinding().progressLayout;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "progressLayout");
        ViewUtils.setVisible(frameLayout, isVisible);
        ViewFinderView viewFinderView = getBinding().frameView;
        Intrinsics.checkNotNullExpressionValue(viewFinderView, "frameView");
        ViewUtils.setVisible(viewFinderView, !isVisible);
        // The controller is null until startCamera has set it, so clearing the analyzer is skipped
        // then.
        if (isVisible && getBinding().viewFinder.getController() != null) {
            getBinding().viewFinder.getController().clearImageAnalysisAnalyzer();
        }
    }

    public final LoginScannerBinding getBinding() {
        LoginScannerBinding loginScannerBinding = this.binding;
        if (loginScannerBinding != null) {
            return loginScannerBinding;
        }
        throw new IllegalStateException("view binding is not created");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs once per created view, so recreating the view starts the camera again.
        startScanning();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the last scanner startCamera made, then restores the status bar that
        // startScanning changed.
        BarcodeScanner barcodeScanner = this.barcodeScanner;
        if (barcodeScanner != null) {
            barcodeScanner.close();
        }
        setStatusBarHidden(false);
    }

    public final void startCamera() {
        // Each call makes a new controller; any controller already on the preview is unbound from
        // its lifecycle first.
        LifecycleCameraController cameraController = new LifecycleCameraController(requireActivity().getBaseContext());
        PreviewView previewView = getBinding().viewFinder;
        Intrinsics.checkNotNullExpressionValue(previewView, "viewFinder");
        if (previewView.getController() instanceof LifecycleCameraController) {
            ((LifecycleCameraController) previewView.getController()).unbind();
        }
        // The scanner options limit detection to the format code given here.
        BarcodeScannerOptions build = new BarcodeScannerOptions.Builder().setBarcodeFormats(256).build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        BarcodeScanner client = BarcodeScanning.getClient(build);
        Intrinsics.checkNotNullExpressionValue(client, "getClient(...)");
        // The old client is closed before the field takes the new one, so repeated starts leave
        // only one client open.
        if (this.barcodeScanner != null) {
            this.barcodeScanner.close();
        }
        this.barcodeScanner = client;
        ViewFinderView viewFinderView = getBinding().frameView;
        Intrinsics.checkNotNullExpressionValue(viewFinderView, "frameView");
        // Analysis and the result callback both run on the main thread executor, so
        // onBarcodesScanned can touch views directly.
        cameraController.setImageAnalysisAnalyzer(ContextCompat.getMainExecutor(requireContext()),
                new MlKitAnalyzer(kotlin.collections.CollectionsKt.listOf(client), 1, ContextCompat.getMainExecutor(requireContext()),
                        result -> onBarcodesScanned(client, viewFinderView, previewView, this, result)));
        // Binding to this fragment makes the camera follow the fragment's lifecycle; setController
        // then shows the frames in the preview.
        cameraController.bindToLifecycle(this);
        previewView.setController(cameraController);
    }

    // Highlights the first detected barcode that carries a URL and passes the link to the presenter
    public static final void onBarcodesScanned(BarcodeScanner barcodeScanner, ViewFinderView viewFinderView, PreviewView previewView, LoginScannerFragment fragment, MlKitAnalyzer.Result result) {
        List list;
        // A null result gives a null list, which falls through to the reset branch below.
        if (result != null) {
            list = (List) result.getValue(barcodeScanner);
        } else {
            list = null;
        }
        // Example: a result holding one barcode whose URL has the path /mobile/auth/abc gets the
        // highlight frame, a rectangle overlay and a handleDeepLink call. If the first barcode has
        // no URL, the method returns at once and changes nothing.
        if (list != null && list.size() != 0 && kotlin.collections.CollectionsKt.firstOrNull(list) != null) {
            Barcode barcode = (Barcode) list.get(0);
            Barcode.UrlBookmark urlBookmark = barcode.getUrl();
            if (urlBookmark != null) {
                String value = urlBookmark.getUrl();
                if (value != null) {
                    viewFinderView.setFrameColor(Color.parseColor("#fffcd000"));
                    Rect bounds = barcode.getBoundingBox();
                    // Throws NullPointerException if ML Kit gives no bounding box.
                    Intrinsics.checkNotNull(bounds);
                    RectOverlay rectOverlay = new RectOverlay(bounds);
                    // Only the latest rectangle stays on the preview.
                    previewView.getOverlay().clear();
                    previewView.getOverlay().add(rectOverlay);
                    fragment.getPresenter().handleDeepLink(value);
                }
            }
            return;
        }
        // No barcode: the frame goes back to white and the overlay is cleared, so a highlight
        // disappears once the code leaves the view.
        viewFinderView.setFrameColor(Color.parseColor("#ffffffff"));
        previewView.getOverlay().clear();
        // The listener returns false, so touches on the preview are not consumed.
        previewView.setOnTouchListener((view, motionEvent) -> onBarcodesScanned$lambda$1(view, motionEvent));
    }

    public static final boolean onBarcodesScanned$lambda$1(View view, MotionEvent motionEvent) {
        return false;
    }

    /**
     * Permission callback: starts the camera and returns Unit for the Kotlin function type.
     */
    public static final Unit onCameraGranted(LoginScannerFragment loginScannerFragment) {
        loginScannerFragment.startCamera();
        return Unit.INSTANCE;
    }

    /**
     * With the permission denied there is nothing to scan, so the presenter exits the screen.
     */
    public static final Unit onCameraDenied(LoginScannerFragment loginScannerFragment) {
        loginScannerFragment.getPresenter().closeScreen();
        return Unit.INSTANCE;
    }

    private final void startScanning() {
        // The status bar is hidden before the permission check, so it stays hidden even while the
        // request is shown.
        setStatusBarHidden(true);
        if (getPermissionHolder().hasCamera()) {
            startCamera();
            return;
        }
        getPermissionHolder().requestCamera(() -> onCameraGranted(this), () -> onCameraDenied(this));
    }

    // Lets the camera preview draw under a transparent status bar; the previous color is restored afterwards
    public final void setStatusBarHidden(boolean isHidden) {
        Window window = requireActivity().getWindow();
        if (isHidden) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
            // The current color is saved before being overwritten with 0, a fully transparent
            // color.
            this.savedStatusBarColor = window.getStatusBarColor();
            window.setStatusBarColor(0);
            return;
        }
        WindowCompat.setDecorFitsSystemWindows(window, true);
        int savedColor = this.savedStatusBarColor;
        // A saved value of 0 is treated as nothing saved, so the status bar keeps its current
        // color.
        if (savedColor != 0) {
            window.setStatusBarColor(savedColor);
        }
    }

    /**
     * Entry point that StartCameraFunction uses to reach startCamera.
     */
    public static final void startCamera$lambda$2(LoginScannerFragment loginScannerFragment) {
        loginScannerFragment.startCamera();
    }
}
