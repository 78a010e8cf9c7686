package com.aldavik.bookpptdownloadpro.utils;

import android.app.Activity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.aldavik.bookpptdownloadpro.listener.NetworkRequestListener;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Loads a page or an API answer as text for a screen. The answer, or the error, comes back to the
 * listener on the main thread with the tag the request was made with.
 */
public class NetworkRequestLoader {
    /**
     * Shared by every request and built once from the application context, so it does not hold on
     * to the first activity.
     */
    private static RequestQueue queue;

    /**
     * @param method  a Volley Request.Method (0 is GET)
     * @param params  form fields sent with a POST, or null
     */
    public static void LoadData(Activity activity, String url, Map<String, String> headers, NetworkRequestListener listener,
                                int method, Map<String, String> params, String tag) {
        // The queue is created on first use and never reset.
        if (queue == null) {
            queue = Volley.newRequestQueue(activity.getApplicationContext());
        }
        listener.onStartLoading();
        StringRequest request = new StringRequest(method, url,
                response -> listener.onCompletedLoading(response, tag),
                error -> listener.onErrorLoading("" + error.getLocalizedMessage())) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // super.getHeaders() is Volley's empty map, so a null headers argument sends no
                // extra headers.
                return headers != null ? headers : super.getHeaders();
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // A null map means Volley sends no form body, as for a GET.
                return params;
            }
        };
        // Each attempt may take 20 seconds (20000 ms) before Volley times out or retries, with
        // Volley's default retry count and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(20), DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }
}
