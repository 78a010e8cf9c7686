/*
 * Downloads one web page in the background with OkHttp and scrapes it with Jsoup into BookLibrary
 * entries for a NewLibraryListener. doInBackground fetches the url given to the constructor and
 * returns the body text, or the word "failed" on any failure. onPostExecute hands that text to
 * buileData on the main thread, which reports either the list or a failure message.
 */
package com.aldavik.bookpptdownloadpro.newlibrary;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FetchBook extends AsyncTask<String, String, String> {

    NewLibraryListener newLibraryListener;
    String url;

    public FetchBook(NewLibraryListener newLibraryListener, String url) {
        this.newLibraryListener = newLibraryListener;
        this.url = url;
    }
    @Override
    protected void onPostExecute(String result) {
        buileData(result);
    }

    /**
     * Each element of class col_12_of_12 is one candidate book, and relative href and src values
     * are made absolute with the same fixed site prefix. When the fetch failed, the text "failed"
     * parses into a document with no such elements, so the listener gets onFailed.
     */
    private void buileData(String data) {
        Document doc = Jsoup.parse(data);
        Elements allElements = doc.getElementsByClass("col_12_of_12");


        List<BookLibrary> bookLibraryList = new ArrayList<>();

        for (Element entry : allElements) {


            // An entry lacking any expected child throws IndexOutOfBoundsException, which is
            // logged and skipped, so one bad entry does not drop the others.
            try {
                String title = entry.getElementsByClass("item_content").get(0).getElementsByTag("h4").get(0).text();
                String link = entry.getElementsByClass("item_content").get(0).getElementsByTag("h4").get(0).child(0).attr("href");
                String desc = entry.getElementsByClass("item_content").get(0).getElementsByTag("p").get(0).text();
                String image = entry.getElementsByClass("item_thumb").get(0).getElementsByClass("thumb_hover").get(0).getElementsByTag("img").get(0).attr("src");

                bookLibraryList.add(new BookLibrary(title, "https://www.big-dl.com" + link, "https://www.big-dl.com" + image  ,desc));


            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }

        // Zero parsed entries, whether from a failed fetch or a changed page layout, all end in
        // the same onFailed message.
        if(bookLibraryList.size()>0){
            newLibraryListener.onCompleted(bookLibraryList);
        }else{
            newLibraryListener.onFailed("No Books Found!");
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    /**
     * params are ignored; only the url field set in the constructor is fetched.
     */
    @Override
    protected String doInBackground(String... params) {

        OkHttpClient client = new OkHttpClient();


        Request request = new Request.Builder()
                .url(url)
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
                    return "failed";
                }
            } catch (IOException e) {
                e.printStackTrace();
                return "failed";

            }

        } else {
            if (response != null) response.close();
            return "failed";
        }


    }
}
