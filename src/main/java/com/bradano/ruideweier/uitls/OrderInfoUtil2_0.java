package com.bradano.ruideweier.uitls;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class OrderInfoUtil2_0 {
    /** A 15-digit order number: MMddHHmmss followed by 5 random digits. */
    public static String getOutTradeNo() {
        // No year is included. Two calls in the same second can repeat a number.
        return new SimpleDateFormat("MMddHHmmss", Locale.US).format(new Date())
                + String.format(Locale.US, "%05d", new Random().nextInt(100000));
    }
}
