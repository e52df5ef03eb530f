/*
 * Sets up process-wide state once at startup: onCreate stores the singleton, creates the app
 * folders on external storage, configures the Universal Image Loader singleton and two shared
 * display option sets, then records the screen size and resets the resource configuration.
 * Everything it fills sits in static fields, so other classes read the options, screen size and
 * user fields through the class itself. Bugly update checking is not started here and waits for a
 * call to initBuglyUpdata.
 */
package com.bradano.common.base;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.bradano.common.R;
import com.bradano.common.utils.SystemHelper;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import java.io.File;

public class BaseApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null until the framework has created the
     * Application.
     */
    private static BaseApplication application;

    public static BaseApplication getInstance() {
        return application;
    }

    /**
     * Process-wide user fields: the strings start empty, while user_phone starts null.
     */
    public static boolean isDebug = true;
    public static String user_id = "";

    public static String username = "";
    public static String user_phone;
    public static int screenWidth;//屏幕宽度
    public static int screenHeight;//屏幕高度
    /**
     * Folder name under the external storage root; with "app" the folders become <root>/app,
     * <root>/app/photo and <root>/app/Cache.
     */
    public String Program_Name = "app";//项目名
    public static DisplayImageOptions options;
    public static DisplayImageOptions optionsWithPlaceholder;


    @Override
    public void onCreate() {
        super.onCreate();

        application = this;


        craet_filePath();


        String path = Environment.getExternalStorageDirectory() + File.separator + Program_Name + File.separator + "Cache";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        StorageUtils.getOwnCacheDirectory(this, path);
        // Thread priority 3 is below the normal 5, LIFO loads the newest request first, only one
        // size per image is kept in memory, and disk cache files are named by the MD5 of the URI.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // init must run before any ImageLoader display call, which is why it happens at
        // application start.
        ImageLoader.getInstance().init(config);
        L.disableLogging();

        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha; EXACTLY scales the decoded
        // bitmap to the target view size, and images fade in over 500 ms.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(500))
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

        // Same settings as options, plus one default drawable shown while loading, on failure and
        // for an empty URI.
        optionsWithPlaceholder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageOnFail(R.drawable.ic_default_player_picture)
                .showImageOnLoading(R.drawable.ic_default_player_picture)
                .showImageForEmptyUri(R.drawable.ic_default_player_picture)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(500))
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

        SysInI_init();
    }


    /**
     * Creates <root>/<Program_Name> and its photo subfolder; existing folders are left as they
     * are, so repeated calls create nothing new.
     */
    public void craet_filePath() {
        String path = Environment.getExternalStorageDirectory() + File.separator + Program_Name;
        File paths = new File(path);
        if (!paths.exists()) {
            paths.mkdirs();
        }
        String photo_path = Environment.getExternalStorageDirectory() + File.separator + Program_Name + File.separator + "photo";
        File photo_paths = new File(photo_path);
        if (!photo_paths.exists()) {
            photo_paths.mkdirs();
        }
    }


    /**
     * Stores the pixel size from SystemHelper in the static fields, then calls setToDefaults so
     * the resource configuration goes back to default values such as a font scale of 1.
     */
    private void SysInI_init() {

        //记录屏幕宽高
        DisplayMetrics dm = SystemHelper.getScreenInfo(getApplicationContext());
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;


        Resources res = super.getResources();
        Configuration config = new Configuration();

        config.setToDefaults();//恢复默认配置
        res.updateConfiguration(config, res.getDisplayMetrics());
    }


    //bugly升级
    public void initBuglyUpdata(int iconId, Class activity) {
        // Beta fields are set before Bugly.init so init picks them up; the caller passes the icon
        // for notifications and banner, and the activity class allowed to show the upgrade dialog.
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = true;
        //延时初始化
        Beta.initDelay = 1000;
        Beta.largeIconId = iconId;
        Beta.smallIconId = iconId;
        Beta.defaultBannerId = iconId;
        // Downloaded packages go to the public Downloads folder.
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.showInterruptedStrategy = false;
        Beta.canShowUpgradeActs.add(activity);

        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }


    /**
     * Instance accessors over static fields, so a setter changes the value every caller sees and
     * overrides what SysInI_init measured.
     */
    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        BaseApplication.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        BaseApplication.screenHeight = screenHeight;
    }

}
