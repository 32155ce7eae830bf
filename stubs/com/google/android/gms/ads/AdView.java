// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: it requests,
// shows and counts no ads, and only lets the app's code run. Written for this app (see README).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An empty view where a banner would show, as high as the banner once it has a size.
 */
public class AdView extends View {

    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), adSize == null ? 0 : (int) (adSize.height * density));
    }

    /**
     * Fetches nothing, so the view stays blank, where the SDK would request and show a banner. The
     * ad unit id is ignored too.
     */
    public void loadAd(AdRequest adRequest) {}
}
