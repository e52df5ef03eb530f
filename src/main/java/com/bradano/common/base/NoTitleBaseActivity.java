/*
 * Base for activities without a window title: onCreate restores the passed Bundle, registers with
 * ActivityManager, inflates the layout from setLayout, calls init and colours the status bar. A
 * Bundle moves between screens under the key "data": openActivity and openActivityForResult put it
 * on the Intent, onCreate reads it back, and onSaveInstanceState keeps it across recreation. A
 * click handled by the activity reruns loadData through loadingAgainListener. It also gives
 * dialog, toast, toolbar title, fragment, keyboard and window alpha helpers, and keeps text size
 * fixed through getResources.
 */
package com.bradano.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bradano.common.R;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.StatusBarSetUpUtils;
import com.bradano.common.utils.permissions.PermissionsManager;
import com.bradano.common.weiget.LoadingDialog;

public abstract class NoTitleBaseActivity extends AppCompatActivity implements View.OnClickListener {


	/**
	 * Request code passed by openActivityForResult, so results come back to onActivityResult with
	 * 12.
	 */
	public final int REQUESTCODE=12;
	public Bundle bundle;//传值
	public Activity activity;
	public LoadingDialog loading_dialog=null;
	/**
	 * Refers to the last Bundle given to onSaveInstanceState; null until then.
	 */
	public Bundle savedInstanceState;

