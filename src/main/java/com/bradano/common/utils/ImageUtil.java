/*
 * Shows remote or resource images in ImageViews through the Universal Image Loader singleton, with
 * one shared listener that puts a default drawable bitmap into the view when a load starts and
 * again if it fails. getInstance builds the single ImageUtil on first use, and init then creates
 * that listener, whose initCache decodes the default drawable synchronously. ImageLoader therefore
 * has to be configured before the first getInstance call. The display methods differ only in the
 * options they pass: BaseApplication.options, BaseApplication.optionsWithPlaceholder, options from
 * the caller, or the loader's defaults.
 */
package com.bradano.common.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bradano.common.R;
import com.bradano.common.base.BaseApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class ImageUtil {
    /**
     * The single shared instance, created lazily by getInstance.
     */
    private static ImageUtil imageUtil;
    /**
     * One listener instance is passed to every display call, so every view gets the same default
     * Bitmap object.
     */
    private ReleaseBitmap imageloaddingListener;

    public ReleaseBitmap getImageloaddingListener() {
        return imageloaddingListener;
    }

    private ImageUtil() {
    }

    private void init() {
        this.imageloaddingListener = new ReleaseBitmap();
        this.imageloaddingListener.initCache();
    }

    /**
     * The first call creates the instance and runs init. Later calls return that same object
     * without running init again.
     */
    public static ImageUtil getInstance() {
        if (imageUtil == null) {
            imageUtil = new ImageUtil();
            imageUtil.init();
        }
        return imageUtil;
    }


    /**
     * Decodes on the calling thread and returns whatever the loader produces for the URL.
     */
    public Bitmap loadBitmapImage(String url) {
        return ImageLoader.getInstance().loadImageSync(url);
    }

    /**
     * Blocks until the image has loaded, so it must not run on the UI thread; the view is set on
     * the UI thread. Any failure is swallowed and the view is left unchanged.
     */
    public void loadBitmapreturn(String url, ImageView img) {
        try {
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync(url);
            img.post(() -> img.setImageBitmap(bitmap));
        } catch (Exception e) {
        }
    }


    /**
     * With isImage false, the overload without options is used, so the loader's configured default
     * options apply instead of BaseApplication.options.
     */
    public void loadListImage(String url, ImageView img, boolean isImage) {
        if (isImage) {
            ImageLoader.getInstance().displayImage(url, img, BaseApplication.options,
                    imageloaddingListener);
        } else {
            ImageLoader.getInstance().displayImage(url, img, imageloaddingListener);
        }

    }

    /**
     * Builds a new options object on each call. One default drawable covers loading, an empty URI
     * and failure, EXIF orientation is applied, and bitmaps use ARGB_8888 at 4 bytes per pixel.
     */
    public static DisplayImageOptions getAlbumImgOption() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.defult_goods__icon_48dp)
                .showImageForEmptyUri(R.drawable.defult_goods__icon_48dp)
                .showImageOnFail(R.drawable.defult_goods__icon_48dp)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }


    public void loadImage(String url, ImageView img, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, img, options,
                imageloaddingListener);
    }

    public void loadImage(String url, ImageView img) {
        ImageLoader.getInstance().displayImage(url, img, BaseApplication.options, imageloaddingListener);
    }

    public void loadTeamImage(String url, ImageView img) {
        ImageLoader.getInstance().displayImage(url, img, BaseApplication.optionsWithPlaceholder,
                imageloaddingListener);
    }


    /**
     * A non-static inner class, so each listener keeps a reference to its ImageUtil.
     */
    public class ReleaseBitmap implements ImageLoadingListener {

        /**
         * Holds the bitmaps that cleanBitMapCacheList recycles. It is null until initCache creates
         * it empty.
         */
        private List<Bitmap> cacheBitmap;
        /**
         * Decoded once in initCache and shared by every view it is set on.
         */
        private Bitmap defultImg;

        private void initCache() {
            this.cacheBitmap = new ArrayList<Bitmap>();
            String  drawableUrl = "drawable://" + R.drawable.defult_goods__icon_48dp;
            defultImg = ImageLoader.getInstance().loadImageSync(drawableUrl);
        }

        /**
         * Recycles each non-null bitmap that is not yet recycled, and does nothing on a null or
         * empty list. Entries stay in the list, and the isRecycled check skips them on later
         * calls.
         */
        public void cleanBitMapCacheList() {

            if (cacheBitmap != null && cacheBitmap.size() > 0) {
                for (int i = 0; i < cacheBitmap.size(); i++) {
                    Bitmap bitmap = cacheBitmap.get(i);
                    if (bitmap != null && !bitmap.isRecycled())
                        bitmap.recycle();
                }
            }

        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            // The cast requires an ImageView. Any other view type throws ClassCastException, while
            // a null view is skipped.
            ImageView imageView = (ImageView) view;
            if (imageView != null) {
                imageView.setImageBitmap(defultImg);
            }

        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            // The default bitmap shows while the load runs, and the loader replaces it when the
            // image arrives.
            ImageView imageView = (ImageView) view;
            if (imageView != null) {
                imageView.setImageBitmap(defultImg);
            }

        }

    }

}
