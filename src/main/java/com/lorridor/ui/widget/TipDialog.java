/*
 * Builds a two-button question dialog. The Builder creates the dialog and its layout at once, so
 * each setter writes straight into the layout's tip, left and right text views, and show displays
 * the dialog and then sizes its window. The click callbacks receive the dialog itself so they can
 * dismiss it, because a click does not close it. Setters may be called in any order, but the width
 * and height only take effect in show.
 */
package com.lorridor.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lorridor.R;

/**
 * A question with a left and a right answer.
 */
public class TipDialog extends Dialog {

    public interface OnClickLeftCallback {
        void callback(TipDialog dialog);
    }

    public interface OnClickRightCallback {
        void callback(TipDialog dialog);
    }

    /**
     * Private, so dialogs are made only through Builder. Setting the content view here lets the
     * setters find their views before show.
     */
    private TipDialog(Activity activity, int theme) {
        super(activity, theme);
        setContentView(R.layout.dialog_tip);
    }

    public static class Builder {
        private final TipDialog dialog;
        private final int width;
        private final int height;

        /**
         * Width and height are held until show, since the window size is set only once the dialog
         * is showing; Window.setLayout takes pixels or the MATCH_PARENT and WRAP_CONTENT
         * constants.
         */
        public Builder(Activity activity, int theme, int width, int height) {
            dialog = new TipDialog(activity, theme);
            this.width = width;
            this.height = height;
        }

        public Builder cancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            dialog.setOnCancelListener(listener);
            return this;
        }

        public Builder tip(String tip) {
            text(R.id.tv_tip).setText(tip);
            return this;
        }

        public Builder tipColor(int color) {
            text(R.id.tv_tip).setTextColor(color);
            return this;
        }

        public Builder leftText(String text) {
            text(R.id.tv_left).setText(text);
            return this;
        }

        public Builder leftTextColor(int color) {
            text(R.id.tv_left).setTextColor(color);
            return this;
        }

        /**
         * Without this call, a click on the left text does nothing.
         */
        public Builder onClickLeftCallback(final OnClickLeftCallback callback) {
            text(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.callback(dialog);
                }
            });
            return this;
        }

        public Builder rightText(String text) {
            text(R.id.tv_right).setText(text);
            return this;
        }

        public Builder rightTextColor(int color) {
            text(R.id.tv_right).setTextColor(color);
            return this;
        }

        /**
         * Without this call, a click on the right text does nothing.
         */
        public Builder onClickRightCallback(final OnClickRightCallback callback) {
            text(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.callback(dialog);
                }
            });
            return this;
        }

        public TipDialog show() {
            dialog.show();
            // The size is set after show, once the dialog's window is set up for display.
            dialog.getWindow().setLayout(width, height);
            return dialog;
        }

        /**
         * Each setter uses the result without a null check, so every id it names must exist in
         * dialog_tip.
         */
        private TextView text(int id) {
            return dialog.findViewById(id);
        }
    }
}
