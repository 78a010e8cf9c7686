/*
 * Binds DailyModel items from a caller-owned List<Object> into card_daily views, with Glide
 * fetching each cover. The list is kept by reference, not copied, so items the caller adds show up
 * once it notifies the adapter. Scroll tracking and the load-more trigger are inherited from
 * LoadMoreAdapter.
 */
package com.aldavik.bookpptdownloadpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.listener.DailyAdapterClickListener;
import com.aldavik.bookpptdownloadpro.models.DailyModel;

import java.util.List;

/**
 * Book cards of a catalogue list. A tap hands the book to the click listener; scrolling near the
 * end asks the load-more listener for the next page until setLoaded is called.
 */
public class DailyNewAdapterR extends LoadMoreAdapter<DailyNewAdapterR.MyViewHolder> {
    private final Context mContext;
    /**
     * Typed as Object, but onBindViewHolder casts every element to DailyModel, so any other
     * element type throws ClassCastException when its row is bound.
     */
    private final List<Object> itemList;
    private final DailyAdapterClickListener clickListener;

    /**
     * Looks each child view up once, when the holder is made, so binding a recycled row only sets
     * texts and images.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, description, links, ftypes, updates;
        ImageView thumb;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
            links = view.findViewById(R.id.links);
            ftypes = view.findViewById(R.id.ftypes);
            updates = view.findViewById(R.id.updates);
            thumb = view.findViewById(R.id.thumb);
        }
    }

    public DailyNewAdapterR(RecyclerView recyclerView, Context mContext, List<Object> itemList, DailyAdapterClickListener clickListener) {
        // super registers the scroll listener on this recyclerView, so the adapter must be built
        // for the list it is then attached to.
        super(recyclerView);
        this.mContext = mContext;
        this.itemList = itemList;
        this.clickListener = clickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_daily, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DailyModel item = (DailyModel) itemList.get(position);
        holder.title.setText(item.getName());
        holder.links.setText(item.getLink());
        holder.ftypes.setText(item.getFtype());
        // Label and value are joined directly, so any spacing or colon has to be part of the label
        // string.
        holder.updates.setText(mContext.getString(R.string.uploaded_on) + item.getUploaded());
        holder.description.setText(mContext.getString(R.string.description) + item.getDescription());
        // Glide shows no_book_cover while the cover loads, and loading into the same view replaces
        // the recycled row's earlier request.
        Glide.with(mContext).load(item.getThumb()).placeholder(R.drawable.no_book_cover).into(holder.thumb);
        // Set again on every bind so a recycled row reports the book it now shows, not the one it
        // showed before.
        holder.itemView.setOnClickListener(view -> clickListener.onClick(item));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
