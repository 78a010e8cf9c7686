/*
 * Runs one book search: the background step downloads the results page at the given URL, making up
 * to five attempts. The main-thread step then parses the HTML table rows into NewSearchModel
 * objects, keeps only PDF and EPUB rows, and builds each download link and cover URL from settings
 * read through StaticUtils. Results go to the listener. A failure counter stored under the key
 * "search_new" rises on every failure path and is passed to resetNoResult on success. When that
 * counter reaches 3 the listener also gets onContinueFailed.
 */
package com.aldavik.bookpptdownloadpro.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.listener.NewSearchTaskListener;
import com.aldavik.bookpptdownloadpro.models.NewSearchModel;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * The listener is told onStarted before the fetch, then exactly one of onCompleted or onFailed,
 * then possibly onContinueFailed.
 */
public class NewSearchTask extends AsyncTask<String, String, String> {

    String urls;
    NewSearchTaskListener newSearchTaskListener;


    /**
     * Used to read the link settings through StaticUtils and to load the server-error string
     * resource.
     */
    Context context;

    public NewSearchTask(Context context, NewSearchTaskListener newSearchTaskListener) {
        this.newSearchTaskListener = newSearchTaskListener;
        this.context = context;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // onPreExecute runs on the main thread before doInBackground starts, so the listener can
        // show progress before any network work begins.
        newSearchTaskListener.onStarted();


    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);


