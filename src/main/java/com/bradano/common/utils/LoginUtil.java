/*
 * Keeps login state in ShareUtil preferences under three keys: the "Login" flag, "Logintime" in
 * seconds, and "userid". LoginOK stores them, runs any pending after-login listener and sends the
 * "com.bradano.login" broadcast. CheckLoginOutTime treats a stored login as expired after ten
 * days. openLoginActivity parks a listener for the next LoginOK.
 */
package com.bradano.common.utils;

import android.content.Context;
import android.content.Intent;

public class LoginUtil {

	public static onLoginListener onLoginLisetener;

	public static onLoginAfterToDoListener onLoginAfterToDoListener;

	public interface onLoginListener {
		public void login(String userid);
	}

	public interface onLoginAfterToDoListener {
		public void login();
	}

	public static void setOnLoginLisetener(onLoginListener onLoginLisetener) {
		LoginUtil.onLoginLisetener = onLoginLisetener;
	}

	public static Boolean isLogin(Context context) {
		ShareUtil shareUtil = new ShareUtil(context);
		Boolean isLogin = shareUtil.GetStatus("Login");
		return isLogin;
	}

	public static void LoginOK(Context context, String userid) {
		ShareUtil shareUtil = new ShareUtil(context);
		shareUtil.SetStatus("Login", true);
		shareUtil.SetIntContent("Logintime",
				(int) MyTime.getStringToDate(MyTime.getTime()));
		shareUtil.SetContent("userid", userid);
		// The follow-up listener runs once, before the broadcast is sent, and is then cleared.
		if (onLoginAfterToDoListener != null) {
			onLoginAfterToDoListener.login();
			onLoginAfterToDoListener = null;
		}
		Intent intentLogIn = new Intent();
		intentLogIn.setAction("com.bradano.login");
		context.sendBroadcast(intentLogIn);

	}

	public static void Logout(Context context) {
		ShareUtil shareUtil = new ShareUtil(context);
		shareUtil.SetStatus("Login", false);
	}

	/**
	 * Returns true when the user is not logged in or when at least 864000 seconds (10 days) have
	 * passed since the stored login. For example, a stored 1000 and a current 865000 give 864000,
	 * which counts as expired.
	 */
	public static boolean CheckLoginOutTime(Context context) {
		ShareUtil shareUtil = new ShareUtil(context);
		if (!shareUtil.GetStatus("Login")) {
			return true;
		} else {
			int logintime = (int) MyTime.getStringToDate(MyTime.getTime())
					- shareUtil.GetIntContent("Logintime");
			if (logintime >= (86400 * 10)) {
				return true;
			}
		}
		return false;

	}




	/**
	 * Stores the listener statically until the next LoginOK runs it once.
	 */
	@Deprecated
	public static void openLoginActivity(Context context, Class activityClass,
			onLoginAfterToDoListener listener) {
		onLoginAfterToDoListener = listener;
		context.startActivity(new Intent(context, activityClass));
	}

}
