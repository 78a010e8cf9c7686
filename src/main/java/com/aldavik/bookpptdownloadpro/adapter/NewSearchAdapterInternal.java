/*
 * Binds NewSearchModel search results to list_search_row2 rows and loads each cover with Glide,
 * falling back through two other URL forms when a load fails. A failed first load posts
 * loadAgainImageFirst, which tries the URL with every '-d' turned into '-g'; if that fails,
 * loadAgainImage tries it with '-d' removed. Each retry first checks the cover's R.id.cover_image
 * tag, set in onBindViewHolder, and stops if the view now shows another item. A retry that
 * succeeds writes the working URL back into the model, so later binds load it directly.
 */
package com.aldavik.bookpptdownloadpro.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.models.NewSearchModel;

import java.util.List;

public class NewSearchAdapterInternal extends RecyclerView.Adapter  {
    private final Context mContext;
    private final List<NewSearchModel> itemList;

    @Override
    public int getItemViewType(int position) {
        // Null entries get view type 1: every type inflates the same row, but type 1 gets a plain
        // holder, which onBindViewHolder leaves unbound.
        return this.itemList.get(position) == null ? 1 : 0;
    }

    public NewSearchAdapterInternal(RecyclerView recyclerView, Context context, List<NewSearchModel> list) {
        this.mContext = context;
        this.itemList = list;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_search_row2, viewGroup, false);
        // Null items get an anonymous holder with no view lookups, since nothing is bound into
        // them.
        return viewType == 1 ? new RecyclerView.ViewHolder(itemView) { } : new MyViewHolder(itemView);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MyViewHolder) {
            final NewSearchModel newSearchModel = this.itemList.get(position);
            final MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            myViewHolder.title.setText(newSearchModel.getName());
            myViewHolder.f_size.setText(newSearchModel.getSize());
            myViewHolder.languages.setText(newSearchModel.getLanguage());
            myViewHolder.urls.setText(newSearchModel.getLink());
            myViewHolder.ftypes.setText(newSearchModel.getFtype());
            // The pages label is the pages string resource with the page count appended directly,
            // with no separator added here.
            myViewHolder.pages.setText(mContext.getString(R.string.pages) + newSearchModel.getPages());
            // The retries below load into the cover only while it still shows this item.
            myViewHolder.cover_image.setTag(R.id.cover_image, newSearchModel);
            if (newSearchModel.getImage() != null) {
                Glide.with(mContext).load(newSearchModel.getImage()).placeholder(R.drawable.no_book_cover).listener(new RequestListener<Drawable>() {
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                    // Returning true tells Glide the failure is handled, so it sets no error
                    // drawable and the placeholder stays until the retry finishes.
                    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loadAgainImageFirst(newSearchModel.getImage(), myViewHolder.cover_image, newSearchModel);
                        return true;
                    }
                }).into(myViewHolder.cover_image);
            } else {
                // Clearing cancels any load still running for the recycled view's previous item
                // before the default cover is set.
                Glide.with(mContext).clear(myViewHolder.cover_image);
                myViewHolder.cover_image.setImageResource(R.drawable.no_book_cover);
            }
        }
    }

    public int getItemCount() {
        List<NewSearchModel> list = this.itemList;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, urls, ftypes, f_size, languages, pages;
        public ImageView cover_image;

        public MyViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.titles);
            this.urls = view.findViewById(R.id.urls);
            this.ftypes = view.findViewById(R.id.ftypes);
            this.f_size = view.findViewById(R.id.f_size);
            this.languages = view.findViewById(R.id.languages);
            this.pages = view.findViewById(R.id.pages);
            this.cover_image = view.findViewById(R.id.cover_image);
        }
    }

    /**
     * Posting to the main looper, even after 1 ms, starts the retry on a later main-thread turn
     * rather than inside Glide's failure callback. Example: 'cover-d.jpg' is retried as
     * 'cover-g.jpg'.
     */
    private void loadAgainImageFirst(final String imageUrl, final ImageView imageView, final NewSearchModel newSearchModel) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                // Identity check against the model set at bind time: if the view has been rebound
                // to another item, this retry is dropped so it cannot overwrite that item's cover.
                if (imageView.getTag(R.id.cover_image) != newSearchModel) return;
                try {
                    Glide.with(mContext).load(imageUrl.replace("-d", "-g")).placeholder(R.drawable.no_book_cover).listener(new RequestListener<Drawable>() {
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Storing the working URL means the next bind of this item loads
                            // 'cover-g.jpg' at once instead of failing on the '-d' form first.
                            newSearchModel.setImage(imageUrl.replace("-d", "-g"));
                            return false;
                        }

                        public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                            imageView.setImageResource(R.drawable.no_book_cover);
                            // The last retry starts from the original imageUrl, not the '-g' form,
                            // and removes the '-d' instead.
                            loadAgainImage(imageUrl, imageView, newSearchModel);
                            return false;
                        }
                    }).into(imageView);
                } catch (Exception e) {
                    // Exceptions while building the request are printed, and the cover keeps
                    // whatever it already shows.
                    e.printStackTrace();
                }
            }
        }, 1);
    }

    /**
     * Final fallback: removes every '-d', so 'cover-d.jpg' becomes 'cover.jpg'; a failure here
     * ends the chain with the default cover.
     */
    private void loadAgainImage(final String imageUrl, final ImageView imageView, final NewSearchModel newSearchModel) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                if (imageView.getTag(R.id.cover_image) != newSearchModel) return;
                try {
                    Glide.with(mContext).load(imageUrl.replace("-d", "")).placeholder(R.drawable.no_book_cover).listener(new RequestListener<Drawable>() {
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Saved so later binds of this item go straight to the form without
                            // '-d'.
                            newSearchModel.setImage(imageUrl.replace("-d", ""));
                            return false;
                        }

                        public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                            imageView.setImageResource(R.drawable.no_book_cover);
                            return false;
                        }
                    }).into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1);
    }
}
