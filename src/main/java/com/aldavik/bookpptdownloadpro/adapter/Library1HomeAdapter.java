/*
 * Backs a grid with a list of Library1CategoryModel items. A recycled cell is reused when the grid
 * offers one; otherwise row_latest_category is inflated. Both the icon and the title are filled on
 * every call.
 */
package com.aldavik.bookpptdownloadpro.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.models.Library1CategoryModel;

import java.util.List;

/**
 * Grid cells of the library 1 categories: the icon, and the title with the number of items.
 */
public class Library1HomeAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<Library1CategoryModel> list;

    public Library1HomeAdapter(Activity activity, List<Library1CategoryModel> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id only points at the same category while the list
        // order stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing convertView avoids inflating a cell per scroll step; both views are set
        // afterwards, so a reused cell never keeps old content.
        View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.row_latest_category, parent, false);
        // Shown as "title (items)": a title "Science" with 12 items reads "Science (12)"; getImage
        // has to be a drawable resource id for setImageResource.
        Library1CategoryModel model = list.get(position);
        ((ImageView) view.findViewById(R.id.imgi)).setImageResource(model.getImage());
        ((TextView) view.findViewById(R.id.txt_title)).setText(model.getTitle() + " (" + model.getItems() + ")");
        return view;
    }
}
