// Stand-in for Google's native ad templates, written for this app. The ad service itself is not
// rebuilt: the template shows the headline of the (placeholder) ad it is given.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** A ready-made native ad layout usable in XML: a headline line over the styled background. */
public class TemplateView extends FrameLayout {
    private final TextView headlineView;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headlineView = new TextView(context);
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        headlineView.setPadding(padding, padding, padding, padding);
        addView(headlineView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Applies the style's main background colour; a style without one leaves the background. */
    public void setStyles(NativeTemplateStyle styles) {
        if (styles.getMainBackgroundColor() != null) {
            setBackground(styles.getMainBackgroundColor());
        }
    }

    public void setNativeAd(UnifiedNativeAd ad) {
        headlineView.setText(ad.getHeadline());
    }
}
