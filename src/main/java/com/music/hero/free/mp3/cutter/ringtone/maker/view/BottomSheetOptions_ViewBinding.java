/*
 * Connects the seven option views of a BottomSheetOptions to its onClick and later disconnects
 * them. The constructor finds each view by id in the inflated source, keeps it in a field and
 * gives it a debounced listener that forwards to target.onClick. unbind clears every listener and
 * reference so the views no longer hold the sheet. The target field doubles as the bound flag.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;

public class BottomSheetOptions_ViewBinding implements Unbinder {
    private BottomSheetOptions target;
    private View renameView;
    private View ringtoneView;
    private View contactsView;
    private View notificationView;
    private View alarmView;
    private View shareView;
    private View deleteView;

    public BottomSheetOptions_ViewBinding(final BottomSheetOptions target, View source) {
        this.target = target;
        View view;
        // The string names the bound method and is used by ButterKnife when reporting a lookup
        // problem.
        view = Utils.findOptionalViewAsType(source, R.id.tv_rename, "method 'onClick'", View.class);
        this.renameView = view;
        // DebouncingOnClickListener drops a click that arrives before its shared enabled flag is
        // reset on the main thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining six views repeat the same pattern; all go to the one onClick, which tells
        // them apart by view id.
        view = Utils.findOptionalViewAsType(source, R.id.tv_set_as_ringtone, "method 'onClick'", View.class);
        this.ringtoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findOptionalViewAsType(source, R.id.tv_set_as_contacts, "method 'onClick'", View.class);
        this.contactsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findOptionalViewAsType(source, R.id.tv_set_as_notification, "method 'onClick'", View.class);
        this.notificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findOptionalViewAsType(source, R.id.tv_set_as_alarm, "method 'onClick'", View.class);
        this.alarmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findOptionalViewAsType(source, R.id.tv_share, "method 'onClick'", View.class);
        this.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findOptionalViewAsType(source, R.id.tv_delete, "method 'onClick'", View.class);
        this.deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    public void unbind() {
        // A second unbind returns here because target is already null, so the views are not
        // touched twice.
        if (this.target == null) return;
        this.target = null;
        // Removing each listener drops the anonymous class that references target; the view field
        // is then cleared.
        this.renameView.setOnClickListener(null);
        this.renameView = null;
        this.ringtoneView.setOnClickListener(null);
        this.ringtoneView = null;
        this.contactsView.setOnClickListener(null);
        this.contactsView = null;
        this.notificationView.setOnClickListener(null);
        this.notificationView = null;
        this.alarmView.setOnClickListener(null);
        this.alarmView = null;
        this.shareView.setOnClickListener(null);
        this.shareView = null;
        this.deleteView.setOnClickListener(null);
        this.deleteView = null;
    }
}
