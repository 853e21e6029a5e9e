// Stand-in for the native ad template view: a FrameLayout that keeps its ad.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.NativeAdStyles;
import unnamed.UnifiedNativeAd;

public class TemplateView extends FrameLayout {

    public UnifiedNativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here; the real template restyles its views.
     */
    public void setStyles(NativeAdStyles styles) {
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
