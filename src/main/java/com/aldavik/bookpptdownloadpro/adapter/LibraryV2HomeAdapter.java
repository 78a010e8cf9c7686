/*
 * Backs the category grid of LibraryV2Activity with LibraryV2CategoryModel items, inflating a cell
 * only when the grid has none to reuse and writing just the category name into it.
 */
package com.aldavik.bookpptdownloadpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.models.LibraryV2CategoryModel;

import java.util.List;

/**
 * Grid cells of a library's categories, each showing the category name.
 */
public class LibraryV2HomeAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<LibraryV2CategoryModel> list;

    public LibraryV2HomeAdapter(Context context, List<LibraryV2CategoryModel> list) {
        // The inflater is obtained once here rather than on every getView call.
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public LibraryV2CategoryModel getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id; it follows the list order.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Only the first use of a cell inflates; afterwards the title is overwritten on each
            // call.
            view = inflater.inflate(R.layout.row_latest_category, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.txt_title)).setText(list.get(i).getName());
        return view;
    }
}
