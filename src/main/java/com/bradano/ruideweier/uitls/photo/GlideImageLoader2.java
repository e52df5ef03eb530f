/*
 * Banner image loader passing path straight to Glide, so any model Glide accepts, such as a URL
 * string, file or resource id, works.
 */
package com.bradano.ruideweier.uitls.photo;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xw.banner.loader.ImageLoader;

/** Loads banner images with Glide. */
public class GlideImageLoader2 extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
