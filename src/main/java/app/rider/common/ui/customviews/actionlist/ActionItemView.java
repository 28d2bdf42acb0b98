package app.rider.common.ui.customviews.actionlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.rider.common.ui.views.IconSource;
import br.com.bravono.R;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** One action of an action list: an icon over its title, a chat dot, and a spinner in place of the icon while it runs. */
public final class ActionItemView extends LinearLayout {
    private final ImageView icon;
    private final TextView title;
    private final View chat;
    private final View loading;

    public ActionItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.actionlist_item, this, true);
        icon = findViewById(R.id.actionIcon);
        title = findViewById(R.id.actionTitle);
        chat = findViewById(R.id.actionChat);
        loading = findViewById(R.id.actionLoading);
    }

    /** Bit 2 of mask drops the attributes and bit 4 the style, as for the list's own constructor. */
    public ActionItemView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public String getTitle() {
        return title.getText().toString();
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setIcon(IconSource source) {
        if (source instanceof IconSource.Resource) {
            icon.setImageResource(((IconSource.Resource) source).getId());
        }
    }

    public void setChat(boolean shown) {
        chat.setVisibility(shown ? VISIBLE : GONE);
    }

    public boolean getLoading() {
        return loading.getVisibility() == VISIBLE;
    }

    public void setLoading(boolean running) {
        loading.setVisibility(running ? VISIBLE : GONE);
        icon.setVisibility(running ? INVISIBLE : VISIBLE);
    }
}
