/*
 * Binds NewSearchModel items from a caller-owned List<Object> into list_search_row rows: title,
 * size, type, language, pages and a Glide cover. The list is kept by reference, so results the
 * caller adds appear once it notifies the adapter. Paging comes from LoadMoreAdapter, tied to the
 * RecyclerView passed in.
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
import com.aldavik.bookpptdownloadpro.listener.NewSearchAdapterClickListener;
import com.aldavik.bookpptdownloadpro.models.NewSearchModel;

import java.util.List;

/**
 * Rows of the search results table. A tap hands the book to the click listener; scrolling near the
 * end asks the load-more listener for the next page until setLoaded is called.
 */
public class NewSearchAdapter extends LoadMoreAdapter<NewSearchAdapter.MyViewHolder> {
    private final Context mContext;
    /**
     * Every element is cast to NewSearchModel when bound; any other element type throws
     * ClassCastException.
     */
    private final List<Object> itemList;
    private final NewSearchAdapterClickListener clickListener;

    /**
     * The views are looked up once per holder, so rebinding a recycled row only replaces values.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titles, f_size, ftypes, languages, pages;
        ImageView cover_image;

        public MyViewHolder(View view) {
            super(view);
            titles = view.findViewById(R.id.titles);
            f_size = view.findViewById(R.id.f_size);
            ftypes = view.findViewById(R.id.ftypes);
            languages = view.findViewById(R.id.languages);
            pages = view.findViewById(R.id.pages);
            cover_image = view.findViewById(R.id.cover_image);
        }
    }

    public NewSearchAdapter(RecyclerView recyclerView, Context mContext, List<Object> itemList, NewSearchAdapterClickListener clickListener) {
        // Registers the load-more scroll listener on this recyclerView, so the adapter must be
        // attached to that same list.
        super(recyclerView);
        this.mContext = mContext;
        this.itemList = itemList;
        this.clickListener = clickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_search_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        NewSearchModel item = (NewSearchModel) itemList.get(position);
        holder.titles.setText(item.getName());
        // Size is shown as given, with no label, unlike pages below.
        holder.f_size.setText(item.getSize());
        holder.ftypes.setText(item.getFtype());
        holder.languages.setText(item.getLanguage());
        // The pages label and count are joined directly, so the label string holds any spacing.
        holder.pages.setText(mContext.getString(R.string.pages) + item.getPages());
        // no_book_cover fills the slot until the cover loads, hiding the image a recycled row had
        // before.
        Glide.with(mContext).load(item.getImage()).placeholder(R.drawable.no_book_cover).into(holder.cover_image);
        // Reset on every bind so a tap reports the result now shown in the row.
        holder.itemView.setOnClickListener(view -> clickListener.onClick(item));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
