/*
 * Loads images into Fresco views: plainly by URL, once per URL by way of the view's tag, or
 * blurred by a postprocessor.
 */
package com.lorridor.utils;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoUtils {

    public static void loadSimpleDraweeView(String url, SimpleDraweeView view) {
        view.setImageURI(url);
    }

    /** Loads the image only when the view does not show it already, and keeps the URL in the tag. */
    public static void loadSimpleDraweeViewByTag(SimpleDraweeView view, String url) {
        // The tag holds the URL last loaded, so rebinding a recycled view with the same URL skips
        // the reload. The url must not be null, since equals is called on it.
        if (!url.equals(view.getTag())) {
            view.setTag(url);
            view.setImageURI(url);
        }
    }

    public static void loadBlurSimpleDraweeView(SimpleDraweeView view, float radius, String url) {
        // Passing the old controller lets Fresco reuse it for the new request. The radius is cast
        // to int, so 2.9 blurs with 2.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                        .setPostprocessor(new IterativeBoxBlurPostProcessor((int) radius)).build())
                .setOldController(view.getController())
                .build());
    }
}
