/*
 * Downloads a record list in pages of 500 rows on a background thread and stores each row in the
 * local database through DbHelper. A horizontal progress dialog counts the rows handled.
 * onPreExecute builds the dialog from totalRecords. doInBackground requests each page in turn and
 * posts a running count to progressHandler, which moves the dialog bar. onPostExecute closes the
 * dialog and reports to the TaskListener. A page that fails leaves its message in error but does
 * not stop later pages.
 */
package com.prirenia.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.prirenia.database.DbHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;

public class MemberTask extends AsyncTask<Void, Void, Void> {
    public static final String TAG = "SampleAsyncTask";
    String urlString;
    Context context;
    private TaskListener taskListener;
    ProgressDialog pd;
    private StringBuilder sb = new StringBuilder();
    private String error;
    /**
     * Sets both the dialog maximum and how far the paging loop runs; it is not checked against the
     * rows the server actually returns.
     */
    private int totalRecords = 0;
    /**
     * Running count of rows handled across all pages, bumped once per row whether or not its
     * insert succeeded.
     */
    private int downloadedFile = 0;

    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that constructs
     * the task; pd must exist before the first message, which onPreExecute ensures by running
     * before doInBackground.
     */
    Handler progressHandler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            int i = msg.getData().getInt("count");

            Log.e("Progress", i + "--------" + pd.getProgress() + "---------"
                    + pd.getMax());
            pd.setProgress(i);
            super.handleMessage(msg);
        }
    };

    private String dialogMsg;

    public MemberTask(Context context, int totalRecords, String dialogMsg) {
        this.context = context;
        this.totalRecords = totalRecords;
        this.dialogMsg = dialogMsg;

    }

    @Override
    protected void onPreExecute() {
        pd = new ProgressDialog(context);
        pd.setMax(totalRecords);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setProgress(0);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("Records.");
        pd.show();
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        // Start offsets step by 500 up to and including totalRecords: with totalRecords 1200, j
        // takes 0, 500 and 1000, giving start indexes 1, 501 and 1001; with exactly 1000, a
        // request starting at 1001 is still made.
        for (int j = 0; j <= totalRecords; j = j + 500) {

            DefaultHttpClient httpClient = new DefaultHttpClient();

            try {
                HttpGet httpGet = new HttpGet(
                        "http://records.example/event/datapulllimit.php?spread-sheet-key=YOUR_SPREADSHEET_KEY&sheet-id=12&startindex="
                                + (j + 1) + "&recordsperpage=500");
                HttpResponse response = httpClient.execute(httpGet);

                InputStream is = response.getEntity().getContent();

                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[2400];

                int len;

                // each page is parsed on its own
                sb.setLength(0);
                while ((len = is.read(buffer)) != -1) {
                    body.write(buffer, 0, len);
                }
                // decoded once, so a character split between two reads stays whole
                sb.append(body.toString("UTF-8"));
                is.close();
                // Each page must be a JSON array of row arrays, each row holding at least nine
                // values read in order as strings.
                JSONArray js = new JSONArray(sb.toString());
                for (int i = 0; i < js.length(); i++) {
                    JSONArray jsonArray = js.getJSONArray(i);
                    DbHelper dh = null;
                    try {
                        // A helper is opened and closed per row, so a failed insert is only
                        // printed and the remaining rows still go in.
                        dh = new DbHelper(context);
                        dh.insertDirectory(jsonArray.getString(0),
                                jsonArray.getString(1), jsonArray.getString(2),
                                jsonArray.getString(3), jsonArray.getString(4),
                                jsonArray.getString(5), jsonArray.getString(6),
                                jsonArray.getString(7), jsonArray.getString(8));

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (dh != null) {
                            dh.close();
                        }
                    }
                    Message message = progressHandler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putInt("count", ++downloadedFile);
                    message.setData(bundle);
                    progressHandler.sendMessage(message);

                }
            } catch (Exception e) {
                // Only the latest failing page's message survives, since later failures overwrite
                // it and successes never clear it.
                error = e.getMessage() != null ? e.getMessage() : e.toString();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        pd.dismiss();
        if (error != null && error.length() > 0) {
            taskListener.onFailure(error);
        } else {
            // onSuccess gets an empty string because the rows go to the database, not back to the
            // caller; the listener must be set before the task ends.
            taskListener.onSuccess("");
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
