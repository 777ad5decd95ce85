// Stand-in for the list adapter library's adapter (BaseQuickAdapter), as the app calls it:
// a RecyclerView adapter over a list of items, one layout per row, with an item click listener.
package b.c.a.c.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2<T, VH extends b_2> extends RecyclerView.Adapter<VH> {
    /** The context of the list the rows are created in. */
    protected Context v;
    private final int layoutResId;
    private List<T> data;
    private f itemClickListener;

    /** Keeps the caller's list itself, so its later changes show after a notify. */
    public a_2(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public a_2(int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one item to its row. */
    protected abstract void i(VH helper, T item);

    /** The data list. */
    public List<T> n() {
        return data;
    }

    /** The item at this position, or null outside the list. */
    public T t(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Replaces the data list (kept as given) and redraws. */
    public void N(List<T> newData) {
        data = newData == null ? new ArrayList<T>() : newData;
        notifyDataSetChanged();
    }

    /** Sets the listener told of taps on a whole row. */
    public void P(f listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        v = parent.getContext();
        View view = LayoutInflater.from(v).inflate(layoutResId, parent, false);
        final VH holder = (VH) new b_2(view);
        view.setOnClickListener(clicked -> {
            int position = holder.getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.a(a_2.this, clicked, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        i(holder, data.get(position));
    }

    /** Told of a tap on a row. */
    public interface f {
        void a(a_2 adapter, View view, int position);
    }
}