        // A null result means every fetch attempt in doInBackground failed.
        if (result != null) {


            Document document = Jsoup.parse(result);

            List<NewSearchModel> newSearchModelList = new ArrayList<>();

            NewSearchModel newSearchModel;

            if (document == null) {
                StaticUtils.setNoResult("search_new");

                newSearchTaskListener.onFailed("No More Books Found in New Search! if Not Able to Find Anybook Try Using Third Party VPN App Like Turbo VPN!");

            } else {
                Elements tables = document.getElementsByTag("tr");

                for (Element row : tables) {

                    // Jsoup's attr returns an empty string for a missing attribute, so a row
                    // counts as a result row when it is top-aligned and has either that exact
                    // bgcolor or none at all.
                    if ("top".equals(row.attr("valign")) && ("#C6DEFF".equals(row.attr("bgcolor")) || "".equals(row.attr("bgcolor")))) {

                        Elements cells = row.children();
                        // The columns used below go up to index 8, so shorter rows are skipped to
                        // avoid an index exception.
                        if (cells.size() < 9) continue;


                        // Columns are read by position: 0 is the id, 2 the title cell, 5 pages, 6
                        // language, 7 size, 8 format. The check is case-insensitive for an exact
                        // match but case-sensitive for contains. For example, "PDF" passes, and so
                        // does "pdf, djvu".
                        String format = cells.get(8).text();

                        // only pdf and epub results are listed
                        if (format.equalsIgnoreCase("pdf") || cells.get(8).text().contains("pdf") || format.equalsIgnoreCase("epub") || cells.get(8).text().contains("epub")) {
                            newSearchModel = new NewSearchModel();

                            String id = cells.get(0).text();

                            newSearchModel.setId(id);
                            // When the title cell has three children, the title element is the
                            // third one; otherwise it is the first.
                            if (cells.get(2).children().size() == 3) {

                                newSearchModel.setName(cells.get(2).children().get(2).text());

                                String fullName = cells.get(2).children().get(2).text();

                                try {

                                    // Removing the <i> children changes the DOM in place, so the
                                    // next read of text() gives the title without italic parts.
                                    // For example, "Title <i>2nd ed</i>" becomes "Title". If
                                    // everything was italic, the text saved before the removal is
                                    // kept.
                                    cells.get(2).children().get(2).select("i").remove().text();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (cells.get(2).children().get(2).text().isEmpty()) {
                                    newSearchModel.setName(fullName);
                                } else {
                                    newSearchModel.setName(cells.get(2).children().get(2).text());
                                }

                            } else {
                                newSearchModel.setName(cells.get(2).children().get(0).text());

                                String fullName = cells.get(2).children().get(0).text();

                                try {

                                    cells.get(2).children().get(0).select("i").remove().text();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (cells.get(2).children().get(0).text().isEmpty()) {

                                    newSearchModel.setName(fullName);
                                } else {
                                    newSearchModel.setName(cells.get(2).children().get(0).text());
                                }

                            }


                            newSearchModel.setPages(cells.get(5).text());


                            newSearchModel.setLanguage(cells.get(6).text());


                            newSearchModel.setSize(cells.get(7).text());
                            newSearchModel.setFtype(cells.get(8).text());


                            String md5forcover = "";


                            String href = cells.get(2).children().get(0).attr("href");


                            String md5 = "";
                            String rowHtml = row.toString();


                            // The lazy group takes everything after the first "md5=" up to the
                            // next double quote, and the loop breaks after the first match. With
                            // no match, md5 stays empty and the link is just the base URL.
                            final Matcher matcher = Pattern.compile("md5=(.*?)\"", Pattern.MULTILINE).matcher(rowHtml);

                            while (matcher.find() && 1 <= matcher.groupCount()) {

                                md5 = matcher.group(1);
                                md5forcover = matcher.group(1);


                                break;

                            }


                            newSearchModel.setMdf5(md5);


                            // Priority is method 3, then method 2, then the first new method, then
                            // the default search download URL. Each branch appends the md5 to the
                            // chosen base.
                            if (StaticUtils.getisnewMethodOn(context) != null) {
                                if (StaticUtils.getisnewMethod3On(context).equalsIgnoreCase("1")) {
                                    newSearchModel.setLink(StaticUtils.getisnewMethod3Url(context)+ md5);
                                } else if (StaticUtils.getisnewMethod2On(context).equalsIgnoreCase("1")) {
                                    newSearchModel.setLink(StaticUtils.getisnewMethod2Url(context)+ md5);

                                } else if (StaticUtils.getisnewMethodOn(context).equalsIgnoreCase("1")) {
                                    newSearchModel.setLink(StaticUtils.getNewDurl(context)+ md5);
                                } else {
                                    newSearchModel.setLink(StaticUtils.getSearchDownloadUrl(context)+ md5);
                                }


                            } else {
                                newSearchModel.setLink(StaticUtils.getSearchDownloadUrl(context)+ md5);

                            }


                            String img_url = "";
                            try {


                                long bookId = Long.parseLong(id);

                                // Integer division rounds the id down to a multiple of 1000. For
                                // example, id 123456 gives folder 123000 and the URL base +
                                // "covers/123000/<md5>-d.jpg".
                                long coverFolder = (bookId / 1000) * 1000;


                                if (md5forcover != null) {

                                    img_url = StaticUtils.getsimple_url(context) + "covers/" + coverFolder + "/" + md5forcover.toLowerCase() + "-d.jpg";


                                    newSearchModel.setImage(img_url);

                                }


                            } catch (Exception e) {
                                // A non-numeric id throws NumberFormatException here, and the row
                                // is still added without an image.
                                e.printStackTrace();
                            }

                            // When the final method is on, its URL replaces whatever link was
                            // chosen above.
                            if (StaticUtils.getFinalMethod(context) != null) {
                                if (StaticUtils.getFinalMethod(context).equalsIgnoreCase("1")) {
                                    newSearchModel.setLink(StaticUtils.getFinalMethodUrl(context)+ md5);
                                }
                            }


                            newSearchModelList.add(newSearchModel);


                        }


                    }


                }
                // A page that parses but yields no PDF or EPUB rows is treated as a failure and
                // raises the counter.
                if (newSearchModelList.size() > 0) {
                    //for continuous failed
                    StaticUtils.resetNoResult();
                    newSearchTaskListener.onCompleted(newSearchModelList);
                } else {

                    StaticUtils.setNoResult("search_new");

                    newSearchTaskListener.onFailed("No More Book!");
                }


            }
        } else {
            StaticUtils.setNoResult("search_new");

            newSearchTaskListener.onFailed(context.getString(R.string.servrer_error_please));

        }

        // This check runs after every outcome, so at a count of 3 or more onContinueFailed always
        // follows the onCompleted or onFailed call above.
        if (StaticUtils.getNoResult("search_new") >= 3) {

            newSearchTaskListener.onContinueFailed();

        }


    }


    @Override
    protected String doInBackground(String... params) {


        // Runs off the main thread. Attempts run one after another and stop at the first non-null
        // body; an empty body counts as success.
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
     * Returns the body text, or null on an IOException, a non-2xx status, a null body or a failed
     * body read. The 600-second timeouts apply to each attempt separately.
     */
    private String getData(String url) {

        String result = "";


        OkHttpClient client = new OkHttpClient();
        client.retryOnConnectionFailure();


        OkHttpClient newClient = client.newBuilder().connectTimeout(600, TimeUnit.SECONDS)
                .writeTimeout(600, TimeUnit.SECONDS)
                .readTimeout(600, TimeUnit.SECONDS).build();


        String userAgent = "Mozilla/5.0 (X11; Ubuntu; Linux x86_64; rv:67.0) Gecko/20100101 Firefox/67.0";

        Request request = new Request.Builder().url(url).addHeader("User-Agent", userAgent).build();

        Response response;
        try {
            response = newClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        if (response != null) {
            if (response.isSuccessful()) {
                try {
                    if (response.body() != null) {

                        result = response.body().string();

                        return result;
                    } else {
                        result = null;
                        return result;
                    }
                } catch (IOException e) {
                    e.printStackTrace();

                    result = null;
                    return result;
                }

            }
            // Only unsuccessful responses reach this close; successful ones return once their body
            // is read.
            response.close();
        }

        result = null;
        return result;
    }


}
