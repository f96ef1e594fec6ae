/*
 * Fetches a caller-supplied URL with a GET request on a background thread, showing no dialog, and
 * hands the whole response body as text to a TaskListener. doInBackground fills either sb or
 * error. onPostExecute runs on the UI thread and chooses the callback from error alone.
 */
package com.prirenia.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class SampleAsyncTaskWithoutDialog extends AsyncTask<Void, Void, Void> {
    public static final String TAG = "SampleAsyncTask";
    String urlString;
    Context context;
    /**
     * Any query values must already be part of urlString, since the request is a plain GET on that
     * string.
     */
    List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
    private TaskListener taskListener;
    private StringBuilder sb = new StringBuilder();
    private String error;
    private String dialogMsg;

    public SampleAsyncTaskWithoutDialog(Context context, String url,
                                        List<BasicNameValuePair> param) {
        this.context = context;
        this.urlString = url;
        if (param != null) {
            this.param.addAll(param);
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        DefaultHttpClient httpClient = new DefaultHttpClient();

        try {
            HttpGet httpGet = new HttpGet(urlString);

            HttpResponse response = httpClient.execute(httpGet);

            InputStream is = response.getEntity().getContent();

            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[2400];

            int len;

            // The whole body is buffered as bytes before decoding, so memory grows with the
            // response size.
            while ((len = is.read(buffer)) != -1) {
                body.write(buffer, 0, len);
            }
            // decoded once, so a character split between two reads stays whole
            sb.append(body.toString("UTF-8"));
            is.close();
            Log.e(TAG, sb.toString() + "-----------");

        } catch (Exception e) {
            // Falls back to toString when the exception has no message, keeping error non-empty so
            // onPostExecute takes the failure path.
            error = e.getMessage() != null ? e.getMessage() : e.toString();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // With no dialog there is nothing to dismiss first; the listener must be set before the
        // task finishes, since it is called without a null check.
        if (error != null && error.length() > 0) {
            taskListener.onFailure(error);
        } else {
            taskListener.onSuccess(sb.toString());
        }
        super.onPostExecute(result);
    }

    public void setOnTaskListener(TaskListener listener) {
        this.taskListener = listener;
    }

    public interface TaskListener {

        public void onSuccess(String body);

        public void onFailure(String msg);
    }

}
