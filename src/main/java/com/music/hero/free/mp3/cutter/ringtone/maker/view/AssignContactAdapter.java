/*
 * A multi-select variant of ContactAdapter: each row shows the contact's avatar and name, and
 * tapping the row flips contact.checked and the holder's checked state. It binds rows without
 * calling the base bindItem, so rows get no play toggle and no ringtone picker; updateContact and
 * refreshItem are overridden to do nothing.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.text.TextUtils;
import android.view.View;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.image.CircleTextImageView;

import java.util.List;

public final
class AssignContactAdapter extends ContactAdapter {

    public AssignContactAdapter(List<ContactRingtone> contactRingtones) {
        super(R.layout.recycler_item_assign_contact, contactRingtones);
    }

    @Override
    public final
    void updateContact(ContactRingtone contact) {
        // no-op
    }

    @Override
    protected final
    void bindContact(final ItemViewHolder holder, final ContactRingtone contact) {
        final CircleTextImageView ivAvatar = (CircleTextImageView) holder.getView(R.id.iv_avatar);
        // The avatar shows the name as text only when there is no avatar URI; otherwise the text
        // is cleared and the image loader fills the view.
        ivAvatar.setText(TextUtils.isEmpty(contact.avatarUri) ? contact.name : null);
        ImageLoader.with(context).loadString(contact.avatarUri).withDefaultPlaceholder().into(ivAvatar);

        holder.setText(R.id.tv_name, contact.name);
        holder.setChecked(contact.checked);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                // The flag lives on the model, so a recycled row shows the same state again
                // through setChecked during binding.
                contact.checked = !contact.checked;
                holder.setChecked(contact.checked);
            }
        });
    }

    @Override
    public final
    void refreshItem(int position) {
        // no-op
    }

}