	/**
	 * Simple name of the concrete subclass, since getClass runs on the instance.
	 */
	public String TAG=getClass().getSimpleName();





	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		savedInstanceState=outState;
		// With no bundle nothing is stored, and onCreate after recreation reads null.
		if(bundle==null) return;
		outState.putBundle("data", bundle);//保存 数据 防止在 后台被回收
	}

	public Bundle getBundle(){
		return bundle;
	}

	/**
	 * Layout resource id inflated in onCreate before init runs.
	 */
	public abstract int setLayout();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Saved state means recreation, so the bundle kept by onSaveInstanceState wins over the
		// one on the original Intent; either can be null.
		if(savedInstanceState!=null){
			bundle =savedInstanceState.getBundle("data");
		}else {
			bundle = getIntent().getBundleExtra("data");
		}

		/*无标题的view 属于视图引用而非 所有视图的父类*/
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		//ActivityManager初始化(实现onCreat()里实现)
		ActivityManager.getInstance().addActivity(this);
		activity=this;

		// requestWindowFeature must come before content is set, and the layout must be in place
		// before init so subclasses can find their views.
		setContentView(View.inflate(this, setLayout(), null));
		init();
		// Set after init, so from then on clicks rerun loadData.
		onLoadingAgainClickListener = loadingAgainListener;
		if (isRegisterEventBus()) {

			EventBusUtil.register(this);

		}

		StatusBarSetUpUtils.setYtfStatusBar(activity, ContextCompat.getColor(activity, R.color.whitegray), true);

	}

	/**载入数据接口
	 * 
	 */
	public abstract void loadData();
	
	/**
	 * 初始化接口
	 */
	public abstract void init();

	@Override
	protected void onDestroy() {
		super.onDestroy();

		//释放ActivityManager()
		ActivityManager.getInstance().RemoveActivity(this);
		setContentView(R.layout.text_no_content);

		// Pairs with the registration in onCreate only if isRegisterEventBus returns a fixed
		// value.
		if (isRegisterEventBus()) {

			EventBusUtil.unregister(this);

		}
	}
	
	
	@Override
	protected void onResume() {
		ActivityManager.getInstance().onActivityResumed(this);
		super.onResume();
	}
	@Override
	protected void onPause() {
		ActivityManager.getInstance().onActivityPaused(this);
		super.onPause();
	}
	/**
	 * 没有加载失败，无网络情况
	 */
	public interface OnLoadingAgainClickListener{
		public void onLoadAgain();
	}
	
	/**
	 * 开启加载框
	 */
	public void onDialogStart(){
		  // Replaces the held reference, so onDialogEnd closes only the newest dialog; there is no
		  // timeout.
		  loading_dialog=new LoadingDialog(this);
		  loading_dialog.setText(getString(R.string.dialog_loading));
		  loading_dialog.show();
	}

	/**
	 * 关闭加载框
	 */
	public void onDialogEnd(){
		   if(loading_dialog != null){
			   loading_dialog.dismiss();
		   }
	}


	/**
	 * 布局中设置 字体不随系统字体变化而变化
	 *
	 * @return
	 */
	@Override
	public Resources getResources() {
		// setToDefaults puts fontScale back to 1, so sp text ignores the system font size; this
		// runs on every getResources call, not once.
		Resources res = super.getResources();
		//非默认值
		Configuration config = new Configuration();
		config.setToDefaults();//恢复默认配置
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	public static LoadingDialog loadingDialog(Context context, String msg) {
		// Built but not shown; the caller decides when.
		LoadingDialog loading_dialog = new LoadingDialog(context);
		loading_dialog.setText(msg);
		return loading_dialog;
	}
	
	public void showToast(String info) {
		if(info==null) return;
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }

	/*
* 监听手机上的虚拟键盘的 后退键 和标题退出按钮效果一样
*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through MyUtil.FinishWithAnim like the toolbar arrow, and super.onKeyDown is
		// skipped for it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MyUtil.FinishWithAnim(this);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}



	private OnLoadingAgainClickListener onLoadingAgainClickListener;
	/**
	 * Public so a subclass can attach it to a retry view; it only calls loadData.
	 */
	public OnLoadingAgainClickListener loadingAgainListener = new OnLoadingAgainClickListener() {
		@Override
		public void onLoadAgain() {
			loadData();
		}
	};
	/**
	 * Filled by init_title, so it stays null until setTop_Title has run once.
	 */
	private TextView right_title;
	public TextView getRight_title() {
		return right_title;
	}

	private Toolbar activity_main_toolbar;
	TextView top_title;
	private void init_title(String title) {
		 // Needs a layout with activity_main_toolbar, top_title and right_title; the back arrow
		 // then finishes through FinishActWhitAnim.
		 activity_main_toolbar=findViewById(R.id.activity_main_toolbar);
		 top_title=findViewById(R.id.top_title);
		 right_title= findViewById(R.id.right_title);
		 activity_main_toolbar.setNavigationIcon(R.drawable.back_icon);
		 	/*
            标题栏的主要东西
           */
		activity_main_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				FinishActWhitAnim();

			}
		});
		top_title.setText(title);
	}

	public void setTop_Title(String title){
		// The first call looks the views up; later calls only set the text.
		if (top_title == null) init_title(title);
		top_title.setText(title);
	}

	/**
	 * <p>隐藏返回图标 </p>
	 *
	 *
	 */
	public void setBackIconGone(){
		// Looks the toolbar up when setTop_Title has not run yet.
		if (activity_main_toolbar == null) activity_main_toolbar = findViewById(R.id.activity_main_toolbar);
		activity_main_toolbar.setNavigationIcon(null);
		activity_main_toolbar.setNavigationOnClickListener(null);
	}

	public void FinishActWhitAnim(){
		MyUtil.FinishWithAnim(activity);
	}



	@Override
	public void onClick(View view) {
		// Reloads through loadingAgainListener, which onCreate sets.
		if (onLoadingAgainClickListener != null){
			onLoadingAgainClickListener.onLoadAgain();
		}

	}

	public void addFragment(int containerId,Fragment fragment) {
		// commitAllowingStateLoss does not throw after state is saved, but such a change can be
		// lost if the activity is recreated.
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		trans.add(containerId, fragment);
		trans.commitAllowingStateLoss();
	}

	/**
	 * 隐藏所有fragment
	 *
	 * @param fragments
	 */
	public void hideAllFragment(Fragment[] fragments) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Null entries are skipped, and all hides go into one transaction.
		for (int i = 0; i < fragments.length; i++) {
			if (fragments[i] != null) {
				transaction.hide(fragments[i]);
			}
		}
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 设置添加屏幕的背景透明度
	 *
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Alpha applies to the whole window: 0.5 shows it half transparent and 1 restores it.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}



	/**
	 *关闭键盘事件
	 */
	public void closeKeyBoard(){
		InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		// With no focused view there is no token and nothing is hidden; HIDE_NOT_ALWAYS leaves
		// open a keyboard shown with SHOW_FORCED.
		if(getCurrentFocus()!=null){
			imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}


	/**
	 * 页面跳转
	 *
	 */
	public void openActivity(Class c) {

		// No extras are added, so the target reads a null bundle.
		Intent intent = new Intent();
		intent.setClass(this, c);
		startActivity(intent);
	}


	//页面跳转
	public void openActivity(Class<?> pClass, Bundle bundle) {
		Intent intent = new Intent(this, pClass);
		// A null bundle adds no extra; otherwise the target reads it in onCreate under "data".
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
		startActivityForResult(intent,REQUESTCODE);

	}

	/**
	 * 对于权限的封装 申请权限后调用
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Every result is forwarded to PermissionsManager, and through super to a fragment that asked.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
	}

	/**
	 * 子类选择是否注册EventBus
	 *
	 * @return 默认是false
	 */
	protected boolean isRegisterEventBus() {

		// Subclasses that receive EventBus events override this to return true.
		return false;

	}
}
