/*
 * Builds the category grid once in onCreate and turns a tap into a screen change. The category
 * list is fetched from StaticUtils.getNewLibrary and handed to LibraryV2HomeAdapter. The click
 * listener reads the same list to find the tapped category's url, which it passes on in the extras
 * map. The options menu offers share, rate, the download list and notifications, like the home
 * screen.
 */
package com.aldavik.bookpptdownloadpro.activity;

import static com.aldavik.bookpptdownloadpro.utils.StaticUtils.AppIntitalize;
import static com.aldavik.bookpptdownloadpro.utils.StaticUtils.ChangeActivity;
import static com.aldavik.bookpptdownloadpro.utils.StaticUtils.OpenRateApp;
import static com.aldavik.bookpptdownloadpro.utils.StaticUtils.SendLogResponse;
import static com.aldavik.bookpptdownloadpro.utils.StaticUtils.shareText;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.adapter.LibraryV2HomeAdapter;
import com.aldavik.bookpptdownloadpro.models.LibraryV2CategoryModel;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the library v2 categories as a grid, in the shuffled order getNewLibrary gives; tapping a
 * cell opens LibraryV2BookActivity with that category's url.
 */
public class LibraryV2Activity extends AppBaseActitivty {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_libraryv2_home);
        AppCompatActivity activity = LibraryV2Activity.this;
        setTitle(getString(R.string.library_v2));
        AppIntitalize(activity);
        SendLogResponse("LOG_ACTIVITY_START", getClass().getSimpleName());
        GridView categoryGrid = findViewById(R.id.grid);
        // Final so the click listener can read the very list instance the adapter shows, which
        // keeps grid positions and list indexes in step.
        final List<LibraryV2CategoryModel> categories = StaticUtils.getNewLibrary();
        categoryGrid.setAdapter(new LibraryV2HomeAdapter(activity, categories));
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // LibraryV2BookActivity reads the category path from "url".
                Map<String, String> extras = new HashMap<String, String>();
                // The position comes from the grid, so it follows the adapter's order: tapping the
                // third cell sends categories.get(2).getUrl().
                extras.put("url", categories.get(position).getUrl());
                ChangeActivity(activity, LibraryV2BookActivity.class, extras);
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
        // The ids are tested one after another without else; resource ids are distinct, so at most
        // one branch runs, and the result always comes from super.onOptionsItemSelected, not from
        // whether a branch matched.
        if (R.id.share == item.getItemId()) {
            SendLogResponse("LOG_SHARE_RESPONSE", "APP SHARE");
            shareText(LibraryV2Activity.this, getString(R.string.ebook_downloader), getString(R.string.try_the_latest_app));
        }
        if (R.id.rate == item.getItemId()) {
            SendLogResponse("LOG_RATE_CLICK", "RATE APP");
            OpenRateApp(LibraryV2Activity.this);
        }
        if (R.id.dl == item.getItemId()) {
            // No extras are passed, so the download screen opens without parameters.
            ChangeActivity(LibraryV2Activity.this, DownloadActivity.class, null);
        }
        if (R.id.notification == item.getItemId()) {
            ChangeActivity(LibraryV2Activity.this, NotificationActivity.class, null);
        }
        return super.onOptionsItemSelected(item);
    }
}
