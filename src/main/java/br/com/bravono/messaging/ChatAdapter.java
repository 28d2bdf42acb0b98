/*
 * Shows a chat thread as a vertical list in which each Chat becomes one of two row layouts, chosen
 * by whether its idChat starts with DRIVER_PREFIX. Customer rows show the chat's own text, while
 * driver rows look their text up in the app cache by idMessage and load the shared driverPhotoUrl
 * as a round image. setChats replaces the backing list and addChat appends to it; both redraw the
 * whole list and overwrite the photo URL used by every driver row.
 */
package br.com.bravono.messaging;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.models.Chat;
import br.com.bravono.models.ChatMessage;
import br.com.bravono.ui.widgets.CircleTransform;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

class ChatAdapter extends RecyclerView.Adapter {

    // Chats sent by the driver have ids starting with this prefix.
    static final String DRIVER_PREFIX = "D";
    /**
     * View type codes are returned by getItemViewType and read back in createChatViewHolder and
     * bind. Any value other than VIEW_TYPE_DRIVER gets the customer layout.
     */
    private static final int VIEW_TYPE_CUSTOMER = 1;
    private static final int VIEW_TYPE_DRIVER = 2;

    private List<Chat> chats;
    private String driverPhotoUrl;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChatViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createChatViewHolder is the only factory here and always returns
        // a ChatViewHolder.
        bindChatViewHolder((ChatViewHolder) holder, position);
    }

    /**
     * Keeps the given list itself rather than a copy, so later addChat calls append to the
     * caller's list.
     */
    void setChats(List<Chat> chats, String driverPhotoUrl) {
        this.chats = chats;
        this.driverPhotoUrl = driverPhotoUrl;
        notifyDataSetChanged();
    }

    void addChat(Chat chat, String driverPhotoUrl) {
        this.driverPhotoUrl = driverPhotoUrl;
        if (this.chats == null) {
            this.chats = new ArrayList<>();
        }
        this.chats.add(chat);
        notifyDataSetChanged();
    }

    public ChatViewHolder createChatViewHolder(ViewGroup parent, int viewType) {
        int resId = viewType == VIEW_TYPE_DRIVER ? R.layout.row_driver_message : R.layout.row_customer_message;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(resId, parent, false);
        return new ChatViewHolder(view);
    }

    public void bindChatViewHolder(ChatViewHolder holder, int position) {
        holder.bind(chats.get(position), getItemViewType(position));
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an id of "D17" gives VIEW_TYPE_DRIVER, while "P_5" gives
        // VIEW_TYPE_CUSTOMER.
        String id = chats.get(position).idChat;
        return id.startsWith(DRIVER_PREFIX) ? VIEW_TYPE_DRIVER : VIEW_TYPE_CUSTOMER;
    }

    @Override
    public int getItemCount() {
        return chats == null ? 0 : chats.size();
    }

    class ChatViewHolder extends RecyclerView.ViewHolder {

        private TextView messageText;
        private ImageView driverPhoto;

        ChatViewHolder(View itemView) {
            super(itemView);
            messageText = (TextView) itemView.findViewById(R.id.tv_message);
            driverPhoto = (ImageView) itemView.findViewById(R.id.iv_driver_photo);
        }

        void bind(Chat chat, int viewType) {
            if (VIEW_TYPE_CUSTOMER == viewType) {
                messageText.setText(chat.text);
            } else {
                ChatMessage chatMessage = EasyApp.findCachedById(chat.idMessage);
                if (chatMessage != null) {
                    messageText.setText(chatMessage.text);
                } else {
                    // Cleared when the cache has no match, so a recycled row does not keep the
                    // previous message's text.
                    messageText.setText("");
                }
                Picasso.with(EasyApp.getInstance())
                        .load(driverPhotoUrl)
                        .transform(new CircleTransform())
                        .fit()
                        .placeholder(R.drawable.ic_user_black)
                        .into(driverPhoto);
            }
        }
    }
}
