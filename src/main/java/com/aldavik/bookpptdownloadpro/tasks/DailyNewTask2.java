/*
 * Fetches an RSS-style feed and turns its items into NewSearchModel records for a
 * NewSearchTaskListener. onPreExecute signals onStarted, doInBackground tries the download up to
 * five times, and onPostExecute parses the feed on the main thread. Each item's description holds
 * an HTML table that is parsed a second time for size, format, cover, language and ISBN, and its
 * download link is a settings-chosen prefix plus the item's guid.
 */
package com.aldavik.bookpptdownloadpro.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.listener.NewSearchTaskListener;
import com.aldavik.bookpptdownloadpro.models.NewSearchModel;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DailyNewTask2 extends AsyncTask<String, String, String> {

    NewSearchTaskListener newSearchTaskListener;
    Context context;

    public DailyNewTask2(Context context, NewSearchTaskListener newSearchTaskListener) {
        this.newSearchTaskListener = newSearchTaskListener;
        this.context = context;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        newSearchTaskListener.onStarted();

    }

    String urls;

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result means all five attempts failed; it is reported through onFailed with the
        // server-error string resource.
        if (result != null) {
            Document doc = Jsoup.parse(result);


            List<NewSearchModel> newSearchModelList = new ArrayList<>();

            if (doc == null) {
                newSearchTaskListener.onFailed("No More Books Found in New Search! if Not Able to Find Anybook Try Using Third Party VPN App Like Turbo VPN!");
            } else {
                // Items are read by tag name, so each item element yields one candidate; the list
                // goes to onCompleted even when it ends up empty.
                Elements allElements = doc.getElementsByTag("item");


                for (Element item : allElements) {
                    try {
                        String title = item.getElementsByTag("title").text();
                        String guid = item.getElementsByTag("guid").text();
                        String description = item.getElementsByTag("description").text();

                        Document descriptionDoc = Jsoup.parse(description);
                        Elements tableBodies = descriptionDoc.getElementsByTag("tbody");


                        // Rows are picked by fixed position in the first tbody: the fourth row's
                        // second cell supplies both size and format, the seventh row language and
                        // the eighth ISBN. A description with fewer rows throws
                        // IndexOutOfBoundsException, which the per-item catch logs before moving
                        // to the next item.
                        String size = tableBodies.get(0).children().get(3).children().get(1).text();
                        String imagePath = tableBodies.get(0).getElementsByTag("img").get(0).attr("src");
                        String format = tableBodies.get(0).children().get(3).children().get(1).text();
                        String language = tableBodies.get(0).children().get(6).children().get(1).text();
                        String isbn = tableBodies.get(0).children().get(7).children().get(1).text();


                        Log.d("OK", "OK");
                        // Items whose lowercased title contains any of the listed words are
                        // dropped without being added.
                        if (title.toLowerCase().contains("sex") || title.toLowerCase().contains("fuck") || title.toLowerCase().contains("seductive") || title.toLowerCase().contains("kamsutra")) {

                        } else {

                            // Only format cells mentioning PDF or EPUB in upper or lower case are
                            // kept; when both appear, epub wins because it is checked second.
                            if (format.contains("PDF") || format.contains("pdf") || format.contains("EPUB") || format.contains("epub")) {


                                String ftype = "pdf";
                                if (format.contains("EPUB") || format.contains("epub")) {
                                    ftype = "epub";
                                }

                                NewSearchModel newSearchModel = new NewSearchModel();
                                newSearchModel.setName(title);
                                newSearchModel.setFtype(ftype);
                                newSearchModel.setId(isbn);
                                newSearchModel.setLanguage(language);
                                // Because size comes from the same cell as format, the bracketed
                                // tag is stripped: "12 MB [PDF]" gives ftype pdf and size "12 MB".
                                newSearchModel.setSize(size.replace(" [PDF]", "").replace(" [EPUB]", "").replace(" [pdf]", "").replace(" [epub]", ""));
                                newSearchModel.setMdf5(guid);
                                newSearchModel.setPages("");
                                newSearchModel.setImage(StaticUtils.getsimple_url(context) + imagePath);


                                // Link prefix priority: method3 if its flag is "1", else method2,
                                // else the first new method, otherwise the search download URL;
                                // the same fallback applies when the first new-method setting is
                                // null.
                                if (StaticUtils.getisnewMethodOn(context) != null) {


                                    if (StaticUtils.getisnewMethod3On(context).equalsIgnoreCase("1")) {
                                        newSearchModel.setLink(StaticUtils.getisnewMethod3Url(context) + guid);
                                    } else if (StaticUtils.getisnewMethod2On(context).equalsIgnoreCase("1")) {
                                        newSearchModel.setLink(StaticUtils.getisnewMethod2Url(context) + guid);
                                    } else if (StaticUtils.getisnewMethodOn(context).equalsIgnoreCase("1")) {

                                        newSearchModel.setLink(StaticUtils.getNewDurl(context) + guid);

                                    } else {
                                        newSearchModel.setLink(StaticUtils.getSearchDownloadUrl(context) + guid);

                                    }
                                } else {
                                    newSearchModel.setLink(StaticUtils.getSearchDownloadUrl(context) + guid);

                                }
                                newSearchModelList.add(newSearchModel);
                            }
                        }

                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                }
                newSearchTaskListener.onCompleted(newSearchModelList);
            }
        } else {
            newSearchTaskListener.onFailed(context.getString(R.string.servrer_error_please));
        }


    }

    @Override
    protected String doInBackground(String... params) {

        // Up to five sequential attempts; each later call runs only while every earlier one
        // returned null, and the last result, possibly null, is returned.
        String data = getData(params[0]);

        if (data == null) {
            data = getData(params[0]);
        }

        if (data == null) {
            data = getData(params[0]);
        }

        if (data == null) {
            data = getData(params[0]);
        }

        if (data == null) {
            data = getData(params[0]);
        }

        return data;
    }

    /**
     * Returns the body text of a successful response, or null when the call throws, the status is
     * unsuccessful, or the body is missing or unreadable. Each call builds its own client with
     * 600-second connect, write and read timeouts, so five attempts can hold this background
     * thread for a long time.
     */
    private String getData(String url) {


        OkHttpClient client = new OkHttpClient();

        // retryOnConnectionFailure only reads a setting. The client is rebuilt with the long
        // timeouts.
        client.retryOnConnectionFailure();

        client = client.newBuilder()
                .connectTimeout(600, TimeUnit.SECONDS)
                .writeTimeout(600, TimeUnit.SECONDS)
                .readTimeout(600, TimeUnit.SECONDS)
                .build();


        Request request = new Request.Builder()
                .url(url)
                .addHeader("User-Agent", "Mozilla/5.0 (X11; Ubuntu; Linux x86_64; rv:67.0) Gecko/20100101 Firefox/67.0")
                .build();
        Response response = null;
        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }


        if (response != null && response.isSuccessful()) {
            try {
                if (response.body() != null) {
                    return response.body().string();
                } else {
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;

            }

        } else {
            // Unsuccessful responses are closed here; on success, string() reads and closes the
            // body.
            if (response != null) response.close();
            return null;
        }
    }
}
