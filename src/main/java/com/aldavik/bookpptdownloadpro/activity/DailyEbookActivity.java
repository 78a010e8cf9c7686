/*
 * Lists daily ebooks fetched from a remote endpoint, lets the user pick a date to reload the list
 * for that day, and offers a bottom sheet that queues a download of a chosen book. The activity is
 * its own listener: NetworkRequestLoader reports back through onStartLoading, onCompletedLoading
 * and onErrorLoading, and the adapter reports taps through onClick(DailyModel). A tap shows a
 * blocking progress dialog, then ShowSizeDialog fills the sheet and starts FileSizeNew.
 * FileSizeNew's background lookup writes the size text into d_size and shows the sheet on the main
 * thread. The download button stores a DownloadModel through RealmHelper and hands the stored
 * model to DownloadServiceTask. The sheet view, sheet dialog and progress dialog are built once in
 * onCreate and reused on every tap.
 */
package com.aldavik.bookpptdownloadpro.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.adapter.DailyNewAdapterR;
import com.aldavik.bookpptdownloadpro.adapter.DownloadAdapter;
import com.aldavik.bookpptdownloadpro.listener.DailyAdapterClickListener;
import com.aldavik.bookpptdownloadpro.listener.DialogListener;
import com.aldavik.bookpptdownloadpro.listener.NetworkRequestListener;
import com.aldavik.bookpptdownloadpro.models.DailyModel;
import com.aldavik.bookpptdownloadpro.models.DownloadModel;
import com.aldavik.bookpptdownloadpro.tasks.DownloadServiceTask;
import com.aldavik.bookpptdownloadpro.utils.NetworkRequestLoader;
import com.aldavik.bookpptdownloadpro.utils.NewLinearLayoutManager;
import com.aldavik.bookpptdownloadpro.utils.RealmHelper;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

public class DailyEbookActivity extends AppBaseActitivty implements DailyAdapterClickListener, NetworkRequestListener {
    RecyclerView listView;
    DailyNewAdapterR dailyNewAdapter;

