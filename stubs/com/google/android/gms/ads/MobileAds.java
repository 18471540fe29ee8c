// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;

import i0.b_2;
import i0.c_2;

public class MobileAds {

    /** Initializes nothing and reports at once to the listener that initialization is complete. */
    public static void a(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
