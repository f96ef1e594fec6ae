/*
 * Posts a list of form fields to a caller-supplied URL on a background thread while a blocking
 * progress dialog shows the caller's message. It then hands the whole response body as text to a
 * TaskListener. The constructor copies the fields, and doInBackground fills either sb or error.
 * onPostExecute runs on the UI thread, dismisses the dialog and picks the callback from error
 * alone.
 */
package com.prirenia.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class SampleAsyncTask extends AsyncTask<Void, Void, Void> {
    public static final String TAG = "SampleAsyncTask";
    String urlString;
    Context context;
    /**
     * Never null, so a null param passed to the constructor simply yields an empty form.
     */
    List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
    private TaskListener taskListener;
    ProgressDialog pd;
    private StringBuilder sb = new StringBuilder();
    private String error;

    private String dialogMsg;

    public SampleAsyncTask(Context context, String url,
                           List<BasicNameValuePair> param, String dialogMsg) {
        this.context = context;
        this.urlString = url;
        this.dialogMsg = dialogMsg;
        if (param != null) {
            this.param.addAll(param);
        }

    }

    @Override
    protected void onPreExecute() {
        pd = ProgressDialog.show(context, "", dialogMsg);
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        DefaultHttpClient httpClient = new DefaultHttpClient();

        try {
            HttpPost httpPost = new HttpPost(
                    urlString);
            if (param != null) {
                UrlEncodedFormEntity encodedFormEntity = new UrlEncodedFormEntity(
                        param);
                // An empty field list still sends a POST, with an empty form body.
                httpPost.setEntity(encodedFormEntity);
            }
            // The HTTP status code is not consulted, so a response of any status whose body can be
            // read goes to onSuccess.
            HttpResponse response = httpClient.execute(httpPost);

            InputStream is = response.getEntity().getContent();

            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[2400];

            int len;

            while ((len = is.read(buffer)) != -1) {
                body.write(buffer, 0, len);
            }
            // decoded once, so a character split between two reads stays whole
            sb.append(body.toString("UTF-8"));
            is.close();
            Log.e(TAG, sb.toString() + "-----------");

        } catch (Exception e) {
            // Falls back to toString when the message is null, so error stays non-empty and the
            // failure path is taken.
            error = e.getMessage() != null ? e.getMessage() : e.toString();
        } finally {
            // Runs on success and failure alike, releasing the connections of the client created
            // for this run.
            httpClient.getConnectionManager().shutdown();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        pd.dismiss();
        // setOnTaskListener must have been called before the task finishes, as the listener is
        // used without a null check.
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
