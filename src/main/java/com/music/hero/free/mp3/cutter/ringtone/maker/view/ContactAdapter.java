/*
 * Lists contacts with avatar, name and assigned ringtone title, lets each row's ringtone play
 * through PlayableItemAdapter, and opens SetRingtoneActivity for a tapped contact. The contacts
 * field keeps the initial entries while items holds what is shown, so filterContacts can narrow
 * the list and restore it. After a new ringtone is chosen, updateContact copies the values into
 * the shown entry and refreshItem redraws that row with payload 1. bindPayloads handles that
 * payload by updating the play toggle and the ringtone title.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.activity.SetRingtoneActivity;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.image.CircleTextImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter to show the contacts and their currently assigned ringtones.
 */
public
class ContactAdapter extends PlayableItemAdapter<ContactRingtone> {

    /**
     * Holds the same object references as the initial items, so changes made by updateContact
     * remain visible after refiltering.
     */
    public List<ContactRingtone> contacts = new ArrayList<>();

    public ContactAdapter(List<ContactRingtone> c) {
        this(R.layout.recycler_item_choose_contact, c);
    }

    public ContactAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        contacts.addAll(data);
    }

    @Override
    final
    String getSourceUri(ContactRingtone item) {
        return item.ringtoneUri;
    }

    public
    void updateContact(ContactRingtone contact) {
        // The lookup uses equals on the currently shown items only, so a contact hidden by the
        // filter is not updated. The entry changes in place, and playback stops, only when its
        // ringtone URI differs. No redraw is issued here; callers use refreshItem.
        final int position = items.indexOf(contact);
        if (position != -1) {
            ContactRingtone c = items.get(position);
            if (!c.ringtoneUri.equals(contact.ringtoneUri)) {
                c.copy(contact);
                stopPlaying();
            }
        }
    }

    @Override
    public final
    void bindPayloads(ItemViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            bindItemAt(holder, position);
        } else {
            super.bindPayloads(holder, position, payloads);
            final ContactRingtone contact = items.get(position);
            for (Integer payload : (List<Integer>) (List) payloads) {
                // Payload 1 is also sent by PlayableItemAdapter on every playback change, so those
                // changes refresh the ringtone title as well.
                if (payload == 1) {
                    holder.setText(R.id.tv_ringtone, contact.ringtoneTitle);
                }
            }
        }
    }

    protected
    void bindContact(ItemViewHolder holder, final ContactRingtone contact) {
        super.bindItem(holder, contact);

        final CircleTextImageView ivAvatar = (CircleTextImageView) holder.getView(R.id.iv_avatar);
        ivAvatar.setText(TextUtils.isEmpty(contact.avatarUri) ? contact.name : null);
        ImageLoader.with(context).loadString(contact.avatarUri).withDefaultPlaceholder().into(ivAvatar);

        holder.setText(R.id.tv_name, contact.name);
        holder.setText(R.id.tv_ringtone, contact.ringtoneTitle);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                // startActivityForResult needs an Activity, so taps do nothing when the adapter's
                // context is not one.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    Intent intent = new Intent(activity, SetRingtoneActivity.class);
                    intent.putExtra("RINGTONE_TYPE", 3);
                    intent.putExtra("CONTACT_BEAN", contact);
                    activity.startActivityForResult(intent, 1000);
                }
            }
        });
    }

    @Override
    protected
    void bindItem(ItemViewHolder holder, Object data) {
        // Routing through bindContact lets a subclass replace the whole row binding, including the
        // play toggle set up by the base.
        bindContact(holder, (ContactRingtone) data);
    }

    public final
    void filterContacts(String newText) {
        // Rebuilds items from contacts on each call. Empty text restores every contact; otherwise
        // only names matched by StringUtils.contains are kept, and then the whole list is redrawn.
        items.clear();
        if (TextUtils.isEmpty(newText)) {
            items.addAll(contacts);
        } else {
            for (ContactRingtone contact : contacts) {
                if (StringUtils.contains(contact.name, newText)) {
                    items.add(contact);
                }
            }
        }
        notifyDataSetChanged();
    }

    public
    void refreshItem(int position) {
        notifyItemChanged(position, 1);
    }

}
