/*
 * Base screen that wraps every subclass layout in a shared frame holding a toolbar title and a
 * no-content panel with a reload button. onCreate restores the "data" bundle, registers with
 * ActivityManager, inflates the frame, then inflates setLayout() into main_layout. It then sets
 * the title, captures the reload listener, and calls init() before the network check and optional
 * EventBus registration. Lifecycle overrides feed ActivityManager's resume and pause counters. The
 * openActivity helpers pass bundles under the same "data" key that onCreate reads, so screens
 * built on this class exchange arguments that way.
 */
package com.bradano.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradano.common.R;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.StatusBarSetUpUtils;
import com.bradano.common.utils.SystemHelper;
import com.bradano.common.weiget.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView top_title;
    /**
     * This holds the "data" bundle. It comes from saved state when present and otherwise from the
     * launching intent, and onSaveInstanceState writes it back.
     */
    public Bundle bundle;
    public Activity activity;
    private LinearLayout ll_layout_icon404;
    /**
     * 打开Activity 请求码
     */
    public final int REQUESTCODE = 12;

    private View no_content_layout;
    private LinearLayout main_layout;
    private TextView NoContent_text, right_title;
    private ImageView right_img2;
    public LoadingDialog loading_dialog = null;
    public String TAG = getClass().getSimpleName();
    private Button loading_again;
    private Toolbar activity_main_toolbar;
    private View common_title;

    public View getCommon_title() {
        return common_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence, so a recreated activity gets the bundle it saved rather
        // than the original intent extra.
        if (savedInstanceState != null)
            bundle = savedInstanceState.getBundle("data");
        else
            bundle = getIntent().getBundleExtra("data");
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        ActivityManager.getInstance().addActivity(this);
        activity = this;
        setContentView(R.layout.activity_baselayout);

        main_layout = findViewById(R.id.main_layout);
        no_content_layout = findViewById(R.id.NoContent);
        common_title = findViewById(R.id.common_title);
        loading_again = findViewById(R.id.loading_again);
        NoContent_text = findViewById(R.id.NoContent_text);
        ll_layout_icon404 = findViewById(R.id.ll_layout_icon404);
        loading_again.setOnClickListener(this);
        ll_layout_icon404.setOnClickListener(this);
        // The subclass layout is attached as a child of main_layout, which is why
        // setNoContentVisible can hide it by hiding main_layout.
        View.inflate(this, setLayout(), main_layout);
        // init_title looks up toolbar views from the base layout, so it must run after
        // setContentView.
        init_title(setTopTitle());

        // The listener is captured once, before init(). A null return makes the reload button and
        // the 404 area do nothing when clicked.
        onLoadingAgainClickListener = setOnLoadingAgainClickListener();

        // init runs after both layouts are inflated, so subclass view lookups succeed there.
        init();
        // With no network, the subclass content is hidden and the no-content panel is shown from
        // the start.
        checkNewWotrk();

        // isRegisterEventBus is consulted again in onDestroy, so an override must return the same
        // value both times for register and unregister to pair.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        StatusBarSetUpUtils.setYtfStatusBar(activity, ContextCompat.getColor(activity, R.color.whitegray), true);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved when no bundle arrived, and onCreate then falls back to the intent
        // extra.
        if (bundle == null)
            return;
        outState.putBundle("data", bundle);
    }

    /**
     * 在某些tablecell或布局下，点击其他区域关闭软键盘
     */
    public void closeKeyBoard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to use, and the keyboard is left as it
        // is.
        if (this.getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(this.getCurrentFocus()
                    .getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * 此方法用于初始化，比如设置属性，UI，变量等
     */
    public abstract void init();

    /**
     * 此方法用于加载数据
     */
    public abstract void loadData();

    /**
     * 即主要的布局内容
     *
     * @return View布局
     */
    public abstract int setLayout();

    /**
     * 设置重新加载的监听事件
     */
    public abstract OnLoadingAgainClickListener setOnLoadingAgainClickListener();


    /**
     * 标题
     */
    public abstract String setTopTitle();


    /**
     * 设置背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window alpha runs from 0 (transparent) to 1 (opaque); for example, 0.5f dims the
        // whole window to half.
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * this a callback interface,when you want to loading again,you should realize this interface.
     */
    public interface OnLoadingAgainClickListener {
        void onLoadAgain();
    }

    private OnLoadingAgainClickListener onLoadingAgainClickListener;
    /**
     * 重新加载时调用 loadData() 的监听
     */
    public OnLoadingAgainClickListener loadingAgainListener = new OnLoadingAgainClickListener() {

        @Override
        public void onLoadAgain() {
            loadData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the activity keeps ActivityManager's bulk-finish methods from touching a
        // destroyed activity.
        ActivityManager.getInstance().RemoveActivity(this);
        // Replaces the base layout's view tree with the text_no_content layout.
        setContentView(R.layout.text_no_content);
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    /**
     * 判断是否注册eventBus
     * 一般不用重写
     *
     * @return 默认false
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onResume() {
        // Each resume and pause is counted, which keeps ActivityManager.appInForeground balanced
        // across screens.
        ActivityManager.getInstance().onActivityResumed(this);
        super.onResume();


    }

    @Override
    protected void onPause() {
        ActivityManager.getInstance().onActivityPaused(this);
        super.onPause();

    }

    public void checkNewWotrk() {
        // This only ever shows the no-content panel; loadAagin is the variant that can also hide
        // it again.
        if (!SystemHelper.checkNewWork(this))
            setNoContentVisible(true);
    }

    public void loadAagin() {
        // The current network state decides the panel state: connected shows the content,
        // otherwise the no-content panel.
        if (SystemHelper.checkNewWork(this))
            setNoContentVisible(false);
        else
            setNoContentVisible(true);
    }

    public void openActivity(Class<?> pClass) {
        Intent intent = new Intent();
        intent.setClass(this, pClass);
        startActivity(intent);
    }

    /**
     * A non-null bundle travels under the "data" extra that BaseActivity.onCreate reads. A null
     * bundle adds no extra.
     */
    public void openActivity(Class<?> pClass, Bundle bundle) {
        Intent intent = new Intent(this, pClass);
        if (bundle != null) {
            intent.putExtra("data", bundle);
        }
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> pClass, Bundle bundle) {
        Intent intent = new Intent(this, pClass);
        if (bundle != null) {
            intent.putExtra("data", bundle);
        }
        startActivityForResult(intent, REQUESTCODE);
    }

    public void openActivityForResult(Class<?> pClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, pClass);
        if (bundle != null) {
            intent.putExtra("data", bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void setNoContentVisible(boolean isvisible, String errormsg) {
        // The content panel and the no-content panel are always toggled together, so exactly one
        // of them is visible. The message is set only when showing.
        if (isvisible) {
            main_layout.setVisibility(View.GONE);
            NoContent_text.setText(errormsg);
            no_content_layout.setVisibility(View.VISIBLE);
        } else {
            main_layout.setVisibility(View.VISIBLE);
            no_content_layout.setVisibility(View.GONE);
        }
    }

    public void setNoContentVisible(boolean isvisible) {
        if (isvisible) {
            main_layout.setVisibility(View.GONE);
            no_content_layout.setVisibility(View.VISIBLE);
        } else {
            main_layout.setVisibility(View.VISIBLE);
            no_content_layout.setVisibility(View.GONE);
        }
    }

    public void setNoTitleBar() {
        if (common_title != null)
            common_title.setVisibility(View.GONE);
    }

    public void onDialogStart() {
        // A new dialog is created each time; one still shown is closed first, so none is lost.
        if (loading_dialog != null) loading_dialog.dismiss();
        // The dialog is shown immediately and is also closed by onDialogEnd or by the timer below.
        loading_dialog = new LoadingDialog(this);
        loading_dialog.setText(getString(R.string.dialog_loading));
        loading_dialog.show();
        try {
            // 超时后自动关闭加载框
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loading_dialog != null)
                            loading_dialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            }, 3000L);
        } catch (Exception e) {
        }
    }

    public void onDialogEnd() {
        if (loading_dialog != null)
            loading_dialog.dismiss();
    }

    @Override
    public Resources getResources() {
        // Every call resets the configuration to Configuration defaults, including a font scale of
        // 1. For example, a system font scale of 1.3 still lays text out at 1.0.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A non-default font scale triggers getResources, which reapplies the default
        // configuration before the superclass handles the change.
        if (newConfig.fontScale != 1)// 非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 可以在其他类使用的加载框
     *
     * @param activity
     * @param tip
     */
    public static LoadingDialog loadingDialog(Context activity, String tip) {
        // The dialog is returned without being shown, so the caller must call show() and dismiss
        // it.
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setText(tip);
        return loadingDialog;
    }

    /**
     * 全局吐丝提示
     *
     * @param activity
     * @param msg
     */
    public static void showToast(Context activity, String msg) {
        // A null context or message is ignored, so no toast is created.
        if (activity == null || msg == null)
            return;
        Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showToast(String msg) {
        if (msg == null)
            return;
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 实现此类目的为，覆盖所有子类的返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super is skipped and the activity finishes through
        // MyUtil.FinishWithAnim. Other keys get normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyUtil.FinishWithAnim(this);
            return false;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }

    public Toolbar getActivity_main_toolbar() {
        return activity_main_toolbar;
    }

    public void setActivity_main_toolbar(Toolbar activity_main_toolbar) {
        this.activity_main_toolbar = activity_main_toolbar;
    }

    public TextView getRight_title() {
        return right_title;
    }

    public ImageView getRight_img() {
        return right_img2;
    }

    /**
     * 初始化标题栏
     *
     * @param top_title
     */
    private void init_title(String top_title) {
        // Relies on the toolbar views in activity_baselayout, so it runs only after
        // setContentView. right_title and right_img2 are null before this point.
        activity_main_toolbar = findViewById(R.id.activity_main_toolbar);
        this.top_title = findViewById(R.id.top_title);
        right_title = findViewById(R.id.right_title);
        right_img2 = findViewById(R.id.right_img2);
        this.top_title.setTextColor(ContextCompat.getColor(activity, R.color.title_t26));
        activity_main_toolbar.setNavigationIcon(R.drawable.back_icon_black_35dp);
        // The navigation icon finishes the screen with the same animation that the back key uses.
        activity_main_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinishActWhitAnim();
            }
        });
        this.top_title.setText(top_title);
    }

    public void setTop_Title(String top_title) {
        this.top_title.setText(top_title);
    }

    public void setBackIconGone() {
        // Clearing both the icon and its listener removes the back arrow and its click action.
        activity_main_toolbar.setNavigationIcon(null);
        activity_main_toolbar.setNavigationOnClickListener(null);
    }

    public void FinishActWhitAnim() {
        MyUtil.FinishWithAnim(activity);
    }

    @Override
    public void onClick(View buttonView) {
        if (onLoadingAgainClickListener != null) {
            onLoadingAgainClickListener.onLoadAgain();
        }
    }

    public void OpenActivity(String appName, String activityName) {
        Intent intent = new Intent();
        // Builds an explicit intent from a package name and a class name, so the target may be in
        // another application.
        intent.setClassName(appName, activityName);
        startActivity(intent);
    }

}
