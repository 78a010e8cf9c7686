/*
 * Feeds a ListView with download rows backed by DownloadModel entries and forwards each row's
 * buttons to a DownloadInterface. getView derives the status text and progress from the model's
 * status code, where "1" means completed and "3" means failed, and from its progress value. It
 * then overrides part of that with PRDownloader's live status for the row's token. Tapping a row
 * toggles the model's open flag inside a Realm transaction and refreshes the list, which shows or
 * hides that row's action line. getStringSizeLengthFile turns byte counts into the size label.
 */
package com.aldavik.bookpptdownloadpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.downloader.PRDownloader;
import com.downloader.Status;
import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.listener.DownloadInterface;
import com.aldavik.bookpptdownloadpro.models.DownloadModel;

import io.realm.Realm;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends BaseAdapter {
    DownloadInterface downloadInterface;
    List<DownloadModel> downloadPendings = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    /**
     * The list is kept by reference, so getCount and getItem always read its current contents.
     */
    public DownloadAdapter(Context context, List<DownloadModel> downloadPendings, DownloadInterface downloadInterface) {
        this.downloadPendings = downloadPendings;
        this.downloadInterface = downloadInterface;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return downloadPendings.size();
    }

    @Override
    public DownloadModel getItem(int position) {
        return downloadPendings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return downloadPendings.get(position).getId();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View v;
        // A newly inflated row stores each child view as a tag keyed by that child's own id, so a
        // recycled row gets its views back with getTag instead of findViewById. The tag keys here
        // must match the casts below.
        if (view == null) {
            v = inflater.inflate(R.layout.row_download, viewGroup, false);
            v.setTag(R.id.title, v.findViewById(R.id.title));
            v.setTag(R.id.progress, v.findViewById(R.id.progress));
            v.setTag(R.id.sizes, v.findViewById(R.id.sizes));
            v.setTag(R.id.dat, v.findViewById(R.id.dat));
            v.setTag(R.id.line_2, v.findViewById(R.id.line_2));
            v.setTag(R.id.txt_status, v.findViewById(R.id.txt_status));
            v.setTag(R.id.btn_share, v.findViewById(R.id.btn_share));
            v.setTag(R.id.btn_delete, v.findViewById(R.id.btn_delete));
            v.setTag(R.id.btn_open, v.findViewById(R.id.btn_open));
            v.setTag(R.id.pause_resume_btn, v.findViewById(R.id.pause_resume_btn));
            v.setTag(R.id.cover_image, v.findViewById(R.id.cover_image));
            v.setTag(R.id.cancel_btn, v.findViewById(R.id.cancel_btn));
            v.setTag(R.id.bottom_line, v.findViewById(R.id.bottom_line));
        } else {
            v = view;
        }
        TextView dat = (TextView) v.getTag(R.id.dat);
        TextView title = (TextView) v.getTag(R.id.title);
        TextView sizes = (TextView) v.getTag(R.id.sizes);
        TextView txtStatus = (TextView) v.getTag(R.id.txt_status);
        ProgressBar progressBar = (ProgressBar) v.getTag(R.id.progress);
        LinearLayout line_2 = (LinearLayout) v.getTag(R.id.line_2);
        Button btn_share = (Button) v.getTag(R.id.btn_share);
        Button btn_open = (Button) v.getTag(R.id.btn_open);
        Button btn_delete = (Button) v.getTag(R.id.btn_delete);
        Button pause_resume = (Button) v.getTag(R.id.pause_resume_btn);
        Button cancel_btn =(Button) v.getTag(R.id.cancel_btn);
        ImageView coverImage = (ImageView) v.getTag(R.id.cover_image);
        View lines = (View) v.getTag(R.id.bottom_line);

        final DownloadModel downloadPending = downloadPendings.get(position);
        // "--" is replaced before "-", so "java--basics-guide" becomes "java basics guide" with
        // single spaces.
        title.setText(downloadPendings.get(position).getTitle().replaceAll("--", " ").replaceAll("-", " "));
        dat.setText(downloadPending.getTimestamp());
        // When there is no URL, the pending Glide request is cleared so that a recycled row does
        // not keep showing a cover from an earlier row.
        if (downloadPending.getImage_url() != null && !downloadPending.getImage_url().isEmpty()) {
            Glide.with(context).load(downloadPending.getImage_url()).centerCrop().
                    placeholder(R.drawable.no_book_cover)
                    .into(coverImage);
        } else {
            Glide.with(context).clear(coverImage);
            coverImage.setImageResource(R.drawable.no_book_cover);
        }
        // A size string that is not a number leaves converted at 0, so the label reads "0.00 KB".
        if (downloadPending.getSizes() != null) {
            long converted = 0;
            try {
                converted = Long.parseLong(downloadPending.getSizes());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            sizes.setText(context.getString(R.string.size) + getStringSizeLengthFile(converted));
        } else {
            sizes.setText(R.string.size_o_kb);
        }
        // The open flag, toggled by tapping the row, controls whether the action line and the
        // bottom divider are visible.
        if (downloadPendings.get(position).isOpen()) {
            line_2.setVisibility(View.VISIBLE);
            lines.setVisibility(View.VISIBLE);
        } else {
            line_2.setVisibility(View.GONE);
            lines.setVisibility(View.GONE);
        }

        // getStatus() must hold an integer string here, because parseInt throws otherwise. When
        // the download is neither completed nor failed and progress is 0, the bar spins
        // indeterminately until progress arrives.
        if (1 == Integer.parseInt(downloadPendings.get(position).getStatus())) {
            progressBar.setIndeterminate(false);
            progressBar.setProgress(downloadPendings.get(position).getProgress());
           txtStatus.setText( context.getString(R.string.completed));
        } else if (3 == Integer.parseInt(downloadPendings.get(position).getStatus()))
        {
            progressBar.setIndeterminate(false);
            progressBar.setProgress(downloadPendings.get(position).getProgress());
            progressBar.setProgress(10);
           txtStatus.setText( context.getString(R.string.failed));
        }else if (downloadPendings.get(position).getProgress() == 0) {
            progressBar.setIndeterminate(true);
            txtStatus.setText( context.getString(R.string.downloadingggg));
        } else {
            progressBar.setIndeterminate(false);
            progressBar.setProgress(downloadPendings.get(position).getProgress());
             txtStatus.setText( context.getString(R.string.downloadingggg));
        }
        // The live PRDownloader status replaces the status text set above. The button reads PAUSE
        // only while that status is RUNNING, and this same value is captured by the pause/resume
        // click handler.
        Status status = PRDownloader.getStatus(downloadPendings.get(position).getDownloadToken());
        txtStatus.setText(status + "");
        if(status.toString().equalsIgnoreCase("RUNNING"))
        {
            pause_resume.setText("PAUSE");
        }
        else
        {
            pause_resume.setText("RESUME");

        }
        // Progress of 100 or more overrides the earlier state: the row shows completed, hides
        // pause and cancel, and enables open, share and delete. Below 100 those three stay
        // disabled.
        if (downloadPendings.get(position).getProgress()>=100) {
            progressBar.setIndeterminate(false);
            progressBar.setProgress(100);
            txtStatus.setText(context.getString(R.string.completed));
            pause_resume.setVisibility(View.GONE);
            cancel_btn.setVisibility(View.GONE);

            btn_open.setEnabled(true);
            btn_share.setEnabled(true);
            btn_delete.setEnabled(true);


        }else
        {
            pause_resume.setVisibility(View.VISIBLE);
            cancel_btn.setVisibility(View.VISIBLE);
            btn_open.setEnabled(false);
            btn_share.setEnabled(false);
            btn_delete.setEnabled(false);
        }

        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    downloadInterface.onOpen(downloadPendings.get(position));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadInterface.onShare(downloadPendings.get(position));

            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    downloadInterface.onDelete(downloadPendings.get(position));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A failed status "3" triggers a retry. Otherwise the handler decides between pause and
        // resume from the status captured when the row was bound, not from a fresh query, and then
        // refreshes so the label is recomputed.
        pause_resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 try {
                    if (Integer.parseInt(downloadPendings.get(position).getStatus()) == 3){
                        downloadInterface.onFailRetry(downloadPending);
                    }
                   else if(status.toString().equalsIgnoreCase("RUNNING"))
                    {
                        downloadInterface.onPause(downloadPendings.get(position));
                        notifyDataSetChanged();

                    }
                    else {
                        downloadInterface.onResume(
                                downloadPendings.get(position)
                        );
                        notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                        downloadInterface.onCancel(
                                downloadPendings.get(position));
                        notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Flips the open flag inside a Realm transaction and writes the model with
        // copyToRealmOrUpdate, then closes the instance and refreshes the list to redraw
        // visibility. Any exception is only printed.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              try {
                  Realm instance = Realm.getDefaultInstance();
                  if (downloadPending.isOpen()) {
                      instance.executeTransaction(new Realm.Transaction() {
                          @Override
                          public void execute(Realm realm) {
                              downloadPending.setOpen(false);
                              realm.copyToRealmOrUpdate(downloadPending);
                          }
                      });
                  } else {
                      instance.executeTransaction(new Realm.Transaction() {
                          @Override
                          public void execute(Realm realm) {
                              downloadPending.setOpen(true);
                              realm.copyToRealmOrUpdate(downloadPending);

                          }
                      });
                  }
                  instance.close();

                  notifyDataSetChanged();

              } catch (Exception e) {
                  e.printStackTrace();
              }
            }
        });
         // A status of "3" has the last word: the row shows RESUME and "Failed" whatever
         // PRDownloader reported.
         if(downloadPending.getStatus().equalsIgnoreCase("3"))
         {
             pause_resume.setText("RESUME");
             txtStatus.setText("Failed");
         }
        return v;

    }

    /**
     * Uses binary units with thresholds of 1024², 1024³ and 1024⁴ bytes and two decimals. For
     * example, 512 gives "0.50 KB" and 1,572,864 gives "1.50 MB", while anything of 1024⁴ bytes or
     * more returns an empty string. DecimalFormat follows the default locale, so the decimal
     * separator can vary.
     */
    public static String getStringSizeLengthFile(long size) {

        DecimalFormat df = new DecimalFormat("0.00");

        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;


        if (size < sizeMb)
            return df.format(size / sizeKb)+ " KB";
        else if (size < sizeGb)
            return df.format(size / sizeMb) + " MB";
        else if (size < sizeTerra)
            return df.format(size / sizeGb) + " GB";

        return "";
    }

}
