// Stand-in for the Google Mobile Ads SDK's banner: it keeps its place in the layout and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends View here, unlike the SDK's banner, which is a ViewGroup.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the request to load an ad; no ad service is reached, so the banner area stays empty. */
    public void loadAd(AdRequest adRequest) {
    }
}
