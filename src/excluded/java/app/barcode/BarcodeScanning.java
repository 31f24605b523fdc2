/*
 * Checks the options and obtains a scanner from the R8.e_2 component that i_2.c() looks up.
 */
package app.barcode;

import L8.i_2;

import j6.p_2;

public abstract class BarcodeScanning {
    public static BarcodeScanner getClient(BarcodeScannerOptions barcodeScannerOptions) {
        p_2.l(barcodeScannerOptions, "You must provide a valid BarcodeScannerOptions.");
        return ((R8.e_2) i_2.c().a(R8.e_2.class)).a(barcodeScannerOptions);
    }
}
