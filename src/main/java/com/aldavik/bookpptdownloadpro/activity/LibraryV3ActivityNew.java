/*
 * Shows a grid of library categories sorted by name, ignoring case, and opens a search screen for
 * the one tapped. onCreate loads the list from StaticUtils.getNewLibraryV3, sorts it in place,
 * hands it to LibraryV2HomeAdapter and wires the item clicks. The options menu routes the share,
 * rate, downloads and notifications actions.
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

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LibraryV3ActivityNew extends AppBaseActitivty {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_libraryv3_home);
        // Kept in a local so the anonymous click listener below can pass the activity to
        // ChangeActivity.
        AppCompatActivity activity = LibraryV3ActivityNew.this;
        setTitle(getString(R.string.library_v2));
        AppIntitalize(activity);
        SendLogResponse("LOG_ACTIVITY_START", getClass().getSimpleName());
        GridView categoryGrid = findViewById(R.id.latest_library);
        final List<LibraryV2CategoryModel> categories = StaticUtils.getNewLibraryV3();
        // Sorts the returned list object in place by name, ignoring case. For example, "biology",
        // "Art", "chemistry" becomes "Art", "biology", "chemistry".
        Collections.sort(categories, new Comparator<LibraryV2CategoryModel>() {
            @Override
            public int compare(LibraryV2CategoryModel first, LibraryV2CategoryModel second) {
                return first.getName().compareToIgnoreCase(second.getName());
            }
        });
        // The adapter gets the same sorted list, so a grid position and categories.get(position)
        // refer to the same entry in the click handler.
        LibraryV2HomeAdapter adapter = new LibraryV2HomeAdapter(activity, categories);
        categoryGrid.setAdapter(adapter);
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tapped category's URL goes under "search" and its name under "title".
                // ChangeActivity passes both to NewSearchActivity as extras.
                Map<String, String> extras = new HashMap<String, String>();
                extras.put("search", categories.get(position).getUrl());
                extras.put("title", categories.get(position).getName());
                ChangeActivity(activity, NewSearchActivity.class, extras);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each id is tested on its own, and every branch falls through to super. The returned
        // value is therefore the superclass result, even for items handled here.
        if (R.id.share == item.getItemId()) {
            SendLogResponse("LOG_SHARE_RESPONSE", "APP SHARE");
            shareText(LibraryV3ActivityNew.this, getString(R.string.ebook_downloader), getString(R.string.try_the_latest_app));
        }
        if (R.id.rate == item.getItemId()) {
            SendLogResponse("LOG_RATE_CLICK","RATE APP");
            OpenRateApp(LibraryV3ActivityNew.this);
        }
        if (R.id.dl == item.getItemId()) {
            ChangeActivity(LibraryV3ActivityNew.this, DownloadActivity.class, null);
        }
        if (R.id.notification == item.getItemId()) {
            ChangeActivity(LibraryV3ActivityNew.this, NotificationActivity.class, null);
        }
        return super.onOptionsItemSelected(item);
    }
}
