/*
 * Binds a list of DailyModel entries to search-result cards in a RecyclerView. Each card shows a
 * name, link, file type and description, a Glide-loaded thumbnail, and an upload date converted
 * from "yyyy-MM-dd" to a weekday form. When that date will not parse, the card falls back to the
 * raw text. Each view holder looks up its child views once, so every bind only sets their
 * contents.
 */
package com.aldavik.bookpptdownloadpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.models.DailyModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DailyNewAdapterRSearch extends RecyclerView.Adapter<DailyNewAdapterRSearch.MyViewHolder> {

    private final Context mContext;
    private final List<DailyModel> itemList;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, description, links, ftypes, updates;
ImageView thumb;
ProgressBar progressBar;
        public MyViewHolder(View view) {
            super(view);
            title =  view.findViewById(R.id.title);
            description =  view.findViewById(R.id.description);
            links =  view.findViewById(R.id.links);
            ftypes =  view.findViewById(R.id.ftypes);
            updates =  view.findViewById(R.id.updates);
            thumb =  view.findViewById(R.id.thumb);
            progressBar=view.findViewById(R.id.progress_img);
        }
    }

    /**
     * The list is kept by reference and read at each bind and count, so a caller that changes it
     * must notify the adapter.
     */
    public DailyNewAdapterRSearch(Context mContext, List<DailyModel> itemList) {
        this.mContext = mContext;
        this.itemList = itemList;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_daily_saerch, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        DailyModel item = itemList.get(position);
        holder.title.setText(item.getName());
        holder.links.setText(item.getLink());

        // bg_grey is shown while the thumbnail loads; Glide ties the request to the target view,
        // so a recycled holder gets the new image.
        Glide.with(mContext)
                .load(item.getThumb())
                .placeholder(R.drawable.bg_grey)
                .into(holder.thumb);
        holder.ftypes.setText(item.getFtype());
        // The input pattern is year-month-day digits and the output is the abbreviated weekday,
        // day, abbreviated month and year. Locale.US keeps the month and weekday names in English
        // whatever the device language is.
        SimpleDateFormat dateFormat = new SimpleDateFormat("E, dd MMM yyyy", Locale.US);
        SimpleDateFormat uploadedFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
         Date d = null;
        try {
            // On a ParseException, d stays null and the else branch prints the unformatted upload
            // string after the label.
            d = uploadedFormat.parse(item.getUploaded());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (d != null) {
            holder.updates.setText(mContext.getString(R.string.uploaded_on) + dateFormat.format(d.getTime()));
        }else{
            holder.updates.setText(mContext.getString(R.string.uploaded_on) + item.getUploaded() );
        }
        holder.description.setText(mContext.getString(R.string.description) + item.getDescription());
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
