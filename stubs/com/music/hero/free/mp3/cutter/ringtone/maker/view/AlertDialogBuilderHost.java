// Stand-in for the promotion dialog: hands on to material-dialogs' (0.9.6.0) MaterialDialog.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class AlertDialogBuilderHost {

    public interface ButtonListener {
        void onClick(AlertDialogBuilderHost dialog, ButtonType buttonType);
    }

    private MaterialDialog dialog;

    public void show() {
        dialog.show();
    }

    public void cancel() {
        dialog.cancel();
    }

    /** The layout given to setTitleRes. */
    public View getContentView() {
        return dialog.getCustomView();
    }

    public static final class Builder {
        private final MaterialDialog.Builder builder;
        private final AlertDialogBuilderHost host = new AlertDialogBuilderHost();

        public Builder(Context context) {
            builder = new MaterialDialog.Builder(context);
        }

        public Builder setTheme(DialogTheme theme) {
            builder.theme(theme.theme);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            builder.title(title);
            return this;
        }

        /** The exit dialog passes its layout here: it becomes the dialog's content view. */
        public Builder setTitleRes(int layoutRes) {
            builder.customView(layoutRes, false);
            return this;
        }

        public Builder setIcon(Drawable icon) {
            builder.icon(icon);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.cancelable(cancelable);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.content(message);
            return this;
        }

        public Builder setMessageRes(int message) {
            builder.content(message);
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            builder.positiveText(text);
            return this;
        }

        public Builder setNegativeText(CharSequence text) {
            builder.negativeText(text);
            return this;
        }

        public Builder setNegativeTextRes(int text) {
            builder.negativeText(text);
            return this;
        }

        public Builder setPositiveColor(int color) {
            builder.positiveColor(color);
            return this;
        }

        public Builder setNegativeColor(int color) {
            builder.negativeColor(color);
            return this;
        }

        /** Gives the button a background drawable. */
        public Builder addButton(int selectorRes, ButtonType buttonType) {
            builder.btnSelector(selectorRes, buttonType.action);
            return this;
        }

        public Builder setPositiveListener(ButtonListener listener) {
            builder.onPositive(wrap(listener));
            return this;
        }

        public Builder setNegativeListener(ButtonListener listener) {
            builder.onNegative(wrap(listener));
            return this;
        }

        private MaterialDialog.SingleButtonCallback wrap(final ButtonListener listener) {
            return new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    listener.onClick(host, ButtonType.valueOf(which.name()));
                }
            };
        }

        public AlertDialogBuilderHost build() {
            host.dialog = builder.build();
            return host;
        }
    }
}
