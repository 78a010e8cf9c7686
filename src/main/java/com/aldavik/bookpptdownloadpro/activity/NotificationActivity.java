/*
 * Fetches a list of notification texts from a remote endpoint and shows them in a ListView, with
 * an options menu for sharing, rating, downloads and reloading. onCreate sets up the views and
 * starts a GET through NetworkRequestLoader, passing this activity as the NetworkRequestListener.
 * The loader reports back through onStartLoading, and then onCompletedLoading or onErrorLoading.
 * onCompletedLoading turns the JSON array response into strings and passes a non-empty list to
 * onCompleted, which binds a NotificationAdapter. listView and progressBar are assigned in
 * onCreate before the request starts, so every callback can use them.
 */
package com.aldavik.bookpptdownloadpro.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;


import com.android.volley.Request;
import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.adapter.NotificationAdapter;
import com.aldavik.bookpptdownloadpro.listener.NetworkRequestListener;
import com.aldavik.bookpptdownloadpro.utils.NetworkRequestLoader;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NotificationActivity extends AppBaseActitivty implements NetworkRequestListener {

    private ListView listView;
    private ProgressBar progressBar;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);

        // Returning true is what makes the inflated menu show.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The ids are checked with separate ifs, but an item has one id, so at most one branch
        // runs. super's result is returned even when a branch handled the item.
        if (R.id.share == id) {
            StaticUtils.SendLogResponse("LOG_SHARE_RESPONSE", "SHARE APP");
            StaticUtils.shareText(NotificationActivity.this, getString(R.string.ebook_downloader), getString(R.string.try_the_latest_app));

        }
        if (R.id.rate == id) {
            StaticUtils.SendLogResponse("LOG_RATE_CLICK", "RATE APP");
            StaticUtils.OpenRateApp(NotificationActivity.this);

        }

        if (R.id.dl == id) {
            StaticUtils.ChangeActivity(NotificationActivity.this, DownloadActivity.class, null);


        }

        // Reloading starts a new copy of this activity and finishes the current one, so the list
        // is fetched again and only one copy stays on the back stack.
        if (R.id.notification == id) {
            StaticUtils.ChangeActivity(NotificationActivity.this, NotificationActivity.class, null);
            finish();


        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow behaves like Back, which by default finishes this activity.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle("Notifications");

        StaticUtils.AppIntitalize(this);
        StaticUtils.SendLogResponse("LOG_ACTIVITY_START", getClass().getSimpleName());

        // In this layout the ListView has the id "web".
        listView = findViewById(R.id.web);
        progressBar = findViewById(R.id.progress);
        // Results come back through onStartLoading,
        // onCompletedLoading or onErrorLoading.
        NetworkRequestLoader.LoadData(NotificationActivity.this, "https://api.example/ebooklibrary/notification.php", null, NotificationActivity.this, Request.Method.GET, null, null);




    }

    /**
     * This is called only with a non-empty list, and it builds a new adapter each time.
     */
    public void onCompleted(List<String> apiResponseList) {
        NotificationAdapter adapter = new NotificationAdapter(NotificationActivity.this, apiResponseList);
        listView.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onStartLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompletedLoading(String response, String tag) {
        // Concatenating with "" turns a null response into the text "null", so the log call always
        // gets a string.
        StaticUtils.SendLogResponse("LOG_API_RESPONSE", ""+response);
        List<String> apiResponseList = new ArrayList<>();
        try {
            // A response of ["A","B"] yields two rows. If the response is not a JSON array, the
            // constructor throws and the list stays empty.
            JSONArray notifications = new JSONArray(response);
            for (int i = 0; i < notifications.length(); i++) {
                apiResponseList.add(notifications.getString(i));
            }
        } catch (JSONException e) {
            StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
            e.printStackTrace();
        }
        // An empty array and a parse failure both end here with a dialog, and the progress bar
        // is hidden.
        if (apiResponseList.size() > 0) {
            onCompleted(apiResponseList);
        } else {
            progressBar.setVisibility(View.GONE);
            StaticUtils.showDialog(NotificationActivity.this, "Message!", "No New Notifications!", null, null);
        }

    }

    @Override
    public void onErrorLoading(String error) {
        // Only the class name is logged, not the error text. The progress bar is hidden and no
        // dialog is shown, so the list keeps whatever it held before.
        StaticUtils.SendLogResponse("LOG_FAILED_API_RESPONSE", getClass().getSimpleName());
        progressBar.setVisibility(View.GONE);

    }
}
