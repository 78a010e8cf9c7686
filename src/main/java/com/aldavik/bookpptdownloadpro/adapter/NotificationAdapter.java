/*
 * Shows a list of strings through a BaseAdapter, one notification_row per entry, with each item's
 * id equal to its position.
 */
package com.aldavik.bookpptdownloadpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldavik.bookpptdownloadpro.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends BaseAdapter {
    LayoutInflater inflater;
    List<String> downloadPendings = new ArrayList<>();

    public long getItemId(int i) {
        return i;
    }

    public NotificationAdapter(Context context, List<String> list) {
        // The caller's list replaces the empty default and is read directly for every count and
        // bind.
        this.downloadPendings = list;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.downloadPendings.size();
    }

    public String getItem(int i) {
        return this.downloadPendings.get(i);
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.inflater.inflate(R.layout.notification_row, viewGroup, false);
            // The title TextView is cached in the row's tag under R.id.titles, so recycled rows
            // skip findViewById and only reset the text.
            view.setTag(R.id.titles, view.findViewById(R.id.titles));
        }
        ((TextView) view.getTag(R.id.titles)).setText(this.downloadPendings.get(i));
        return view;
    }
}
