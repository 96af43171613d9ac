/*
 * Binds each HashMap in items to a plain text row; host must be set before a row is tapped, since
 * the click listener calls it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbenex.vip.Activities.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// The rows of a ListScreen page; a tap opens the entry's list (Main.openList)
public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List items = new ArrayList();
    public int position;
    public Main host;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return AllListsAdapter.newRow(parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row text joins all the entry's values with spaces, in the HashMap's own iteration
        // order.
        HashMap entry = (HashMap) this.items.get(position);
        ((TextView) holder.itemView).setText(TextUtils.join(" ", entry.values()));
        // The argument passed on is the entry's value under a StringDecoder key, made a string, so
        // a missing value becomes "null".
        holder.itemView.setOnClickListener(view -> this.host.openList(String.valueOf(entry.get(StringDecoder.decode(new byte[]{}, new byte[]{}))), 0));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
