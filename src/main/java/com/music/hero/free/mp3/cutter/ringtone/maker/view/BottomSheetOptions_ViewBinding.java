package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.view.View;

import butterknife.Unbinder;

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

    /**
     * target is final so the anonymous listeners below can capture it.
     */
    public BottomSheetOptions_ViewBinding(final BottomSheetOptions target, View source) {
        this.target = target;
        View view;
        view = ViewFinder.findView(source, R.id.tv_rename, "method 'onClick'");
        this.renameView = view;
        // Each listener passes the clicked view through, so onClick can switch on its id.
        view.setOnClickListener(new ClickListener() {
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.tv_set_as_ringtone, "method 'onClick'");
        this.ringtoneView = view;
        view.setOnClickListener(new ClickListener() {
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.tv_set_as_contacts, "method 'onClick'");
        this.contactsView = view;
        view.setOnClickListener(new ClickListener() {
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.tv_set_as_notification, "method 'onClick'");
        this.notificationView = view;
        view.setOnClickListener(new ClickListener() {
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.tv_set_as_alarm, "method 'onClick'");
        this.alarmView = view;
        view.setOnClickListener(new ClickListener() {
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.tv_share, "method 'onClick'");
        this.shareView = view;
        view.setOnClickListener(new ClickListener() {
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.tv_delete, "method 'onClick'");
        this.deleteView = view;
        view.setOnClickListener(new ClickListener() {
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    public void unbind() {
        if (this.target == null) return;
        this.target = null;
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
