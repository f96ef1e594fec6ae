/*
 * Fetches a URL with an HTTP GET off the UI thread while a progress dialog is shown, then hands
 * the response text or an error message to a listener on the UI thread. onPreExecute opens the
 * dialog, doInBackground fills either the sb buffer or the error field, and onPostExecute
 * dismisses the dialog and picks the callback from those two fields. setOnTaskListener must be
 * called before the task finishes.
 */
package com.prirenia.util;

import android.app.ProgressDialog;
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

public class Eo_login_way extends AsyncTask<Void, Void, Void> {
    public interface TaskListener {
        public void onSuccess(String result);
        public void onFailure(String errorMsg);
    }

    public static final String TAG = "Eo_login_way";

    List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
    private String  error;
    private StringBuilder sb = new StringBuilder();

    /**
     * @brief reference to the UI listener object
     */
    private TaskListener taskListener;
    private String dialogMsg;
    ProgressDialog pd;
    Context context;
    String urlString;


    /**
     * A null parms leaves param empty; otherwise its entries are copied into this task's own list,
     * so later additions to the caller's list do not reach it.
     */
    public Eo_login_way(Context context, String url, List<BasicNameValuePair> parms, String msg) {
        this.context = context;
        this.urlString = url;
        this.dialogMsg = msg;

        if(parms != null)
        {
            param.addAll(parms);
        }
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground starts, with an empty title, and pd is kept
        // so onPostExecute can dismiss it.
        pd = ProgressDialog.show(context, "", dialogMsg);
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        DefaultHttpClient httpClient = new DefaultHttpClient();

        try {

            HttpGet httpGet = new HttpGet(urlString);
            HttpResponse httpResponse = httpClient.execute(httpGet);

            InputStream is = httpResponse.getEntity().getContent();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] b = new byte[2400];

            // Copies the stream in chunks of at most 2400 bytes until read returns -1, so a
            // 5000-byte body takes at least three reads.
            while(true) {
                int rd = is.read(b);
                if(rd==-1) {
                    break;
                }
                body.write(b,0,rd);
            }
            // decoded once, so a character split between two reads stays whole
            sb.append(body.toString("UTF-8"));
            is.close();

            Log.e(TAG, sb.toString()+"-----------");

        } catch (Exception e) {
            // getMessage can be null, so toString keeps error non-null and routes the result to
            // onFailure.
            error = e.getMessage() != null ? e.getMessage() : e.toString();
        } finally {
            // Runs on success and failure alike, releasing the client's connections.
            httpClient.getConnectionManager().shutdown();
        }

        return null;
    }


    @Override
    protected void onPostExecute(Void result) {
        // Called on the UI thread after doInBackground returns, so the dialog closes before either
        // callback runs.
        pd.dismiss();
        // Any caught exception is reported as a failure; otherwise onSuccess receives the body.
        if (error != null && error.length() > 0)
            taskListener.onFailure(error);
        else
            taskListener.onSuccess(sb.toString());

        super.onPostExecute(result);
    }

    /**
     * Must be set before the task completes, since onPostExecute calls taskListener without a null
     * check.
     */
    public void setOnTaskListener(TaskListener listener)
    {
        this.taskListener = listener;
    }

}
