// Stand-in for the Banner library (com.xw.banner): tap on a banner page.
package com.xw.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
