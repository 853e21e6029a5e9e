// Stand-in for the native ad template view: a FrameLayout that keeps its ad.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.NativeAdStyles;
import unnamed.nq;

public class TemplateView extends FrameLayout {

    public nq nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeAdStyles styles) {
    }

    public void setNativeAd(nq nativeAd) {
        this.nativeAd = nativeAd;
    }
}
