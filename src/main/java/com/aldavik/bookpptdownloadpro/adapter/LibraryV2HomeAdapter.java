package com.aldavik.bookpptdownloadpro.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.models.LibraryV2CategoryModel;

import java.util.List;

/**
 * Grid cells of a category list: the library icon and the category name.
 */
public class LibraryV2HomeAdapter extends BaseAdapter {
    private final AppCompatActivity activity;
    private final List<LibraryV2CategoryModel> list;

    public LibraryV2HomeAdapter(AppCompatActivity activity, List<LibraryV2CategoryModel> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.row_latest_category, parent, false);
        ((ImageView) view.findViewById(R.id.imgi)).setImageResource(R.drawable.ic_local_library_black_24dp);
        ((TextView) view.findViewById(R.id.txt_title)).setText(list.get(position).getName());
        return view;
    }
}
