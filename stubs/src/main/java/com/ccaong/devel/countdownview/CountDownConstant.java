// Stand-in for the CountDownView library (com.ccaong.devel): units for CountDownView.setCountDownTime.
package com.ccaong.devel.countdownview;

public class CountDownConstant {
    public enum CountDownTime { DATE, HOUR, MINUTE, SECOND }
}
