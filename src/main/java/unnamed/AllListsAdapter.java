/*
 * Shows a list of string-keyed maps in a RecyclerView, one row per map: the row is a padded black
 * TextView with the map's values joined by spaces, plus a click listener bound to that map. The
 * AllLists screen supplies groupId and builds the JsonCheck helper.
 */
package unnamed;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbenex.vip.Activities.AllLists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// The list screen's entries: one row each, a tap opens the entry through LinkClickListener
public final class AllListsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AllLists context;
    public final JsonCheck logger;
    public final JsonCheck reporter;
    public final String referrer;
    /**
     * getItemCount reads this list's size, so RecyclerView has to be notified when it changes.
     */
    public List<HashMap<String, Object>> items = new ArrayList<>();
    public int sortMode;
    public int layoutOption = RecyclerView.VERTICAL;

    public AllListsAdapter(AllLists context) {
        this.context = context;
        this.logger = new JsonCheck(context);
        // reporter is the same object as logger, not a second helper.
        this.reporter = this.logger;
        this.referrer = context.groupId;
    }

    public final String formatValue(Object value) {
        // A null value becomes the text "null".
        return String.valueOf(value);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newRow(parent);
    }

    // A row of text, as both list adapters show their entries
    public static RecyclerView.ViewHolder newRow(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        // The padding is 24 pixels on each side.
        view.setPadding(24, 24, 24, 24);
        view.setTextColor(0xFF000000);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HashMap<String, Object> entry = this.items.get(position);
        ((TextView) holder.itemView).setText(TextUtils.join(" ", entry.values()));
        // A new listener is bound on each bind, so a recycled row never keeps the previous entry.
        holder.itemView.setOnClickListener(new LinkClickListener(this, entry));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
