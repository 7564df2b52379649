/*
 * Shows a list of ListItem titles as rows inflated from row_hadith and reports taps on them. Each
 * bound row displays its item's title. A click passes the row position and the item's id to the
 * ListClickListener given at construction. A null list shows no rows, and swapData replaces the
 * list and redraws every row.
 */
package uz.cieuz.arbaun_navaviy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import uz.cieuz.arbaun_navaviy.R;
import uz.cieuz.arbaun_navaviy.database.ListItem;
import uz.cieuz.arbaun_navaviy.listeners.ListClickListener;

public class HadithAdapter extends RecyclerView.Adapter<HadithAdapter.MyHolders> {

    private List<ListItem> items;
    ListClickListener listener;

    public class MyHolders extends RecyclerView.ViewHolder {

        TextView tvName;

        public MyHolders(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
        }
    }

    public HadithAdapter(List<ListItem> items, ListClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public MyHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_hadith, parent, false);
        return new MyHolders(view);
    }

    @Override
    public void onBindViewHolder(final MyHolders holder, final int position) {
        holder.tvName.setText(items.get(position).getTitle());

        // The listener is set again on every bind because recycled row views are reused for other
        // positions.
        holder.itemView.setOnClickListener(v -> {
            listener.itemOnClick(position, items.get(position).getId());
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data exists.
        return items != null ? items.size() : 0;
    }

    public ListItem getCurrentItem(int position) {
        // No bounds check: an out-of-range position throws from List.get.
        return items.get(position);
    }

    public List<ListItem> getItems() {
        return items;
    }

    public void swapData(List<ListItem> list) {
        this.items = list;
        // Every visible row is rebound, since no finer change is reported.
        notifyDataSetChanged();
    }
}
