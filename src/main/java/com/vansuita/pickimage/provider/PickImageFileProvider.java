/*
 * Subclasses FileProvider without changes, giving the image picker its own provider class to
 * declare in the manifest.
 */
package com.vansuita.pickimage.provider;

import androidx.core.content.FileProvider;

public class PickImageFileProvider extends FileProvider {
}
