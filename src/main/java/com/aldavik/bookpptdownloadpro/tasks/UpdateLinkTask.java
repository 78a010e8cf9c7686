/*
 * Loads the remote link settings used by the search and download code. The background step asks a
 * primary endpoint and, if that yields null, a second one. On the main thread the JSON is read
 * into 17 string fields and stored with StaticUtils.updateUrlData. An empty response, a null
 * response or invalid JSON stores a fixed default set instead. Every branch ends with
 * onLinkUpdated, so the stored settings are in place by that callback.
 */
package com.aldavik.bookpptdownloadpro.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.aldavik.bookpptdownloadpro.listener.LinkUpdateListener;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateLinkTask extends AsyncTask<String, String, String> {

    LinkUpdateListener linkUpdateListener;

    Context context;



    public UpdateLinkTask(Context context,LinkUpdateListener linkUpdateListener) {
        this.linkUpdateListener = linkUpdateListener;
        this.context = context;
    }




    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);


        if(result!=null){
            if(!result.isEmpty()){

                try{

                    // getString throws JSONException when any of the 17 keys is missing, so one
                    // absent key discards the whole response and the defaults are stored.
                    JSONObject jsonObject = new JSONObject(result);

                    String url = jsonObject.getString("url");
                    String download = jsonObject.getString("download");
                    String is_on = jsonObject.getString("is_on");
                    String link_download = jsonObject.getString("link_download");
                    String method = jsonObject.getString("method");
                    String match_word = jsonObject.getString("match_word");
                    String is_on_method2 = jsonObject.getString("is_on_method2");
                    String is_on_method2_url = jsonObject.getString("is_on_method2_url");
                    String is_on_method_name = jsonObject.getString("is_on_method_name");
                    String match_word_2 = jsonObject.getString("match_word_2");
                    String is_on_method3 = jsonObject.getString("is_on_method3");
                    String is_on_method3_url = jsonObject.getString("is_on_method3_url");
                    String is_on_method_name_2 = jsonObject.getString("is_on_method_name_2");
                    String match_word_3 = jsonObject.getString("match_word_3");
                    String simple_url = jsonObject.getString("simple_url");
                    String final_method = jsonObject.getString("final_method");
                    String final_url = jsonObject.getString("final_url");




                    StaticUtils.updateUrlData(context,url,download,is_on,link_download,method,match_word,is_on_method2,is_on_method2_url,is_on_method_name,match_word_2,is_on_method3,is_on_method3_url,is_on_method_name_2,match_word_3,simple_url,final_method,final_url);



                }catch (JSONException e){
                    e.printStackTrace();

                    // Uses the same defaults as the two branches below, in the same argument order
                    // as the values read in the try block.
                    StaticUtils.updateUrlData(context,"http://libgen.is/search.php?req=","http://libgen.is/get.php?md5=","0","http://93.174.95.29/_ads/","1","3.174.95.29","0","http://185.39.10.101/ads.php?md5=","3","185.39.10.101","0","http://93.174.95.29/_ads/","1","93.174.95.29","http://libgen.is/","0","http://library.lol/main/");

                }

            }else{

                StaticUtils.updateUrlData(context,"http://libgen.is/search.php?req=","http://libgen.is/get.php?md5=","0","http://93.174.95.29/_ads/","1","3.174.95.29","0","http://185.39.10.101/ads.php?md5=","3","185.39.10.101","0","http://93.174.95.29/_ads/","1","93.174.95.29","http://libgen.is/","0","http://library.lol/main/");

            }

        }else{

            StaticUtils.updateUrlData(context,"http://libgen.is/search.php?req=","http://libgen.is/get.php?md5=","0","http://93.174.95.29/_ads/","1","3.174.95.29","0","http://185.39.10.101/ads.php?md5=","3","185.39.10.101","0","http://93.174.95.29/_ads/","1","93.174.95.29","http://libgen.is/","0","http://library.lol/main/");


        }



        linkUpdateListener.onLinkUpdated();

    }




    @Override
    protected String doInBackground(String... strings) {

        // fetchData signals failure with null, but fetchData2 signals it with an empty string.
        // After the fallback, a failure therefore reaches the empty-result branch of
        // onPostExecute.
        String data = fetchData();
        if(data!=null){
            return data;
        }else{

            return fetchData2();

        }



    }
    //for re try after failed

    private String fetchData2() {


        // Stays empty for an unsuccessful status, so callers see "" rather than null for every
        // failure.
        String result = "";


        OkHttpClient client = new OkHttpClient();
        client.retryOnConnectionFailure();


        OkHttpClient newClient = client.newBuilder().connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS).build();


        Request request = new Request.Builder().url("https://links2.example/link_update.php").build();

        Response response;
        try {
            response = newClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        if (response != null) {
            if (response.isSuccessful()) {
                try {
                    if (response.body() != null) {

                        result = response.body().string();


                    } else {
                        result = "";
                    }
                } catch (IOException e) {
                    e.printStackTrace();

                    result = "";
                }

            }
            // This close runs for both successful and unsuccessful responses, after the body has
            // been read if there was one.
            response.close();
        }

        return result;

    }

    /**
     * Returns the body text, or null on an IOException, a non-2xx status, a null body or a read
     * failure. Each timeout is 60 seconds.
     */
    private String fetchData() {


        OkHttpClient client = new OkHttpClient();
        client.retryOnConnectionFailure();


        OkHttpClient newClient = client.newBuilder().connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS).build();


        Request request = new Request.Builder().url("https://links.example/link_update.php").build();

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

                        return response.body().string();
                    } else {
                        return null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();

                    return null;
                }

            }
            // Reached only for unsuccessful responses; successful ones return earlier.
            response.close();
        }

        return null;

    }





}
