// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Initializes nothing and reports at once to the listener that initialization is complete. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The SDK calls this listener once initialization finishes asynchronously; here it runs
        // before initialize returns.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
