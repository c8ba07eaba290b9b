/*
 * Lets the user choose a sound from the system list or from device audio tracks as the default
 * ringtone, notification or alarm, or as one contact's ringtone, and applies the choice as the
 * screen closes. initData reads the type code and optional contact, initView waits for storage
 * permission before building two RecyclerView pages, and taps reach selectRingtone through the
 * permission gate in onRingtoneSelected, updating the shared selectedTitle and selectedUri. finish
 * writes that selection only when the changed flag is set. Preview playback lives in
 * systemAdapter, which follows the activity's pause, resume and destroy.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.BaseRingtoneAdapter;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.ContactRingtone;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.DisplayUtils;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.MediaLibrary;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.PermissionDialogs;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.RingtonePreviewAdapter;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.RingtoneEntry;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.RingtoneHelper;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.MediaStoreHelper;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.SettingsPermissionChecker;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.SlidingTabLayout;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.ViewPagerAdapter;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;

public class SetRingtoneActivity extends BaseActivity implements BaseRingtoneAdapter.RingtoneSelectListener {
    @BindView(R.id.tv_toolbar)
    TextView mTvToolbar;
    @BindView(R.id.sliding_tab)
    SlidingTabLayout mSlidingTab;
    @BindView(R.id.vp_ringtone)
    ViewPager mVpRingtone;

    /**
     * Type code from the intent or saved state: 0 ringtone, 1 notification, 2 alarm, 3 contact
     * title; getRingtoneType turns it into a RingtoneManager constant.
     */
    private int ringtoneType;
    /**
     * Contact being edited; null means finish changes the system default for this type instead,
     * and when set it is returned to the caller.
     */
    private ContactRingtone contact;

    private RecyclerView systemRecycler;
    private RingtonePreviewAdapter systemAdapter;

    private RecyclerView customRecycler;
    private RingtonePreviewAdapter customAdapter;

    private String selectedTitle;
    private String selectedUri;
    /**
     * Set only at the end of the storage-permission grant path, so a denial leaves finish with
     * nothing to write.
     */
    private boolean changed;


    /**
     * Without a contact the change targets system settings, so WRITE_SETTINGS is checked and, if
     * missing, the request is shown and this tap is dropped. With a contact, selectRingtone runs
     * only from onGranted, so a refused contacts request keeps the old selection.
     */
    @Override
    public final void onRingtoneSelected(final BaseRingtoneAdapter adapter, final int position) {
        if (contact == null) {
            if (SettingsPermissionChecker.hasWriteSettings(this)) {
                selectRingtone(adapter, position);
            } else {
                PermissionDialogs.requestWriteSettingsPermission(this);
            }
        } else {
            PermissionDialogs.requestPermissions(this, new PermissionDialogs.PermissionCallbacksAdapter() {
                @Override
                public final void onGranted() {
                    super.onGranted();
                    selectRingtone(adapter, position);
                }
            }, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        }
    }

    /**
     * The preview always plays through systemAdapter, whichever list was tapped, and only when the
     * URI changes, with null compared as a value: current null and tapped null plays nothing,
     * current null and tapped non-null plays.
     */
    private void selectRingtone(BaseRingtoneAdapter adapter, int position) {
        RingtoneEntry entry = (RingtoneEntry) adapter.getItems().get(position);
        // 保证原始uri和最新的uri不同时，才播放音频
        if ((selectedUri == null && entry.uri != null) || (selectedUri != null && !selectedUri.equals(entry.uri))) {
            systemAdapter.playPreview(entry.uri);
        }
        selectedTitle = entry.title;
        selectedUri = entry.uri;
        String currItemUri = entry.uri;
        // 系统铃声保存的是 uri
        if (adapter != systemAdapter) {
            // 自定义铃声保存的是 title
            currItemUri = entry.title;
        }
        // Both adapters receive the same marker, while selectedUri keeps entry.uri even for the
        // custom list, so finish works from the URI rather than the title.
        systemAdapter.setSelectedUri(currItemUri);
        customAdapter.setSelectedUri(currItemUri);
    }

    /**
     * Example: code 3, used for contacts, falls to the default branch and yields TYPE_RINGTONE, as
     * does 0 or any unknown value.
     */
    private int getRingtoneType() {
        switch (ringtoneType) {
            case 1:
                return RingtoneManager.TYPE_NOTIFICATION;
            case 2:
                return RingtoneManager.TYPE_ALARM;
            default:
                return RingtoneManager.TYPE_RINGTONE;
        }
    }

    @Override
    final int getLayoutId() {
        return R.layout.activity_set_ringtone;
    }

    /**
     * On recreation the saved bundle wins over the intent; a missing type extra gives 0, ringtone.
     * Keys match onSaveInstanceState and the extras SettingActivity sends.
     */
    @Override
    final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (savedInstanceState == null) {
            ringtoneType = getIntent().getIntExtra("RINGTONE_TYPE", 0);
            contact = getIntent().getParcelableExtra("CONTACT_BEAN");
        } else {
            ringtoneType = savedInstanceState.getInt("RINGTONE_TYPE");
            contact = savedInstanceState.getParcelable("CONTACT_BEAN");
        }
    }

    /**
     * All setup waits for the storage permission group; denial calls finish, which writes nothing
     * because changed is still false.
     */
    @Override
    final void initView() {
        PermissionDialogs.requestPermissions(this, new PermissionDialogs.PermissionCallbacks() {
            @Override
            public final void onGranted() {
                // The adapters below are built with this seed: the current system default for the
                // type, or the contact's stored ringtone.
                if (contact == null) {
                    RingtoneEntry entry = RingtoneHelper.getDefaultRingtone(SetRingtoneActivity.this, getRingtoneType());
                    selectedTitle = entry.title;
                    selectedUri = entry.uri;
                } else {
                    selectedTitle = contact.ringtoneTitle;
                    selectedUri = contact.ringtoneUri;
                }

                switch (ringtoneType) {
                    case 0:
                        mTvToolbar.setText(R.string.setting_ringtone);
                        break;
                    case 1:
                        mTvToolbar.setText(R.string.setting_notification);
                        break;
                    case 2:
                        mTvToolbar.setText(R.string.setting_alarm);
                        break;
                    case 3:
                        if (contact == null) {
                            mTvToolbar.setText(R.string.setting_contacts);
                        } else {
                            mTvToolbar.setText(contact.name);
                        }
                        break;
                    default:
                        break;
                }

                // The two boolean arguments to getRingtoneList are always opposite, chosen by
                // whether a contact is being edited.
                boolean isContactRingtone = contact != null;
                systemRecycler = new RecyclerView(SetRingtoneActivity.this);
                systemRecycler.setLayoutManager(new LinearLayoutManager(SetRingtoneActivity.this));
                // 系统铃声列表
                systemAdapter = new RingtonePreviewAdapter<>(R.layout.recycler_item_ringtone_system,
                        RingtoneHelper.getRingtoneList(
                                SetRingtoneActivity.this,
                                getRingtoneType(),
                                isContactRingtone,
                                !isContactRingtone),
                        selectedUri);
                systemAdapter.selectListener = SetRingtoneActivity.this;
                systemRecycler.setAdapter(systemAdapter);

                customRecycler = new RecyclerView(SetRingtoneActivity.this);
                customRecycler.setLayoutManager(new LinearLayoutManager(SetRingtoneActivity.this));
                // 用户自定义铃声列表
                customAdapter = new RingtonePreviewAdapter<>(R.layout.recycler_item_ringtone_mine,
                        MediaLibrary.getAllAudioTracks(SetRingtoneActivity.this),
                        selectedUri);
                customAdapter.selectListener = SetRingtoneActivity.this;
                customRecycler.setAdapter(customAdapter);

                // ViewPager 参数
                ArrayList<View> views = new ArrayList<>();
                views.add(systemRecycler);
                views.add(customRecycler);
                ArrayList<String> titles = new ArrayList<>();
                titles.add(getString(R.string.system_ringtone));
                titles.add(getString(R.string.custom_ringtone));

                mVpRingtone.setAdapter(new ViewPagerAdapter(views, titles));
                // 设置均分Tab
                mSlidingTab.setDistributeEvenly(true);
                mSlidingTab.selectedTitleColor = Color.parseColor("#FFFFFF");
                mSlidingTab.defaultTitleColor = Color.parseColor("#D4D2D9");
                mSlidingTab.setTabViewTextSizeSp(14);
                mSlidingTab.setSelectedIndicatorColors(Color.parseColor("#FFFFFF"));
                mSlidingTab.setTabStripWidth(DisplayUtils.dpToPx(SetRingtoneActivity.this, 360.0F));
                mSlidingTab.setTabStripHeight(2.0F);
                mSlidingTab.setTabViewVerPaddingDp(15);
                mSlidingTab.setTabViewTextTypeface(ResourcesCompat.getFont(SetRingtoneActivity.this, R.font.roboto_medium));
                mSlidingTab.setViewPager(mVpRingtone);
                // 标记可以设置了
                changed = true;
            }

            @Override
            public final void onDenied() {
                finish();
            }
        }, Permission.Group.STORAGE);
    }

    /**
     * Applies the selection on close, then always calls super.finish, even after a failure, which
     * shows only a toast. Without a contact and without WRITE_SETTINGS nothing is written and no
     * message appears.
     */
    @Override
    public void finish() {
        if (changed) {
            try {
                // no contact: set the system default ringtone, otherwise set the contact's ringtone
                if (contact == null) {
                    if (SettingsPermissionChecker.hasWriteSettings(this)) {
                        // With the final flag true, addToMediaStore's return value is not used in
                        // this branch.
                        if (selectedUri == null) {
                            // 系统铃声，本地文件铃声，选择了静音的
                            RingtoneManager.setActualDefaultRingtoneUri(this, getRingtoneType(), null);
                        } else if (selectedUri.startsWith("content://")) {
                            // 系统铃声其他的设置
                            RingtoneManager.setActualDefaultRingtoneUri(this, getRingtoneType(), Uri.parse(selectedUri));
                        } else {
                            // 本地文件铃声，选择了其他的
                            MediaStoreHelper.addToMediaStore(this, getRingtoneType(), selectedUri, selectedTitle, true);
                        }
                    }
                } else {
                    // 本地文件铃声，都是要重新保存一下的，将选择的铃声文件保存到MediaStore铃声列表中
                    if (!selectedUri.startsWith("content://")) {
                        // Here the flag is false and the returned value replaces selectedUri, so
                        // the contact row and the returned contact carry it instead of the
                        // original string.
                        selectedUri = MediaStoreHelper.addToMediaStore(this, getRingtoneType(), selectedUri, selectedTitle, false);
                    }

                    // 设置联系人id 对应的铃声为 selectedUri
                    contact.ringtoneTitle = selectedTitle;
                    contact.ringtoneUri = selectedUri;
                    // The caller receives the updated contact under CONTACT_BEAN with result code
                    // 1000.
                    RingtoneHelper.setContactRingtone(this, contact.contactId, selectedUri);
                    Intent intent = new Intent();
                    intent.putExtra("CONTACT_BEAN", contact);
                    setResult(1000, intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.set_as_ringtone_failed, Toast.LENGTH_SHORT).show();
            }
        }
        super.finish();
    }

    /**
     * systemAdapter stays null until storage permission is granted, hence the checks here and in
     * onPause and onResume.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (systemAdapter != null) {
            systemAdapter.releasePlayer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (systemAdapter != null) {
            systemAdapter.pausePlayer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (systemAdapter != null) {
            systemAdapter.startPlayer();
        }
    }

    /**
     * selectedUri, selectedTitle and changed are not saved, so after recreation they start empty
     * until the grant path sets them again.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("RINGTONE_TYPE", ringtoneType);
        outState.putParcelable("CONTACT_BEAN", contact);
    }
}
