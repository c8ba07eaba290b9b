/*
 * Shows contacts with their ringtones in a searchable list once contact permissions are granted,
 * and closes when they are denied. The list goes to the adapter at once, while a background thread
 * fills in each contact's ringtone title and asks the adapter, on the UI thread, to redraw that
 * row. A result with code 1000 and a "CONTACT_BEAN" extra updates one contact in the adapter.
 * Pause, resume and destroy forward to the adapter's player, guarded by a null check because the
 * adapter exists only after the grant.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import android.Manifest;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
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
import com.music.hero.free.mp3.cutter.ringtone.maker.view.ContactAdapter;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.ContactRingtone;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.ContactsLoader;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.PermissionDialogs;

import java.util.List;

public class ChooseContactActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_contact)
    RecyclerView mRvContact;

    ContactAdapter adapter;

    @Override int getLayoutId() {
        return R.layout.activity_choose_contact;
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

                        ChooseContactActivity.this.findViewById(R.id.iv_clear).setVisibility(visibility);
                        if(ChooseContactActivity.this.adapter != null) {
                            ChooseContactActivity.this.adapter.filterContacts(s.toString());
                        }

                    }
                });

                mRvContact.setLayoutManager(new LinearLayoutManager(ChooseContactActivity.this));
                // The thread and the adapter share this list and its objects; the thread writes
                // ringtoneTitle into them in place.
                final List<ContactRingtone> list = ContactsLoader.getContactsWithRingtones(ChooseContactActivity.this);
                (new Thread(new Runnable() {
                    public final void run() {
                        for (int i = 0; i < list.size(); i++) {
                            try {
                                // isDestroyed is checked before the title lookup and again before
                                // posting the refresh, so a closed screen stops further work. A
                                // failure on one contact is printed and the loop moves on to the
                                // next.
                                if (!ChooseContactActivity.this.isDestroyed()) {
                                    ContactRingtone contactRingtone = list.get(i);
                                    // The stored URI string is parsed, RingtoneManager resolves it
                                    // to a Ringtone, and getTitle gives the name shown in the row.
                                    contactRingtone.ringtoneTitle = RingtoneManager.getRingtone(ChooseContactActivity.this, Uri.parse(contactRingtone.ringtoneUri)).getTitle(ChooseContactActivity.this);
                                    if (!ChooseContactActivity.this.isDestroyed()) {
                                        // A final copy of i is needed inside the Runnable. It
                                        // picks the row to redraw, e.g. i = 3 refreshes the fourth
                                        // contact.
                                        final int index = i;
                                        runOnUiThread(new Runnable() {
                                            public final void run() {
                                                try {
                                                    ChooseContactActivity.this.adapter.refreshItem(index);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })).start();

                adapter = new ContactAdapter(list);
                mRvContact.setAdapter(adapter);
            }

            public final void onDenied() {
                ChooseContactActivity.this.finish();
            }
        }, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    @OnClick({R.id.iv_clear})
    void clearSearch() {
        mEtSearch.setText("");
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1000 with data carries an edited contact; any other result, or a
        // missing extra, leaves the list unchanged.
        if (resultCode == 1000 && data != null) {
            ContactRingtone contact = data.getParcelableExtra("CONTACT_BEAN");
            if (contact != null) {
                adapter.updateContact(contact);
            }
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // The player is released only here, when the screen is destroyed, while pause and
            // resume below just stop and restart it.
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
