// Stand-in for the CFAlertDialog library, written for this app: shows the dialog as an androidx
// AlertDialog whose view is a column of plain buttons.
package com.crowdfire.cfalertdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class CFAlertDialog {

    /** The only style the app asks for: a dialog centred over the screen. */
    public enum CFAlertStyle {
        ALERT
    }

    /** The only button style the app asks for. */
    public enum CFAlertActionStyle {
        POSITIVE
    }

    /** The only alignment the app asks for: buttons as wide as the dialog. */
    public enum CFAlertActionAlignment {
        JUSTIFIED
    }

    private CFAlertDialog() {
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private boolean cancelable = true;
        private final List<ButtonSpec> buttons = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /** ALERT is the only style, and it is what show() builds, so there is nothing to keep. */
        public Builder setDialogStyle(CFAlertStyle style) {
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Adds a full-width button below the earlier ones. A textColor of -1 is white. The listener
         * gets the shown dialog and the button's index in the order added.
         */
        public Builder addButton(String text, int textColor, int backgroundColor,
                                 CFAlertActionStyle style, CFAlertActionAlignment alignment,
                                 DialogInterface.OnClickListener listener) {
            buttons.add(new ButtonSpec(text, textColor, backgroundColor, listener));
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog show() {
            float density = context.getResources().getDisplayMetrics().density;
            int padding = Math.round(16 * density);
            int gap = Math.round(8 * density);

            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(padding, gap, padding, gap);

            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setView(column)
                    .create();

            for (int i = 0; i < buttons.size(); i++) {
                ButtonSpec spec = buttons.get(i);
                final int which = i;
                Button button = new Button(context);
                button.setText(spec.text);
                button.setTextColor(spec.textColor);
                button.setBackgroundColor(spec.backgroundColor);
                button.setOnClickListener(v -> {
                    if (spec.listener != null) {
                        spec.listener.onClick(dialog, which);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = gap;
                column.addView(button, params);
            }

            dialog.show();
            return dialog;
        }
    }

    private static class ButtonSpec {
        final String text;
        final int textColor;
        final int backgroundColor;
        final DialogInterface.OnClickListener listener;

        ButtonSpec(String text, int textColor, int backgroundColor, DialogInterface.OnClickListener listener) {
            this.text = text;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            this.listener = listener;
        }
    }
}
