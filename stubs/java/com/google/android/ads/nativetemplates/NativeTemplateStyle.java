// Stand-in for Google's native ad templates, written for this app. The ad service itself is not
// rebuilt: the style only carries the background colour TemplateView applies.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

/** How a TemplateView is drawn: here, only its main background. */
public class NativeTemplateStyle {
    private final ColorDrawable mainBackgroundColor;

    private NativeTemplateStyle(ColorDrawable mainBackgroundColor) {
        this.mainBackgroundColor = mainBackgroundColor;
    }

    /** The main background, or null to keep the view's own. */
    public ColorDrawable getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    public static class Builder {
        private ColorDrawable mainBackgroundColor;

        public Builder withMainBackgroundColor(ColorDrawable color) {
            this.mainBackgroundColor = color;
            return this;
        }

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle(mainBackgroundColor);
        }
    }
}
