/* Stand-in for the ads service (not served here): no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A plain view where a banner would be. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }
}
