package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.widget.EditText;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;

import java.io.File;

/**
 * Builds the app's message dialogs, and shows the ready-made confirm, file name, rename and
 * delete dialogs.
 */
public class AlertDialogBuilder {

    /**
     * Hooks a dialog calls back; each does nothing unless overridden.
     */
    public static class DialogCallback {
        public void onCancel() {
        }

        public void onConfirm() {
        }

        public void onPositive() {
        }

        public void onSuccess() {
        }

        public void onInput(Object input) {
        }
    }

    private final Context context;
    private int title = R.string.app_name;
    private int message;
    private boolean cancelable = true;
    private boolean singleButton;
    private int positiveButton = android.R.string.ok;
    private int negativeButton = android.R.string.cancel;
    private DialogInterface.OnClickListener listener;
    private DialogCallback callback;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder withoutTitle() {
        title = 0;
        return this;
    }

    public AlertDialogBuilder setMessage(int message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** Shows the positive button only. */
    public AlertDialogBuilder singleButton() {
        singleButton = true;
        return this;
    }

    public AlertDialogBuilder hideNegativeButton() {
        return singleButton();
    }

    public AlertDialogBuilder setPositiveButton(int text) {
        positiveButton = text;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int text) {
        negativeButton = text;
        return this;
    }

    /** The positive button reaches callback.onPositive(), and closing the dialog callback.onCancel(). */
    public AlertDialogBuilder setPositiveListener(DialogCallback callback) {
        this.callback = callback;
        listener = new AlertDialogPositiveListener(callback);
        return this;
    }

    /** The listener of both buttons, told which one was pressed. */
    public AlertDialogBuilder setButtonListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public AlertDialog show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveButton, listener);
        if (title != 0)
            builder.setTitle(title);
        if (!singleButton)
            builder.setNegativeButton(negativeButton, listener);
        if (callback != null) {
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    callback.onCancel();
                }
            });
        }
        return builder.show();
    }

    /** OK reaches onConfirm, Cancel onCancel. */
    public static void show(Context context, String message, final DialogCallback callback) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel();
                    }
                })
                .show();
    }

    /** Asks for a file name, starting from text. OK with a non-empty name reaches onInput(name). */
    public static void showInputDialog(Context context, String text, final DialogCallback callback) {
        final EditText editText = new EditText(context);
        editText.setSingleLine();
        editText.setText(text);
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_input_name)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = editText.getText().toString().trim();
                        if (name.length() > 0)
                            callback.onInput(name);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Renames the track's file to the name asked for, keeping its extension, and updates the
     * track and its MediaStore row before onSuccess.
     */
    public static void showRenameDialog(final Context context, final AudioTrack track, final DialogCallback callback) {
        final File file = new File(track.path);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        final String extension = dot < 0 ? "" : name.substring(dot);
        showInputDialog(context, dot < 0 ? name : name.substring(0, dot), new DialogCallback() {
            @Override
            public void onInput(Object input) {
                File renamed = new File(file.getParentFile(), input + extension);
                if (renamed.exists() || !file.renameTo(renamed))
                    return;
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, renamed.getAbsolutePath());
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, renamed.getName());
                values.put(MediaStore.MediaColumns.TITLE, (String) input);
                context.getContentResolver().update(MediaStore.Audio.Media.getContentUriForPath(track.path),
                        values, MediaStore.MediaColumns.DATA + "=?", new String[]{track.path});
                track.path = track.uri = renamed.getAbsolutePath();
                track.title = (String) input;
                callback.onSuccess();
            }
        });
    }

    /** Asks first, then deletes the file and its MediaStore row before onSuccess. */
    public static void showDeleteDialog(final Context context, final File file, final DialogCallback callback) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.dialog_delete_msg)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (file.delete() || !file.exists()) {
                            MediaStoreHelper.removeFromMediaStore(context, file);
                            callback.onSuccess();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
