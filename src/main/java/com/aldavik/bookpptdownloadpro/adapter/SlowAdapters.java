/*
 * Shows DataModel entries through a BaseAdapter, filling each list_item row with the item's url,
 * title and, when present, file size. Rows cache their three TextViews in view tags keyed by their
 * own ids, so a recycled row is rebound without new lookups.
 */
package com.aldavik.bookpptdownloadpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.models.DataModel;

import java.util.ArrayList;
import java.util.List;

public class SlowAdapters extends BaseAdapter {

    private  final  LayoutInflater inflater;
    private List<DataModel> mainlist = new ArrayList<>();

    public long getItemId(int i) {
        return i;
    }

    public SlowAdapters(Context context, List<DataModel> list) {
        this.inflater = LayoutInflater.from(context);
        // The given list replaces the empty default and is read directly for counts and binding.
        this.mainlist = list;
    }

    public int getCount() {
        return this.mainlist.size();
    }

    public DataModel getItem(int i) {
        return this.mainlist.get(i);
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.inflater.inflate(R.layout.list_item, viewGroup, false);
            // Each tag key is the id of the view it stores, which keeps the three cached views
            // apart on one row.
            view.setTag(R.id.urls, view.findViewById(R.id.urls));
            view.setTag(R.id.titles, view.findViewById(R.id.titles));
            view.setTag(R.id.f_size, view.findViewById(R.id.f_size));
        }
        TextView urlView = (TextView) view.getTag(R.id.urls);
        TextView titleView = (TextView) view.getTag(R.id.titles);
        TextView sizeView = (TextView) view.getTag(R.id.f_size);
        DataModel dataModel = this.mainlist.get(i);
        // Url and title are set on every bind, replacing a recycled row's old text.
        urlView.setText(dataModel.url);
        titleView.setText(dataModel.title);
        // A recycled row whose new item has no size hides the old size.
        if (dataModel.getFileSizes() != null) {
            sizeView.setText(dataModel.fileSizes);
            sizeView.setVisibility(View.VISIBLE);
        } else {
            sizeView.setVisibility(View.GONE);
        }

        return view;
    }
}
