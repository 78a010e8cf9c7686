/*
 * Shows a list of LanguageModel entries as cards and keeps a single selection among them through
 * each model's is_click flag. Binding reads the flag to colour the card: highlight background with
 * white text when it is set, white background with black text otherwise. A click clears the flag
 * on every entry, sets it on the clicked one, and reports the position and symbol to the
 * LanguageClickListener. The list is held by reference, so flag changes land in the caller's
 * models.
 */
package com.aldavik.bookpptdownloadpro.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.listener.LanguageClickListener;
import com.aldavik.bookpptdownloadpro.models.LanguageModel;

import java.util.List;

public class LanguageAdapterR extends RecyclerView.Adapter<LanguageAdapterR.MyViewHolder> {
    private final List<LanguageModel> itemList;
    private final LanguageClickListener languageClickListener;

    @Override
    public int getItemViewType(int position) {
        // Null entries get view type 1, yet onCreateViewHolder ignores the type and inflates
        // lang_row for both.
        return this.itemList.get(position) == null ? 1 : 0;
    }

    public LanguageAdapterR(RecyclerView recyclerView, List<LanguageModel> list, LanguageClickListener languageClickListener) {
        this.itemList = list;
        this.languageClickListener = languageClickListener;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lang_row, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        final LanguageModel languageModel = this.itemList.get(position);
        myViewHolder.title.setText(languageModel.getName());
        // Colours are set from the flag on every bind, so a recycled card never keeps the previous
        // item's highlight.
        if (languageModel.isIs_click()) {
            myViewHolder.title.setTextColor(Color.parseColor("#ffffff"));
            myViewHolder.card_lang.setBackgroundColor(Color.parseColor("#08b3e2"));
        } else {
            myViewHolder.title.setTextColor(Color.parseColor("#000000"));
            myViewHolder.card_lang.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        myViewHolder.ids.setText(languageModel.getSymbol());
        myViewHolder.card_lang.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Clearing every flag before setting one keeps at most one entry selected; the
                // handler changes only the flags, and cards show the new colours when they are
                // next bound.
                int i = 0;
                try {

                    while (i < itemList.size()) {
                        itemList.get(i).setIs_click(false);
                        i++;
                    }
                    itemList.get(position).setIs_click(true);

                    languageClickListener.onLanguageClick(position, itemList.get(position).getSymbol());

                } catch (Exception e) {
                    // Any exception from the loop or the listener is printed and dropped, so the
                    // click does not crash the app.
                    e.printStackTrace();
                }


            }
        });
    }

    public int getItemCount() {
        List<LanguageModel> list = this.itemList;
        // A null list counts as empty.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, ids;
        CardView card_lang;

        public MyViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.lang_name);
            this.card_lang = view.findViewById(R.id.card_lang);
            this.ids = view.findViewById(R.id.lang_id);
        }
    }
}
