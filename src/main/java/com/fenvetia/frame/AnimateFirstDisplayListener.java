/*
 * Fades an image in only on its first successful load per URI for the life of the process. The
 * synchronized set's add returns false for a URI already present, so later loads of that URI
 * appear without animation.
 */
package com.fenvetia.frame;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**图片第一次显示时淡入*/
public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

	static final Set<String> displayedImages = Collections.synchronizedSet(new HashSet<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null && displayedImages.add(imageUri)) {
			// The cast needs the loading target to be an ImageView; any other view throws
			// ClassCastException.
			FadeInBitmapDisplayer.animate((ImageView) view, 500);
		}
	}
}
