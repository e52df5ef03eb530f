/*
 * A ViewPager adapter that pages through images given as URL strings. instantiateItem inflates a
 * page, loads its URL into a TouchImageView with Glide and stores the page in imageViews at its
 * position; destroyItem removes that same stored view. A loading dialog created in the constructor
 * is dismissed by the Universal Image Loader listener when a load completes. showDialog offers
 * saving the pressed image, and saveImageToSdCard writes an ImageView's bitmap to a PNG file.
 * shareToWeixin sends one file to an external app's share screen.
 */
package com.bradano.ruideweier.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bradano.RetrofitHttpApi.utils.DownloadUtil;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.MyTime;
import com.bradano.ruideweier.R;
import com.bradano.ruideweier.uitls.view.TouchImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class imageBroswerAdapter extends PagerAdapter {

    Bitmap image;
    private Context context;

    private String smallImagePath;
    private int state_height;
    private ArrayList<String> imgUrl;
    /**
     * The array is sized to the URL count once in the constructor, while getCount reads the list's
     * live size. If the list grows later, instantiateItem for a new position throws
     * ArrayIndexOutOfBoundsException.
     */
    public View[] imageViews;
    private Boolean longTouch;
    Activity act;
    private ViewTreeObserver viewTreeObserver;
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE = 2;
    String imgPath;

    private Dialog dialog;

    /**
     * Built from the external storage root plus two subfolders; nothing in this class creates the
     * directory.
     */
    String path = Environment.getExternalStorageDirectory() + File.separator + "xiaodaren" + File.separator + "photo";

    /**
     * On failure the target view shows a fallback drawable; on completion the shared loading
     * dialog is dismissed.
     */
    ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            ((ImageView) view).setImageResource(R.drawable.no_pic_icon);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            dialog.dismiss();
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    };

    public View[] getImageViews() {
        return imageViews;
    }

    public void setImageViews(View[] imageViews) {
        this.imageViews = imageViews;
    }

    public void setLongTouch(Boolean longTouch) {
        this.longTouch = longTouch;
    }

    public imageBroswerAdapter(Context context, ArrayList<String> imgUrl, boolean longTouch) {
        super();
        this.context = context;
        this.imageViews = new View[imgUrl.size()];
        this.imgUrl = imgUrl;
        this.longTouch = longTouch;
        // The context must be an Activity, or this cast throws ClassCastException.
        act = (Activity) context;


        // A single dialog is created per adapter and shared by every page load.
        dialog = DialogUtil.loadingDialog( context );
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page is keyed by its own view, because instantiateItem returns the inflated view
        // itself.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stored for this position by instantiateItem is what gets removed, so both
        // methods must agree on the index.
        container.removeView(imageViews[position]);
    }

    @Override
    public int getCount() {
        return imgUrl.size();
    }

    //得到当前的图片位置
    private int getCurrentPosition(int position) {
        // Wraps a position into the list range; for example, 7 with 5 URLs gives 2, and an empty
        // list throws ArithmeticException.
        return position % imgUrl.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View item = View.inflate(context, R.layout.adapter_broswer_item, null);
        TouchImageView imageView = (TouchImageView) item.findViewById(R.id.TouchableImageView);

        // The loading image shows while the request runs, and the error image replaces it if the
        // load fails.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.loading).error(R.mipmap.zanwutupian);
        ImageLoader.getInstance();
        Glide.with(context)
                .load(imgUrl.get(position))
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);

        this.viewTreeObserver = imageView.getViewTreeObserver();

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Returning true marks the long press as handled, so the view does not fall
                // through to click handling.
                return true;
            }
        });
        // Stored by position so that destroyItem can later remove exactly this page.
        imageViews[position] = item;

        container.addView(imageViews[position]);
        return imageViews[position];
    }


    /**
     * The dialog lists a single entry, so index 0 is the only "which" value it can report.
     */
    private String[] items = new String[]{"保存到手机"};


    private void showDialog(final View view) {

        new AlertDialog.Builder(context).setTitle("提示").setItems(items, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                switch (which) {

                    case 0:
                        int permissionCheck = ContextCompat.checkSelfPermission(context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        if (permissionCheck != PackageManager.PERMISSION_GRANTED) { // 权限未被授予
                            // requestPermissions returns at once; the user's answer arrives later
                            // through the activity's callback with CAMERA_REQUEST_CODE (1).
                            ActivityCompat.requestPermissions((Activity) context, PERMISSIONS, CAMERA_REQUEST_CODE);
                        }

                        // The view passed to showDialog must be an ImageView, or this cast throws
                        // ClassCastException.
                        ImageView img = (ImageView) view;
                        String fileName = MyTime.getTime() + ".jpg";
                        DownloadUtil.SaveBitmapFromView( img, context, "" );

                        break;
                    case 2:
                        ImageView img1 = (ImageView) view;
                        break;


                }

            }

        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                // Closes the dialog without saving anything.
                dialog.dismiss();

            }
        }).show();
    }


    //分享图片到微信
    public void shareToWeixin(String path, File file) {
        // The explicit component addresses one external app's share activity; if that app is not
        // installed, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putExtra("Kdescription", path);
        ArrayList<Uri> imageuris = new ArrayList<>();
        Uri uri = Uri.fromFile(file);
        imageuris.add(uri);
        if (imageuris.size() > 0) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageuris);
        }
        context.startActivity(intent);
    }


    /**
     * 保存图片
     */
    public final static File saveImageToSdCard(ImageView imageView, String path, String filename) {


        //文件
        File toSaveFile = new File(path, filename);
        // Returns the written file on success and null when the view has no drawable or writing
        // fails. The drawable must be a BitmapDrawable, or the cast below throws
        // ClassCastException.
        Bitmap bitmap;

        boolean result = false;

        BitmapDrawable bd = (BitmapDrawable) imageView.getDrawable();

        if (null != bd) {
            bitmap = bd.getBitmap();
            try {
                FileOutputStream out = new FileOutputStream(toSaveFile);
                //压缩图片
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                result = true;
            } catch (IOException e) {
                result = false;
            }
        } else {
            result = false;
        }


        // Callers tell success from failure only by checking for null.
        return result ? toSaveFile : null;
    }

    /**
     * Field initializers run before the constructor body, so this array is set before showDialog
     * can use it.
     */
    String PERMISSIONS[] = { Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

}
