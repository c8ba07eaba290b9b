/*
 * Bottom sheet of actions on one AudioTrack: rename, set as ringtone, notification or alarm,
 * assign to contacts, share and delete. The caller sets track, and optionally listener, before
 * showing it. ButterKnife.bind routes every option's click to onClick, which closes the sheet and
 * dispatches on the view id. The listener hears about a rename or delete only after that action's
 * dialog reports success.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.activity.AssignContactActivity;

import java.io.File;

public class BottomSheetOptions extends BottomSheetDialog {

    public interface Listener {
        void onDeleted();

        void onRenamed();
    }

    /**
     * Optional; when null, rename and delete finish without notifying anyone.
     */
    public Listener listener;

    /**
     * Must be set before an option is tapped; when null, a tap only closes the sheet.
     */
    public AudioTrack track;

    public BottomSheetOptions(@NonNull Context context) {
        super(context);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_options, null);
        setContentView(view);
        // Clears the background of the design library's bottom sheet container so only the
        // inflated layout's own background shows.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackground(null);
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.tv_rename, R.id.tv_set_as_ringtone, R.id.tv_set_as_contacts, R.id.tv_set_as_notification, R.id.tv_set_as_alarm, R.id.tv_share, R.id.tv_delete})
    public void onClick(View view) {
        dismiss();
        if (track == null) return;
        switch (view.getId()) {
            case R.id.tv_rename:
                AlertDialogBuilder.showRenameDialog(getContext(), track, new AlertDialogBuilder.DialogCallback() {
                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        if (listener != null) {
                            listener.onRenamed();
                        }
                    }
                });
                break;
            case R.id.tv_set_as_ringtone:
                // The three set-as options differ only in the RingtoneManager type and the success
                // message.
                PermissionDialogs.setRingtoneWithToast(getContext(), RingtoneManager.TYPE_RINGTONE, track.path, track.title, R.string.set_as_ringtone_successfully);
                break;
            case R.id.tv_set_as_contacts:
                Intent intent = new Intent(getContext(), AssignContactActivity.class);
                // The whole track is passed to the contact screen under the key MUSIC_BEAN.
                intent.putExtra("MUSIC_BEAN", track);
                getContext().startActivity(intent);
                break;
            case R.id.tv_set_as_notification:
                PermissionDialogs.setRingtoneWithToast(getContext(), RingtoneManager.TYPE_NOTIFICATION, track.path, track.title, R.string.set_as_notification_successfully);
                break;
            case R.id.tv_set_as_alarm:
                PermissionDialogs.setRingtoneWithToast(getContext(), RingtoneManager.TYPE_ALARM, track.path, track.title, R.string.set_as_alarm_successfully);
                break;
            case R.id.tv_share:
                MediaStoreHelper.shareAudio(getContext(), track.path);
                break;
            case R.id.tv_delete:
                // Only a File object is built here; the delete dialog receives it together with a
                // callback that closes the sheet and notifies the listener on success.
                File originFile = new File(track.path);
                AlertDialogBuilder.showDeleteDialog(getContext(), originFile, new AlertDialogBuilder.DialogCallback() {
                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        dismiss();
                        if (listener != null)
                            listener.onDeleted();
                    }
                });
                break;

        }

    }
}
