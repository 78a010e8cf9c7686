/*
 * Binds FileItems records to file_item_row rows: a readable name, the path and type, the size
 * joined with a relative date, and an icon chosen from the type. The dates and sizes fields are
 * strings that must hold whole numbers, and dates are read as milliseconds since the epoch.
 */
package com.aldavik.bookpptdownloadpro.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.models.FileItems;

import java.util.List;

public class LocalBookAdapter extends RecyclerView.Adapter<LocalBookAdapter.MyViewHolder> {
    private final List<FileItems> itemList;

    /**
     * The context is not stored; rows inflate from the parent's context.
     */
    public LocalBookAdapter(Context context, List<FileItems> list) {
        this.itemList = list;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.file_item_row, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        FileItems fileItems = this.itemList.get(position);
        // '--' is replaced before '-' so a double dash becomes one space, e.g. 'my--book-name'
        // turns into 'my book name' rather than 'my  book name'.
        myViewHolder.f_name.setText(fileItems.getNames().replaceAll("--", " ").replaceAll("-", " "));
        myViewHolder.f_path.setText(fileItems.getPaths());
        myViewHolder.f_type.setText(fileItems.getTypes());
        // Parsed outside the try, so a non-numeric date throws from here.
        long timeInMilliseconds = Long.parseLong(fileItems.getDates());

        // Stays 'xx' only if getRelativeTimeSpanString throws; that failure is ignored.
        CharSequence stringDate = "xx";

        try {
            stringDate = DateUtils.getRelativeTimeSpanString(timeInMilliseconds);

        }catch (Exception e){

        }

        // Sizes must parse as a long; non-numeric sizes throw here.
        myViewHolder.f_size.setText(DownloadAdapter.getStringSizeLengthFile(Long.parseLong(fileItems.getSizes())) + ",    " + stringDate);
        // Types match case-insensitively, so 'PDF' and 'pdf' get the same icon; any other type
        // leaves the image view as it is.
        if (fileItems.getTypes().equalsIgnoreCase("pdf")) {
            myViewHolder.f_img.setImageResource(R.drawable.pdf);
        } else if (fileItems.getTypes().equalsIgnoreCase("ppt")) {
            myViewHolder.f_img.setImageResource(R.drawable.ppt);
        } else if (fileItems.getTypes().equalsIgnoreCase("epub")) {
            myViewHolder.f_img.setImageResource(R.drawable.epub);
        } else if (fileItems.getTypes().equalsIgnoreCase("doc")) {
            myViewHolder.f_img.setImageResource(R.drawable.doc);
        }
    }

    public int getItemCount() {
        return this.itemList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView f_name, f_path, f_type, f_size;
        ImageView f_img;

        public MyViewHolder(View view) {
            super(view);
            this.f_name = view.findViewById(R.id.f_name);
            this.f_path = view.findViewById(R.id.f_pth);
            this.f_size = view.findViewById(R.id.f_size);
            this.f_type = view.findViewById(R.id.f_type);
            this.f_img = view.findViewById(R.id.f_img);
        }
    }
}