    private ProgressBar progress;
    private View sheetView;
    private BottomSheetDialog bottomSheet;
    private ProgressDialog progressDialog;
    private TextView d_size;
    /**
     * Static, so one value is shared by every instance of the activity; ShowSizeDialog sets it to
     * true once a sheet has been prepared.
     */
    static boolean  active = false;
    /**
     * The same list instance is handed to the adapter, so it has to be changed in place (clear and
     * addAll) rather than reassigned, or the adapter keeps showing the old list.
     */
    List<Object> dailyModels = new ArrayList<>();
    /**
     * Holds the date picked in the dialog; updateLabel reads it to build both the query parameter
     * and the displayed text.
     */
    Calendar myCalendar = Calendar.getInstance();
    private EditText dateField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_ebook);

        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.daily_new_ebook));
        StaticUtils.AppIntitalize(this);
        StaticUtils.SendLogResponse("LOG_ACTIVITY_START", this.getClass().getSimpleName());
        bottomSheet = new BottomSheetDialog(this);
        // Inflated once with no parent and reused by ShowSizeDialog for every book.
        sheetView = getLayoutInflater().inflate(R.layout.book_dialog, null);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        // Not cancelable, so back cannot close it; it stays up until the size lookup posts its
        // result and dismisses it.
        progressDialog.setCancelable(false);
        listView = findViewById(R.id.newbooks);


        // use a linear layout manager
        NewLinearLayoutManager mLayoutManager = new NewLinearLayoutManager(this,2);
        listView.setLayoutManager(mLayoutManager);

        // specify an adapter
        dailyNewAdapter =new DailyNewAdapterR(listView,this,dailyModels,this);
        listView.setAdapter(dailyNewAdapter);
        dailyNewAdapter.notifyDataSetChanged();

        dateField=findViewById(R.id.dates);
        progress=findViewById(R.id.progresss);
        // With TYPE_NULL no soft keyboard opens, so the field works only as a tap target that
        // opens the date picker.
        dateField.setInputType(InputType.TYPE_NULL);
        StaticUtils.SendLogResponse("LOG_URL_RESPONSE","https://ebooklibrary.example/daily.php");
        // The first load sends no date parameter; the result arrives through onCompletedLoading
        // because this activity is passed as the listener.
        NetworkRequestLoader.LoadData(this,"https://ebooklibrary.example/daily.php",null,this,Request.Method.GET,null,null);
        // Captured once here, so the picker always opens on the day the activity was created, not
        // on the last date chosen.
        final Calendar currentDate = Calendar.getInstance();

        // Earliest date the picker allows. If parsing fails the fallback is the current time,
        // which leaves only today and later selectable.
        String dateString = "2018-07-11";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date minDate = null;
        try {
            minDate = formatter.parse(dateString);
        } catch (Exception e) {
            StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE",""+e.getLocalizedMessage());
            StaticUtils.SendErrorEvent(DailyEbookActivity.this,"catch_error",DailyEbookActivity.this.getClass().getSimpleName(),e.getLocalizedMessage(),"144");
            e.printStackTrace();
            minDate=new Date();
        }
        // Copied into a local so the click listener below can capture it.
        long minDateMillis = minDate.getTime();
        dateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dpd = new DatePickerDialog(DailyEbookActivity.this, new DatePickerDialog.OnDateSetListener(){
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker's monthOfYear and Calendar.MONTH are both zero-based, so the
                        // value is stored as is; picking March arrives as 2 and Calendar reads 2
                        // as March.
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        updateLabel();

                    }
                }, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH));

                // setMinDate takes epoch milliseconds, which is why the Date was converted with
                // getTime above.
                dpd.getDatePicker().setMinDate(minDateMillis);
                dpd.show();
            }
        });
        StaticUtils.AppIntitalize(this);
    }
    /**
     * Opens the size bottom sheet for one book. The sheet only appears after the background size
     * lookup finishes, and that lookup also dismisses the progress dialog shown by onClick.
     * fileType is stored as the download's type.
     */
    public void ShowSizeDialog(final String urld, final String filename, final String fileType, final String image_url) {
        // sheetView is inflated once and reused. A view can have only one parent, so it must be
        // detached from the previous sheet before setContentView, or adding it throws.
        if (sheetView.getParent() != null) {
            ((ViewGroup) sheetView.getParent()).removeView(sheetView);
        }
        bottomSheet.setContentView(sheetView);
        Button cancel = sheetView.findViewById(R.id.cnl);
        Button dload = sheetView.findViewById(R.id.dload);
        TextView title = sheetView.findViewById(R.id.d_tt);
        TextView des = sheetView.findViewById(R.id.dss);
        ImageView imgd= sheetView.findViewById(R.id.img);
        ImageView imgdem= sheetView.findViewById(R.id.img2);
        // Looked up again on each call, but it is the same view in the shared sheet; FileSizeNew's
        // main-thread callback writes the size text into it.
        d_size = sheetView.findViewById(R.id.dsize);
        filename.split(" ");

       // On a failed load the cover ImageView is hidden and the second image shown instead.
       // Returning true marks the failure as handled, so the target is not given an error
       // drawable. onResourceReady returns false so the library still places the drawable into
       // imgd itself.
       Glide.with(this).load(image_url).fitCenter().placeholder(R.drawable.no_book_cover).listener(new RequestListener<Drawable>() {
           @Override
           public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
               imgdem.setVisibility(View.VISIBLE);
               imgd.setVisibility(View.GONE);
               return true;
           }

           @Override
           public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
               imgdem.setVisibility(View.GONE);
               imgd.setVisibility(View.VISIBLE);
               return false;
           }
       }).into(imgd);
       // Each non-word character becomes a space for display; for example "my_book.pdf" shows as
       // "my_book pdf" because the underscore counts as a word character.
       title.setText(filename.replaceAll("\\W"," "));
       // The sheet is not shown here; the lookup's main-thread callback shows it once the size
       // text is set.
       new FileSizeNew().LoadData(urld);
       active=true;

       // setOnClickListener replaces any earlier listener, so after each call both buttons act on
       // the most recently tapped book.
       cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.SendFirebaseEventEvent(DailyEbookActivity.this,"ButtonClick","DailyEbook_Cancel_Click",""+filename);
                if (bottomSheet != null && bottomSheet.isShowing()) {
                    bottomSheet.dismiss();
                }
            }
        });
        dload.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
             StaticUtils.showInterestialAdsDirectOld(DailyEbookActivity.this);
             // The stored title swaps non-word characters for hyphens, so "my book.pdf" is saved
             // as "my-book-pdf". The status "0" is passed in, and the model is saved before the
             // download task starts.
             DownloadModel model=createDownload(filename.replaceAll("\\W","-"), urld, "0",fileType,image_url);
                StaticUtils.SendLogResponse("LOG_DOWNLOAD_CLICK_RESPONSE",model.toString());
                StaticUtils.SendFirebaseEventEvent(DailyEbookActivity.this,"ButtonClick","DailEbook_Download",""+filename);
                StaticUtils.ShowToast(DailyEbookActivity.this,getString(R.string.task_has_been_added));
                if (bottomSheet != null && bottomSheet.isShowing()) {
                    bottomSheet.dismiss();
                }
                // The task receives the model returned by RealmHelper, not the one built locally
                // in createDownload.
                new DownloadServiceTask(DailyEbookActivity.this,model).execute();

            }
        });


    }
    /**
     * Fills a new model with a size of "0", not opened, an empty file path and the current time.
     * It returns whatever RealmHelper.AddItemInDownloadList returns, and that returned object is
     * the one the caller downloads.
     */
    private DownloadModel createDownload(String filename, String urld,String status,String filetype,String image_url) {
        DownloadModel downloadModel=new DownloadModel();
        downloadModel.setSizes("0");
        downloadModel.setOpen(false);
        downloadModel.setTitle(filename);
        downloadModel.setUrl(urld);
        downloadModel.setFile_path("");
        downloadModel.setStatus(status);
        downloadModel.setImage_url(image_url);
        downloadModel.setTimestamp(StaticUtils.getCurrentTime());
        downloadModel.setTypes(filetype);
        return RealmHelper.AddItemInDownloadList(downloadModel);
    }




    /**
     * Formats the chosen date two ways: yyyy-MM-dd for the request and "E, dd MMM yyyy" for the
     * field. For example, 11 July 2018 is sent as 2018-07-11 and shown as "Wed, 11 Jul 2018".
     * Locale.US keeps digits and names in that form whatever locale AppBaseActitivty applied.
     */
    private void updateLabel() {
        SimpleDateFormat databseFomat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("E, dd MMM yyyy", Locale.US);
        Date date=null;
        try {
            date = databseFomat.parse(databseFomat.format(myCalendar.getTime()));
            StaticUtils.SendFirebaseEventEvent(this,"ButtonClick","datatime_select",""+ myCalendar.getTime());
        } catch (ParseException e1) {
            StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE",""+e1.getLocalizedMessage());
            StaticUtils.SendErrorEvent(DailyEbookActivity.this,"catch_error",DailyEbookActivity.this.getClass().getSimpleName(),e1.getLocalizedMessage(),"434");
            e1.printStackTrace();
        }
        if(date!=null) {
            date.getTime();
        }
      String queryDate=databseFomat.format(myCalendar.getTime());
        dateField.setText(sdf.format(myCalendar.getTime()));
        // Reloads through the same listener, so onCompletedLoading replaces the list with that
        // day's books.
        NetworkRequestLoader.LoadData(DailyEbookActivity.this,"https://ebooklibrary.example/daily.php"+"?date="+queryDate,null,this,Request.Method.GET,null,null);
        StaticUtils.showInterestialAds(this);

    }

    /**
     * Inner class so that it can use the activity's progressDialog, d_size and bottomSheet
     * directly; each LoadData call runs one size lookup.
     */
    class FileSizeNew {
        public void LoadData(final String link){
            // onClick has already shown this dialog, so calling show again here keeps it visible;
            // only the posted callback below dismisses it.
            progressDialog.show();
            // A new single-thread executor is created for each lookup and shut down once the lookup
            // is queued.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // Bound to the main looper, so the result can be applied to views from the worker
            // thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            try{
                executor.execute(() -> {

                    URL url = null;
                    String size="";

                    try {
                        // Only spaces are encoded; "a b.pdf" becomes "a%20b.pdf" and every other
                        // character is left unchanged.
                        url = new URL(link.replaceAll(" ","%20"));
                    } catch (MalformedURLException e) {
                        StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE",""+e.getLocalizedMessage());
                        StaticUtils.SendErrorEvent(DailyEbookActivity.this,"catch_error",this.getClass().getSimpleName(),e.getLocalizedMessage(),"289");
                        e.printStackTrace();
                    }
                    URLConnection connection = null;
                    // Each step runs only if the one before produced a value, so a failure
                    // anywhere leaves connection null or unconnected and falls through to the HEAD
                    // fallback below.
                    if (url != null) try {
                        connection = url.openConnection();
                        connection.getURL();
                    } catch (IOException e) {
                        StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE",""+e.getLocalizedMessage());
                        StaticUtils.SendErrorEvent(DailyEbookActivity.this, "catch_error", this.getClass().getSimpleName(), e.getLocalizedMessage(), "297");
                        e.printStackTrace();
                    }
                    if (connection != null) try {
                        connection.connect();
                    } catch (IOException e) {
                        StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", e.getLocalizedMessage());
                        StaticUtils.SendErrorEvent(DailyEbookActivity.this, "catch_error", this.getClass().getSimpleName(), e.getLocalizedMessage(), "304");
                        e.printStackTrace();
                    }
                    // getContentLength returns -1 when the length is unknown. Lengths of 0, -1 or
                    // 1 to 9 bytes are treated as suspect and a HEAD request is tried; if it also
                    // gives 0 or -1 the text becomes file_corrupted. For example, if the first
                    // request reports -1 and HEAD reports 2048, the size is formatted from 2048.
                    // Lengths of 10 or more are formatted directly.
                    if(connection == null || connection.getContentLength()==0){
                        getString(R.string.file_corrupted);
                        int headSize=tryGetFileSize(link.replaceAll(" ","%20"));
                        if (headSize ==0 || headSize==-1) {
                            size = getString(R.string.file_corrupted);
                        } else {
                            size = DownloadAdapter.getStringSizeLengthFile(tryGetFileSize(link.replaceAll(" ", "%20")));
                        }
                    } else if(connection.getContentLength()==-1){
                        getString(R.string.file_corrupted);
                        int headSize=tryGetFileSize(link.replaceAll(" ","%20"));
                        if (headSize==0 || headSize==-1) {
                            size = getString(R.string.file_corrupted);
                        } else {
                            size = DownloadAdapter.getStringSizeLengthFile(tryGetFileSize(link.replaceAll(" ", "%20")));
                        }
                    }  else if(connection.getContentLength()>0 && connection.getContentLength()<10 ){
                        getString(R.string.file_corrupted);
                        int headSize=tryGetFileSize(link.replaceAll(" ","%20"));
                        if (headSize==0 ||headSize==-1) {
                            size = getString(R.string.file_corrupted);
                        } else {
                            size = DownloadAdapter.getStringSizeLengthFile(tryGetFileSize(link.replaceAll(" ", "%20")));
                        }
                    } else {

                        size = DownloadAdapter.getStringSizeLengthFile( connection.getContentLength());
                    }
                    // Only HttpURLConnection has disconnect; other URLConnection kinds are left as
                    // they are.
                    if (connection instanceof HttpURLConnection) ((HttpURLConnection) connection).disconnect();
                    final String finalSize = size;
                    // Views may only be touched on the main thread, so the text update and the
                    // dialog changes are posted there.
                    handler.post(() -> {
                        d_size.setText( finalSize);

                        try {
                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // An open sheet is dismissed before show, so the sheet is shown
                                // fresh with the new content. The isFinishing check avoids showing
                                // it on a closing activity, and BadTokenException covers a window
                                // whose token is already gone.
                                if (bottomSheet != null && bottomSheet.isShowing()) {
                                    bottomSheet.dismiss();
                                }
                                try {
                                    if (!DailyEbookActivity.this.isFinishing()) {
                                        bottomSheet.show();
                                    }
                                } catch (WindowManager.BadTokenException e) {
                                    StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE",""+e.getLocalizedMessage());
                                    StaticUtils.SendErrorEvent(DailyEbookActivity.this,"catch_error",this.getClass().getSimpleName(),e.getLocalizedMessage(),"357");
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE",""+e.getLocalizedMessage());
                            e.printStackTrace();
                        }

                    });
                });
                // shutdown lets the queued lookup run to the end and then frees the thread; it
                // does not wait for the lookup to finish.
                executor.shutdown();


            }catch (Exception e){
                e.printStackTrace();
                StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE",""+e.getLocalizedMessage());
                StaticUtils.SendErrorEvent(DailyEbookActivity.this,"catch_error",this.getClass().getSimpleName(),e.getLocalizedMessage(),"375");

            }
        }
        /**
         * Sends a HEAD request and returns the reported Content-Length. It returns -1 for a
         * malformed URL, an I/O failure or a failed cast, and -1 also comes back when the server
         * sends no length. Accept-Encoding identity asks for the length of the file's own bytes
         * rather than a compressed body.
         */
        private int tryGetFileSize(String url) {
            HttpURLConnection headConnection = null;
            URL fileUrl=null;
            try {
                fileUrl = new URL(url);
            } catch (MalformedURLException e) {
                System.out.print("ok invalid");
                StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE",""+e.getLocalizedMessage());
                StaticUtils.SendErrorEvent(DailyEbookActivity.this,"catch_error",this.getClass().getSimpleName(),e.getLocalizedMessage(),"331");
                e.printStackTrace();
                return -1;
            }


            try {
                // The scheme is tested at the start of the URL, so an http link containing "https"
                // elsewhere still gets a plain HttpURLConnection.
                if(url.startsWith("https")){
                    // An https URL yields an HttpsURLConnection. A connection type that does not
                    // match the cast is caught below as ClassCastException and reported as -1.
                    headConnection = (HttpsURLConnection) fileUrl.openConnection();
                } else {
                    headConnection = (HttpURLConnection) fileUrl.openConnection();
                }

                headConnection.setRequestProperty("Accept-Encoding", "identity");
                headConnection.setRequestMethod("HEAD");
                // Reading the input stream sends the request and reads the response headers; an
                // error status throws IOException, so the method returns -1.
                headConnection.getInputStream();
                return headConnection.getContentLength();
            } catch (IOException e) {
                StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE",""+e.getLocalizedMessage());
                StaticUtils.SendErrorEvent(DailyEbookActivity.this,"catch_error",this.getClass().getSimpleName(),e.getLocalizedMessage(),"348");
                return -1;
            }catch (ClassCastException e){
                StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE",""+e.getLocalizedMessage());
                StaticUtils.SendErrorEvent(DailyEbookActivity.this,"catch_error",this.getClass().getSimpleName(),e.getLocalizedMessage(),"351");
                e.printStackTrace();
                return -1;
            }finally {
                // Runs on every path after the connection was opened, including the early returns,
                // so the connection is always released.
                if (headConnection != null) {
                    headConnection.disconnect();
                }
            }
        }




    }

    @Override
    public void onClick(DailyModel model) {
        String link = model.getLink();
        String ftype = model.getFtype();
        String name = model.getName();
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog.show();
            ShowSizeDialog(link,name,ftype,model.getThumb());
        }
    }

    @Override
    public void onStartLoading() {
      progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompletedLoading(String response, String tag) {
        StaticUtils.SendLogResponse("LOG_API_RESPONSE",""+ response);
        progress.setVisibility(View.GONE);
        List<DailyModel> books=StaticUtils.getDailyEbook(response);
        if(books == null){
            progress.setVisibility(View.GONE);
            StaticUtils.showDialog(this, "Error", getString(R.string.something_went_wrong), "RETRY", new DialogListener() {
                @Override
                public void onClick() {
                    StaticUtils.ChangeActivity(DailyEbookActivity.this,DailyEbookActivity.class,null);
                    DailyEbookActivity.this.finish();
                }
            });
        } else if(books.size()==0){
              StaticUtils.showDialog(this, "Error", getString(R.string.no_more_book), "RETRY", new DialogListener() {
                  @Override
                  public void onClick() {
                      StaticUtils.ChangeActivity(DailyEbookActivity.this,DailyEbookActivity.class,null);
                      DailyEbookActivity.this.finish();
                  }
              });
        }else {
            // The old count is read before clearing so the removal notice covers the old rows;
            // with 12 old books and 8 new ones, rows 0 to 11 are removed and rows 0 to 7 inserted.
            int size= dailyModels.size();
            dailyModels.clear();
            dailyModels.addAll(books);
            dailyNewAdapter.notifyItemRangeRemoved(0,size);
            dailyNewAdapter.notifyItemRangeInserted(0,books.size());
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorLoading(String message) {
        StaticUtils.SendLogResponse("LOG_FAILED_API_RESPONSE",message+this.getClass().getSimpleName());
        progress.setVisibility(View.GONE);
        StaticUtils.showDialog(this, "Error", ""+message, "RETRY", new DialogListener() {
            @Override
            public void onClick() {
                StaticUtils.ChangeActivity(DailyEbookActivity.this,DailyEbookActivity.class,null);
                DailyEbookActivity.this.finish();
            }
        });

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.share == item.getItemId()) {
            StaticUtils.SendLogResponse("LOG_SHARE_RESPONSE","APP SHARE");
            StaticUtils.shareText(this,this.getString(R.string.ebook_downloader),getString(R.string.try_the_latest_app));
        }
        if (R.id.rate == item.getItemId()) {
            StaticUtils.SendLogResponse("LOG_RATE_CLICK","RATE APP");
            StaticUtils.OpenRateApp(this);

        }
        if (R.id.dl == item.getItemId()) {
            StaticUtils.ChangeActivity(this,DownloadActivity.class,null);

        }
        if (R.id.notification == item.getItemId()) {
            StaticUtils.ChangeActivity(this,NotificationActivity.class,null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
