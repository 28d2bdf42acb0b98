/*
 * Suggested replies in the horizontal strip: each ChatMessage given to setSuggestions becomes one
 * item_message_suggestion row showing its text. The list is kept as given and fully redrawn on
 * each set, and a null list shows no rows.
 */
package br.com.bravono.messaging;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.models.ChatMessage;

import java.util.List;

public class SuggestionAdapter extends RecyclerView.Adapter {

    private List<ChatMessage> suggestions;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSuggestionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createSuggestionViewHolder always returns a SuggestionViewHolder.
        bindSuggestionViewHolder((SuggestionViewHolder) holder, position);
    }

    /**
     * MessageActivity keeps this same list to map a tapped position back to its ChatMessage, so
     * the two must stay in step.
     */
    public void setSuggestions(List<ChatMessage> suggestions) {
        this.suggestions = suggestions;
        notifyDataSetChanged();
    }

    public SuggestionViewHolder createSuggestionViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_suggestion, parent, false);
        return new SuggestionViewHolder(view);
    }

    public void bindSuggestionViewHolder(SuggestionViewHolder holder, int position) {
        holder.bind(suggestions.get(position));
    }

    @Override
    public int getItemCount() {
        return suggestions == null ? 0 : suggestions.size();
    }

    class SuggestionViewHolder extends RecyclerView.ViewHolder {

        private TextView suggestionText;

        SuggestionViewHolder(View itemView) {
            super(itemView);
            suggestionText = (TextView) itemView.findViewById(R.id.tv_message);
        }

        void bind(ChatMessage chatSuggestion) {
            suggestionText.setText(chatSuggestion.text);
        }
    }
}
