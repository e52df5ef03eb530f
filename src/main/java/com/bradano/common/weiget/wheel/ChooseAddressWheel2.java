/*
 * Shows a centered popup with two linked wheels, provinces on the left and their cities on the
 * right, and hands the chosen pair of names to a listener. setProvinceList stores the data, binds
 * the province wheel and fills the city wheel for the province currently selected; later province
 * changes, reported through onChanged, refill the city wheel the same way. Both wheels' current
 * indexes point into the shared ProvinceList and its city lists, so setProvinceList has to run
 * before defaultValue, which iterates that list. Confirm turns the two indexes into names and then
 * closes the popup; cancel only closes it.
 */
package com.bradano.common.weiget.wheel;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.bradano.common.R;
import com.bradano.common.adapter.AreaWheelAdapter2;
import com.bradano.common.adapter.ProvinceWheelAdapter2;
import com.bradano.common.base.AddressModel2.DataBean.ListBean;
import com.bradano.common.base.AddressModel2.DataBean.ListBean.CitysBean;
import com.bradano.common.utils.ScreenUtil;

import java.util.List;

public class ChooseAddressWheel2 implements MyOnWheelChangedListener, OnClickListener {
	private TextView cancelButton, confirmButton;
	private PopupWindow popupWindow = null;
	private WindowManager.LayoutParams layoutParams = null;
	private LayoutInflater layoutInflater = null;
	private View parentView;
	private MyWheelView cityWheel, provinceWheel;
	private Activity context;
	/**
	 * Province entries whose positions match the province wheel's indexes; each entry carries the
	 * city list shown on the city wheel.
	 */
	private List<ListBean> ProvinceList = null;

	private OnAddressChangeListener onAddressChangeListener = null;

	public List<ListBean> getProvinceList() {
		return ProvinceList;
	}

	/**
	 * Setting the list rebinds the province wheel and refills the city wheel for the province
	 * wheel's current position.
	 */
	public void setProvinceList(List<ListBean> provinceList) {
		this.ProvinceList = provinceList;
		bindData();
	}

	public ChooseAddressWheel2(Activity context) {
		this.context = context;
		init();

	}

	private void init() {
		layoutParams = context.getWindow().getAttributes();
		layoutInflater = context.getLayoutInflater();
		initView();
		initPopupWindow();
	}

	private void initView() {
		parentView = layoutInflater.inflate(R.layout.choose_city_layout2, null);
		cityWheel = (MyWheelView) parentView.findViewById(R.id.city_wheel);
		provinceWheel = (MyWheelView) parentView.findViewById(R.id.province_wheel);
		cancelButton = (TextView) parentView.findViewById(R.id.cancel_button);
		confirmButton = (TextView) parentView.findViewById(R.id.confirm_button);
		cityWheel.setVisibleItems(7);
		provinceWheel.setVisibleItems(7);

		cityWheel.addChangingListener(this);
		provinceWheel.addChangingListener(this);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		// 设置阴影效果
		provinceWheel.setDrawShadows(false);
		provinceWheel.setWheelBackground(R.drawable.white_background_5r_topleftradius);
		cityWheel.setDrawShadows(false);
		cityWheel.setWheelBackground(R.drawable.white_background_5r_toprightradius);
	}

	private void initPopupWindow() {
		popupWindow = new PopupWindow(parentView, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				(int) (ScreenUtil.getScreenHeight(context) * 0.6));
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);   // 设置菜单显示为软件盘向上移
		popupWindow.setAnimationStyle(R.style.DialogCenterEnter);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				// Restores full opacity on the activity window whenever the popup closes.
				layoutParams.alpha = 1.0f;
				context.getWindow().setAttributes(layoutParams);
				popupWindow.dismiss();
			}
		});

	}

	private void bindData() {
		provinceWheel.setViewAdapter(new ProvinceWheelAdapter2(context, ProvinceList));
		updateCities();
	}

	@Override
	public void onChanged(MyWheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheel) {
			updateCities();
		} else if (wheel == cityWheel) {

		} else {

		}
	}

	/**
	 * 更新城市地址
	 */
	private void updateCities() {
		int pCurrent = provinceWheel.getCurrentItem();
		// Needs ProvinceList set and a valid index; a null or empty city list leaves the city
		// wheel's previous adapter in place.
		List<CitysBean> cityList = ProvinceList.get(pCurrent).getCitys();

		if (null != cityList && cityList.size() > 0) {
			// 获取区域列表（市）
			cityWheel.setViewAdapter(new AreaWheelAdapter2(context, cityList));
			// Starting at the first city keeps an index from the previous province from carrying
			// over to the new list.
			cityWheel.setCurrentItem(0);// 默认显示第一个位置

		}
	}

	public void show(View rootView){
		layoutParams.alpha=1f;
		context.getWindow().setAttributes(layoutParams);
		//显示在屏幕中央
		popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
	}
	
	/***
	 * 设置默认值
	 * @param province
	 * @param city
	 */
	public void defaultValue(String province, String city) {
		// A null or empty province leaves both wheels where they are.
		if (TextUtils.isEmpty(province)) {
			return;
		}
		// For provinces [A, B] and province B: index 0 fails and sets the wheel to 0, then index 1
		// matches, selects 1 and searches B's cities before the loop stops.
		for (int i = 0; i < ProvinceList.size(); i++) {
			// Cities are searched only under the province that matched.
			boolean provinceMatched = province.equals(ProvinceList.get(i).getName());
			if (provinceMatched) {
				// 滚动到备注默认省的位置
				provinceWheel.setCurrentItem(i);
			} else {
				provinceWheel.setCurrentItem(0);
				continue;
			}

			List<CitysBean> cityList = ProvinceList.get(i).getCitys();
			for (int j = 0; j < cityList.size(); j++) {

				CitysBean district = cityList.get(j);
				if (district != null) {
					// Null cities and null names are skipped; on a match the city wheel gets this
					// province's list, moves to that city and the search ends.
					if (null != district.getName() && district.getName().equals(city)) {
						// 滚动到默认区的位置
						cityWheel.setViewAdapter(new AreaWheelAdapter2(context, cityList));
						cityWheel.setCurrentItem(j);
						break;
					} else {
						cityWheel.setCurrentItem(0);
					}
				}
			}
			if (provinceMatched) {
				break;
			}
		}
	}
	
	public void confirm() {
		if (onAddressChangeListener != null) {
			int provinceIndex = provinceWheel.getCurrentItem();
			int cityIndex = cityWheel.getCurrentItem();
			List<CitysBean> cityList = null;
			String provinceStr = null;
			String cityStr = null;
			// Out-of-range indexes yield null names, e.g. index 3 with two provinces passes null
			// for both province and city.
			if (ProvinceList != null && ProvinceList.size() > provinceIndex) {
				ListBean model = ProvinceList.get(provinceIndex);
				cityList = model.getCitys();
				provinceStr = model.getName();
			}
			if (cityList != null && cityList.size() > cityIndex) {
				cityStr = cityList.get(cityIndex).getName();
			}
			onAddressChangeListener.onAddressChange2(provinceStr,cityStr);
		}

		// The popup closes even when no listener is set.
		cancel();
	}
	
	
	public void cancel(){
		popupWindow.dismiss();
	}
	public void setOnAddressChangeListener(OnAddressChangeListener onAddressChangeListener) {
		this.onAddressChangeListener = onAddressChangeListener;
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		// Each id is checked on its own; a view with neither id does nothing.
		if (R.id.cancel_button == id) {
			cancel();
		}
		if (R.id.confirm_button == id) {
			confirm();

		}

	}

}
