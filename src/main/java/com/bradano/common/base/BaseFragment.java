/*
 * Base for fragments that ties optional EventBus registration to onCreate and onDestroy, shows a
 * loading dialog that can close itself after 4 seconds, and offers static dialog and toast
 * helpers. It never calls init or loadData itself; subclasses decide when.
 */
package com.bradano.common.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bradano.common.R;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.weiget.LoadingDialog;

public abstract class BaseFragment extends Fragment{
	
	/**
	 * 此fragment初始化中做的操作
	 */
	public abstract void init();
	
	/**
	 * 此fragment加载数据
	 */
	public abstract void loadData();

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses opt in by overriding isRegisterEventBus; onDestroy asks again, so it must
		// return the same value both times.
		if (isRegisterEventBus()) {

			EventBusUtil.register(this);

		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Fragment's default returns null, so a subclass that shows a view overrides this.
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	/**
	 * Shared by onDialogStart, onDialogLongStart and onDialogEnd; only the newest dialog is held.
	 */
	LoadingDialog loading_dialog = null;
	/**
	 * 开启加载框
	 */
	public void onDialogStart(){
		  loading_dialog=new LoadingDialog(getActivity());
		  loading_dialog.setText(getString(R.string.dialog_loading));
		  loading_dialog.show();

		// The Runnable reads the field when it runs 4000 ms later, so it closes whatever dialog is
		// held then; the Handler uses the calling thread's looper.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (loading_dialog != null) {
					loading_dialog.dismiss();
				}
			}
		}, 4000);
	}
	/**长时间等待加载完成 开启加载框
	 */
	public void onDialogLongStart(){
		// No timer here; the dialog stays until onDialogEnd.
		loading_dialog=new LoadingDialog(getActivity());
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
	
	
	public static LoadingDialog loadingDialog(Context context, String msg) {
		// Returned without being shown; the caller calls show.
		LoadingDialog loading_dialog = new LoadingDialog(context);
        loading_dialog.setText(msg);
        return loading_dialog;
    }
	
	public static void showToast(Context context, String info) {
		// A null context or message is ignored rather than passed to Toast.
		if(context==null || info==null) return;
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (isRegisterEventBus()) {

			EventBusUtil.unregister(this);

		}
	}

	/**
	 * 子类选择是否注册EventBus
	 *
	 * @return 默认是false
	 */
	protected boolean isRegisterEventBus() {

		return false;

	}
	
}
