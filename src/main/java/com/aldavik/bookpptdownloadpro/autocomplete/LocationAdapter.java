/*
 * Keeps its own titles list instead of ArrayAdapter's storage, and getCount and getItem read from
 * it. Each filter pass runs suggest on the filter's worker thread. suggest sends a blocking HTTP
 * GET with the encoded words, reads the body as a JSON array and collects each object's "title".
 * publishResults then replaces the list on the UI thread and notifies the view.
 */
package com.aldavik.bookpptdownloadpro.autocomplete;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Suggests book titles for the typed words in a search box, from the first page of the popular
 * search (StaticUtils.popular_search_url). The lookup runs on the filter's background thread.
 */
public class LocationAdapter extends ArrayAdapter<String> implements Filterable {
    /**
     * Replaced as a whole on every publish; the ArrayAdapter's own item storage stays empty.
     */
    private final List<String> titles = new ArrayList<>();

    public LocationAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public String getItem(int position) {
        return titles.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Null or empty input sends no request; values stays null and count 0, so
                // publishResults clears the list.
                if (constraint != null && constraint.length() > 0) {
                    List<String> found = suggest(constraint.toString());
                    results.values = found;
                    results.count = found.size();
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                titles.clear();
                if (results.values != null) {
                    // values is only ever the List<String> returned by suggest above, which is
                    // what this cast relies on.
                    titles.addAll((List<String>) results.values);
                }
                // With no titles the adapter is invalidated; otherwise the view is told the data
                // changed.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    private static List<String> suggest(String words) {
        List<String> found = new ArrayList<>();
        try {
            // URLEncoder writes spaces as "+", which are swapped for "%20": "war and peace" is
            // sent as "war%20and%20peace".
            HttpURLConnection connection = (HttpURLConnection) new URL(StaticUtils.popular_search_url
                    + URLEncoder.encode(words, "UTF-8").replace("+", "%20")).openConnection();
            // try-with-resources closes the stream, and the finally block disconnects even when
            // reading or parsing throws.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies the body in 8 KB chunks until read returns -1 at end of stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                // The whole body must parse as a JSON array, and each element needs a "title"
                // string; if one lacks it, getString throws and the titles gathered before it are
                // still returned.
                JSONArray books = new JSONArray(body.toString("UTF-8"));
                for (int i = 0; i < books.length(); i++) {
                    found.add(books.getJSONObject(i).getString("title"));
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            // Network and parse errors are logged rather than thrown, so the box shows whatever
            // was found, possibly nothing; the "" + turns a null message into "null".
            StaticUtils.SendLogResponse(StaticUtils.LOG_EXCEPTION_RESPONSE, "" + e.getLocalizedMessage());
        }
        return found;
    }
}
