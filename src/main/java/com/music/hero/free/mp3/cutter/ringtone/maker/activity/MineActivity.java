/*
 * Lists the audio tracks found in storage and plays them, but only after the storage permission
 * group is granted; if it is denied, the screen closes. The adapter owns the player and is built
 * inside the grant callback. It stays null until then, so every lifecycle hook below checks it for
 * null first. Pausing the screen pauses the adapter's player, resuming starts it, and destroying
 * releases it.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.MediaLibrary;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.MineMusicAdapter;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.PermissionDialogs;
import com.yanzhenjie.permission.Permission;

public class MineActivity extends BaseActivity {

    @BindView(R.id.rv_music)
    RecyclerView mRvMusic;

    private MineMusicAdapter musicAdapter;

    @Override
    final int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    final void initView() {
        PermissionDialogs.requestPermissions(this,
                new PermissionDialogs.PermissionCallbacks() {

                    @Override
                    public void onGranted() {
                        mRvMusic.setLayoutManager(new LinearLayoutManager(MineActivity.this));
                        // The track list is read only here, at grant time; nothing else in this
                        // screen reloads it.
                        musicAdapter = new MineMusicAdapter(MediaLibrary.getAudioTracksInStoragePath(MineActivity.this));
                        musicAdapter.attachTo(mRvMusic);
                        mRvMusic.setAdapter(musicAdapter);
                    }

                    @Override
                    public void onDenied() {
                        finish();
                    }
                },
                Permission.Group.STORAGE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when permission was denied or has not been answered yet, in which case there is no
        // player to release.
        if (musicAdapter != null) {
            musicAdapter.releasePlayer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (musicAdapter != null) {
            musicAdapter.pausePlayer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (musicAdapter != null) {
            musicAdapter.startPlayer();
        }
    }
}
