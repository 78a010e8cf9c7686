/*
 * Binds PopularModel items into card_daily views, using the description slot for the hit count and
 * the thumb slot for a file-type icon, not a downloaded cover. Unlike the catalogue lists it
 * extends plain RecyclerView.Adapter, so it has no scroll listener and never asks for more pages.
 * The list is kept by reference, so the caller refreshes it by changing the list and notifying.
 */
package com.aldavik.bookpptdownloadpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.listener.PopularAdapterClickListener;
import com.aldavik.bookpptdownloadpro.models.PopularModel;

import java.util.List;

/**
 * Book cards of the popular list: title, file type with its icon, hits and date added. A tap hands
 * the book to the click listener.
 */
public class PopularAdapter extends RecyclerView.Adapter<PopularAdapter.MyViewHolder> {
    private final Context mContext;
    /**
     * Typed as Object, but each element is cast to PopularModel when bound; any other type throws
     * ClassCastException.
     */
    private final List<Object> itemList;
    private final PopularAdapterClickListener clickListener;

    /**
     * Same card views as the catalogue list, looked up once per holder.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, description, ftypes, updates;
        ImageView thumb;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
            ftypes = view.findViewById(R.id.ftypes);
            updates = view.findViewById(R.id.updates);
            thumb = view.findViewById(R.id.thumb);
        }
    }

    public PopularAdapter(Context mContext, List<Object> itemList, PopularAdapterClickListener clickListener) {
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
        PopularModel item = (PopularModel) itemList.get(position);
        holder.title.setText(item.getTitle());
        holder.ftypes.setText(item.getFtype());
        // The uploaded label is reused for the creation date.
        holder.updates.setText(mContext.getString(R.string.uploaded_on) + item.getCreated_at());
        holder.description.setText(mContext.getString(R.string.hits) + item.getHit());
        // Lower-cased first, so "PPT" and "ppt" both give the ppt icon; only exact "epub", "ppt"
        // and "doc" match, and anything else, such as "pdf" or "docx", gets the pdf icon.
        String type = item.getFtype().toLowerCase();
        holder.thumb.setImageResource(type.equals("epub") ? R.drawable.epub : type.equals("ppt") ? R.drawable.ppt
                : type.equals("doc") ? R.drawable.doc : R.drawable.pdf);
        // Rebound each time so a recycled card reports the book it now shows.
        holder.itemView.setOnClickListener(view -> clickListener.onClick(item));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
