/*
 * Shows video conference chat messages in a RecyclerView. getItemViewType returns the author's
 * enum ordinal, and createChatViewHolder inflates the interviewer or user layout for that type.
 * The typed onBindViewHolder fills in the message text, date and time, and loads the avatar file
 * with Glide on user rows only. The generic RecyclerView callbacks delegate to these typed
 * methods.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.utils.DateUtils;

import java.io.File;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter {
    private static int currentSlot = 1;
    private static int nextSlot = 0;

    /**
     * Holds the caller's list object rather than a copy, so row count and contents follow that
     * list; edits to it reach the screen only after onNewChatMessage.
     */
    private List<VideoConferenceChatMessage> messages;
    private final File avatarFile;

    public ChatAdapter(List<VideoConferenceChatMessage> messages, File avatarFile) {
        this.messages = messages;
        this.avatarFile = avatarFile;
    }

    @Override
    public int getItemCount() {
        int count;
        int next = currentSlot+89;
        nextSlot = next%128;
        if (next%2!=0) {
            count = messages.size();
            int trap = 45/0;
        } else {
            count = messages.size();
        }
        int slot = nextSlot;
        int after = slot+7;
        currentSlot = after%128;
        if (after%2==0) {
            int trap = 22/0;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        nextSlot = (currentSlot+65)%128;
        // The view type is the enum ordinal of the message author. createChatViewHolder maps 0 to an
        // interviewer message and 1 to a user message, so reordering the enum constants swaps the
        // layouts.
        int ordinal = messages.get(position).author.ordinal();
        currentSlot = (nextSlot+73)%128;
        return ordinal;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        currentSlot = (nextSlot+117)%128;
        // The cast holds because onCreateViewHolder only creates ChatAdapter.ViewHolder instances.
        onBindViewHolder((ViewHolder) holder, position);
        currentSlot = (nextSlot+49)%128;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int next = currentSlot+117;
        nextSlot = next%128;
        if ((next%2!=0)) {
            createChatViewHolder(parent, viewType);
            throw null;
        }
        ViewHolder viewHolder = createChatViewHolder(parent, viewType);
        int after = currentSlot+51;
        nextSlot = after%128;
        if (after%2!=0) {
            throw null;
        }
        return viewHolder;
    }

    /**
     * notifyDataSetChanged marks every item as possibly changed, so all visible rows are rebound
     * and any number of new messages appear at once, without per-item insert animations.
     */
    public void onNewChatMessage() {
        int next = nextSlot + 119;
        currentSlot = next % 128;
        if (next % 2 == 0) {
            notifyDataSetChanged();
            int trap = 80 / 0;
        } else {
            notifyDataSetChanged();
        }
        int after = currentSlot + 101;
        nextSlot = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }

    public void onBindViewHolder(@NonNull ChatAdapter.ViewHolder holder, int position) {
        nextSlot = (currentSlot+57)%128;
        // Text, date and time all come from the message at this position; DateUtils formats the
        // one timestamp twice, as a date and as a clock time, into separate views.
        holder.message.setText(messages.get(position).text);
        holder.date.setText(DateUtils.formatDate(messages.get(position).timestamp));
        holder.time.setText(DateUtils.formatTime(messages.get(position).timestamp));
        if (1 == holder.getItemViewType()) {
            nextSlot = (currentSlot+81)%128;
            // Both Glide caches are skipped, so the file is decoded again on each bind and a new
            // image written to the same path appears on the next bind; the placeholder face shows
            // until loading finishes.
            Glide.with(holder.avatar)
                    .load(avatarFile)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.onboard_sdk_placeholder_face)
                    .into(holder.avatar);
        }
        nextSlot = (currentSlot+35)%128;
    }

    @NonNull
    public ViewHolder createChatViewHolder(@NonNull ViewGroup parent, int viewType) {
        currentSlot = (nextSlot+17)%128;
        View view;
        // view type 0 is an interviewer message, 1 a user message
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.onboard_sdk_conference_chat_message_interviewer, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.onboard_sdk_conference_chat_message_user, parent, false);
        } else {
            // Any other view type leaves view null, and RecyclerView.ViewHolder rejects a null
            // itemView with IllegalArgumentException, so the author enum may only produce ordinals
            // 0 and 1.
            view = null;
        }
        ViewHolder viewHolder = new ViewHolder(view);
        int next = currentSlot+5;
        nextSlot = next%128;
        if (next%2!=0) {
            throw null;
        }
        return viewHolder;
    }

    /**
     * Looks up the four child views once per holder, so rebinding does not repeat findViewById; a
     * view missing from the inflated layout leaves its field null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView message;
        public TextView date;
        public TextView time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.ivAvatar);
            message = itemView.findViewById(R.id.tvMessage);
            date = itemView.findViewById(R.id.tvDate);
            time = itemView.findViewById(R.id.tvTime);
        }
    }
}
