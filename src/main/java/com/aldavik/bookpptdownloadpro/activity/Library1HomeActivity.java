/*
 * Shows a grid of library categories loaded from a category endpoint and opens a detail screen for
 * the tapped category. onCreate binds the adapter to a shared list and starts a GET request. The
 * request callbacks toggle the progress bar and refill that same list in place. A null response is
 * retried once using the tryTime counter. A second null response, or a request error, shows a
 * dialog whose retry button restarts the activity. Taps index into the list, so they only open a
 * category once data has loaded.
 */
package com.aldavik.bookpptdownloadpro.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;


import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.adapter.Library1HomeAdapter;
import com.aldavik.bookpptdownloadpro.listener.DialogListener;
import com.aldavik.bookpptdownloadpro.listener.NetworkRequestListener;
import com.aldavik.bookpptdownloadpro.models.Library1CategoryModel;
import com.aldavik.bookpptdownloadpro.utils.NetworkRequestLoader;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;
import com.android.volley.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class Library1HomeActivity extends AppBaseActitivty implements NetworkRequestListener {
    /**
     * The adapter holds this list instance from onCreate on, so updates must clear and add to it
     * in place; assigning a new list would leave the grid showing stale data.
     */
    List<Library1CategoryModel> libraryCategoryModelList = new ArrayList<>();
    Library1HomeAdapter libraryHomeAdapter;
    private ProgressBar progressBar;
    /**
     * Starts at 1 and becomes 2 after the one automatic retry. It is never reset within an
     * instance, so at most one silent retry happens before the error dialog.
     */
    private int tryTime = 1;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each menu id matches at most one of these checks, and every selection still falls
        // through to the superclass handler.
        if (item.getItemId() == R.id.share) {
            StaticUtils.SendLogResponse("LOG_SHARE_RESPONSE", "APP SHARE");
            StaticUtils.shareText(Library1HomeActivity.this, getString(R.string.ebook_downloader), getString(R.string.try_the_latest_app));
        }
        if (item.getItemId() == R.id.rate) {
            StaticUtils.SendLogResponse("LOG_RATE_CLICK", "RATE APP");
            StaticUtils.OpenRateApp(Library1HomeActivity.this);
        }

        if (item.getItemId() == R.id.dl) {
            StaticUtils.ChangeActivity(Library1HomeActivity.this, DownloadActivity.class, null);
        }
        if (item.getItemId() == R.id.notification) {
            StaticUtils.ChangeActivity(Library1HomeActivity.this, NotificationActivity.class, null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Because Up is enabled in onCreate, the toolbar arrow behaves exactly like the back
        // button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library1);
        setTitle(getString(R.string.new_library));

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        StaticUtils.AppIntitalize(Library1HomeActivity.this);

        // Log Activity Start
        StaticUtils.SendLogResponse("LOG_ACTIVITY_START", this.getClass().getSimpleName());

        progressBar = findViewById(R.id.progresss);

        // The adapter is bound before the request starts, so notifyDataSetChanged in the response
        // callback has a grid to refresh.
        libraryHomeAdapter = new Library1HomeAdapter(Library1HomeActivity.this, libraryCategoryModelList);
        GridView categoryGrid = findViewById(R.id.grid);
        categoryGrid.setAdapter(libraryHomeAdapter);

        // Call Category Data API
        NetworkRequestLoader.LoadData(Library1HomeActivity.this, "https://library-api.example/newlibrary_category.php", null, Library1HomeActivity.this, Request.Method.GET, null, "");

        // Set Library Module Click Listener
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The size check covers taps made before the response arrives or after an empty
            // result; with 0 items, position 0 fails the check and shows a toast instead.
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Open Library button Click pressed
                if (libraryCategoryModelList.size() > position) {
                    StaticUtils.SendFirebaseEventEvent(Library1HomeActivity.this, "ButtonClick", "library1_home_list_click", "" + libraryCategoryModelList.get(position).getTitle());
                    Map<String, String> data = new HashMap<>();
                    // The category's getUrl value is passed to the view activity under the key
                    // "id".
                    data.put("id", libraryCategoryModelList.get(position).getUrl());
                    StaticUtils.ChangeActivity(Library1HomeActivity.this, Library1ViewActivity.class, data);
                } else {
                    StaticUtils.ShowToast(Library1HomeActivity.this, getString(R.string.please_try_again_after_refresh));
                }
            }
        });

    }

    @Override
    public void onStartLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompletedLoading(String response, String pageType) {
        StaticUtils.SendLogResponse("LOG_API_RESPONSE", "" + response);
        progressBar.setVisibility(View.GONE);
        // Trace: the first null response sees tryTime 1, sets it to 2 and resends; a second null
        // response reaches the final else and shows the error dialog.
        if (response == null && tryTime == 1) {
            // Try Again
            tryTime = 2;
            NetworkRequestLoader.LoadData(Library1HomeActivity.this, "https://library-api.example/newlibrary_category.php", null, Library1HomeActivity.this, Request.Method.GET, null, "");
        } else if (response != null) {
            // Got Response
            // Fill with response json array and create the data model
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(response);
                // Clearing first keeps repeated responses from appending duplicate categories.
                if (libraryCategoryModelList != null)
                    libraryCategoryModelList.clear();
                // Every element must have string keys category, items and id. A missing key throws
                // JSONException partway through, and the adapter is not notified of the items
                // added so far.
                for (int i = 0; i < jsonArray.length(); i++) {
                    libraryCategoryModelList.add(new Library1CategoryModel(
                            jsonArray.getJSONObject(i).getString("category"),
                            jsonArray.getJSONObject(i).getString("items"),
                            R.drawable.ic_local_library_black_24dp,
                            jsonArray.getJSONObject(i).getString("id")
                    ));
                }
                // Notifying once after the loop redraws the grid a single time for the whole
                // batch.
                libraryHomeAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                e.printStackTrace();
                StaticUtils.ShowToast(Library1HomeActivity.this, getString(R.string.server_proble_try_again_later));
            }
        } else {
            // Got Null Error
            StaticUtils.showDialog(Library1HomeActivity.this, "Error", "Something Went Wrong!", "RETRY", new DialogListener() {
                @Override
                public void onClick() {
                    // Retry launches a fresh instance and finishes this one, so tryTime, the list
                    // and the request all start over.
                    StaticUtils.ChangeActivity(Library1HomeActivity.this, Library1HomeActivity.class, null);
                    Library1HomeActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void onErrorLoading(String error) {
        // Unlike a null response, a request error gets no automatic retry; the error text goes
        // straight to the dialog.
        StaticUtils.SendLogResponse("LOG_FAILED_API_RESPONSE", this.getClass().getSimpleName());
        progressBar.setVisibility(View.GONE);
        // Show Error Messege dialog
        StaticUtils.showDialog(Library1HomeActivity.this, "Error", "" + error, "RETRY", new DialogListener() {
            @Override
            public void onClick() {
                StaticUtils.ChangeActivity(Library1HomeActivity.this, Library1HomeActivity.class, null);
                Library1HomeActivity.this.finish();
            }
        });
    }
}
