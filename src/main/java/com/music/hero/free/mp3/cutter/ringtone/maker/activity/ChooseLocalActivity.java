/*
 * Lists the audio tracks returned by MediaLibrary in a searchable list once storage permission is
 * granted, and closes the screen when it is denied. Typed text filters the adapter and toggles the
 * clear icon. Lifecycle methods forward to the adapter's player.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.MediaLibrary;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.MusicChooseAdapter;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.PermissionDialogs;
import com.yanzhenjie.permission.Permission;

public class ChooseLocalActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_music)
    RecyclerView mRvMusic;

    MusicChooseAdapter adapter;

    @Override int getLayoutId() {
        return R.layout.activity_choose_local;
    }

    @Override void initView() {
        PermissionDialogs.requestPermissions(this, new PermissionDialogs.PermissionCallbacks() {
            public final void onGranted() {
                mEtSearch.addTextChangedListener(new TextWatcher() {
                    public final void afterTextChanged(Editable s) {
                    }

                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                        int visibility;
                        if(TextUtils.isEmpty(s)) {
                            // The clear icon shows only while there is search text.
                            visibility = View.GONE;
                        } else {
                            visibility = View.VISIBLE;
                        }

                        ChooseLocalActivity.this.findViewById(R.id.iv_clear).setVisibility(visibility);
                        if(ChooseLocalActivity.this.adapter != null) {
                            ChooseLocalActivity.this.adapter.filterMusics(s.toString());
                        }

                    }
                });
                // The adapter is created only after the grant, so the text watcher and every
                // lifecycle method test it for null.
                mRvMusic.setLayoutManager(new LinearLayoutManager(ChooseLocalActivity.this));
                adapter = new MusicChooseAdapter(MediaLibrary.getAllAudioTracks(ChooseLocalActivity.this));
                mRvMusic.setAdapter(adapter);
            }

            public final void onDenied() {
                ChooseLocalActivity.this.finish();
            }
        }, Permission.Group.STORAGE);
    }

    @OnClick({R.id.iv_clear})
    void clearSearch() {
        mEtSearch.setText("");
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Releasing happens only on destroy; onPause and onResume below just stop and restart
            // playback.
            adapter.releasePlayer();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.pausePlayer();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.startPlayer();
        }
    }
}
