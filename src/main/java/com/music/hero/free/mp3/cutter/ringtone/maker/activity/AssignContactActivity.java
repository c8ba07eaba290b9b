/*
 * Lets the user tick which contacts should use the audio track received under the "MUSIC_BEAN"
 * key, and applies the choice when the screen closes. Once contact permissions are granted,
 * initView wires the search box to the adapter's filter and fills the list from loadContacts,
 * which pre-ticks contacts whose ringtone is already this track's media URI. finish() then adds
 * the track to the media store with the ringtone type and passes the ticked contact ids, with the
 * old and new URIs, to RingtoneHelper. The track survives recreation through the saved-state
 * bundle under the same key.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import android.Manifest;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AssignContactAdapter;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AudioTrack;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.ContactRingtone;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.ContactsLoader;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.MediaLibrary;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.PermissionDialogs;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.RingtoneHelper;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.MediaStoreHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AssignContactActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_contact)
    RecyclerView mRvContact;

    AssignContactAdapter adapter;
    /**
     * Media URI the track had when the list loaded; loadContacts sets it, and finish() passes it
     * to RingtoneHelper as the earlier URI.
     */
    private String currentRingtoneUri;

    private AudioTrack musicBean;

    /**
     * Set only as the last step of onGranted. A finish() after denial, or before the grant
     * arrives, therefore skips the media store, the contact update and the toast, and just closes.
     */
    private boolean permissionGranted;

    @Override int getLayoutId() {
        return R.layout.activity_choose_contact;
    }

    @Override
    void initData(Bundle bundle) {
        super.initData(bundle);
        // A null bundle means a fresh start, so the track comes from the launching intent. After
        // recreation it comes from the state that onSaveInstanceState wrote under the same key.
        if (bundle == null) {
            musicBean = getIntent().getParcelableExtra("MUSIC_BEAN");
        } else {
            musicBean = bundle.getParcelable("MUSIC_BEAN");
        }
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
                            // The clear icon shows only while the search text is non-empty.
                            visibility = View.GONE;
                        } else {
                            visibility = View.VISIBLE;
                        }

                        AssignContactActivity.this.findViewById(R.id.iv_clear).setVisibility(visibility);
                        if(AssignContactActivity.this.adapter != null) {
                            AssignContactActivity.this.adapter.filterContacts(s.toString());
                        }

                    }
                });

                // The watcher above is added before the adapter exists, which is why it checks the
                // adapter for null.
                mRvContact.setLayoutManager(new LinearLayoutManager(AssignContactActivity.this));
                adapter = new AssignContactAdapter(loadContacts());
                mRvContact.setAdapter(adapter);
                permissionGranted = true;
            }

            public final void onDenied() {
                AssignContactActivity.this.finish();
            }
        }, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    /**
     * Example: if musicBean.path resolves to URI X, a contact whose ringtone is X starts ticked
     * and a contact with any other ringtone starts unticked. The adapter then holds this same
     * list, and finish() reads the ticks back through adapter.contacts.
     */
    private List<ContactRingtone> loadContacts() {
        List<ContactRingtone> contacts = ContactsLoader.getContactsWithRingtones(this);
        currentRingtoneUri = MediaLibrary.getMediaUriForPath(this,musicBean.path);

        Iterator<ContactRingtone> iterator = contacts.iterator();
        while(iterator.hasNext()) {
            ContactRingtone contact = iterator.next();
            contact.checked = contact.ringtoneUri.equals(currentRingtoneUri);
        }

        return contacts;
    }

    @OnClick({R.id.iv_clear})
    void clearSearch() {
        mEtSearch.setText("");
    }

    @Override
    public void finish() {
        if (permissionGranted) {
            // Every ticked contact id is passed on with both the earlier URI and the one just
            // added. The toast shows on every finish after a grant, even
            // if no tick changed.
            String ringtoneUri = MediaStoreHelper.addToMediaStore(AssignContactActivity.this, RingtoneManager.TYPE_RINGTONE, musicBean.path, musicBean.title, false);
            // ringtoneUri is the URI returned for the track just added. Only contacts still ticked
            // when the screen closes are collected.
            List<String> checkedContactIds = new ArrayList<>();
            Iterator<ContactRingtone> iterator = adapter.contacts.iterator();
            while (iterator.hasNext()) {
                ContactRingtone contactRingtone = iterator.next();
                if (contactRingtone.checked) {
                    checkedContactIds.add(contactRingtone.contactId);
                }
            }
            RingtoneHelper.updateContactRingtones(AssignContactActivity.this, checkedContactIds, currentRingtoneUri, ringtoneUri);
            Toast.makeText(AssignContactActivity.this, R.string.set_as_contact_successfully, Toast.LENGTH_SHORT).show();
        }
        super.finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that initData reads on recreation.
        outState.putParcelable("MUSIC_BEAN", musicBean);
    }
}
