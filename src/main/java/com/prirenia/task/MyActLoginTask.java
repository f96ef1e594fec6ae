/*
 * Checks a username and password against a login web service in the background, and on success
 * replaces the stored user in the local database with these credentials. onPreExecute shows a
 * blocking progress dialog. doInBackground sends the request and records any failure in error.
 * onPostExecute dismisses the dialog and calls the Loginlistener, which must be set before the
 * task finishes, since it is called without a null check.
 */
package com.prirenia.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.prirenia.database.DbHelper;

import java.io.InputStream;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class MyActLoginTask extends AsyncTask<Void, Void, Void> {
    private ProgressDialog pd;
    private String error;
    private Loginlistener listener;
    private Context context;
    private String username;
    private String password;

    public void setOnLoginListener(Loginlistener listener) {
        this.listener = listener;
    }

    public MyActLoginTask(Context context, String user_name, String password) {
        this.context = context;
        this.username = user_name;
        this.password = password;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        DefaultHttpClient httpclient = new DefaultHttpClient();

        try {
            // Both values are URL-encoded as UTF-8; String.valueOf turns a null into the text
            // "null" instead of failing.
            HttpGet httpGet = new HttpGet(
                    "http://login.example/wbsrvc/index.php?tok=YOUR_API_TOKEN&service=AuthLogin&login="
                            + URLEncoder.encode(String.valueOf(username), "UTF-8")
                            + "&password=" + URLEncoder.encode(String.valueOf(password), "UTF-8"));
            HttpResponse response = httpclient.execute(httpGet);

            InputStream is = response.getEntity().getContent();
            int len;
            StringBuilder sb = new StringBuilder();

            byte[] buffer = new byte[2400];
            while ((len = is.read(buffer)) != -1) {
                // Each chunk is turned into text on its own with the platform default charset.
                sb.append(new String(buffer, 0, len));

            }
            Log.e("Json tag", sb.toString());
            JSONObject jsonObj = new JSONObject(sb.toString());
            // Any status other than 200 becomes an exception carrying the server's message, so the
            // outer catch records it just like a network failure.
            if (jsonObj.getInt("status") != 200) {

                throw new RuntimeException(jsonObj.get("message").toString());

            } else {
                DbHelper dh = null;
                try {
                    dh = new DbHelper(context);
                    // Deleting first keeps only the most recently verified user stored.
                    dh.deleteUser();
                    dh.insertUser(username, password);
                } catch (Exception e) {
                    // A database failure after a successful login still reports failure to the
                    // listener.
                    error = String.valueOf(e);
                } finally {
                    if (dh != null) {
                        dh.close();
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            error = ex.getMessage() != null ? ex.getMessage() : ex.toString();

        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        pd.dismiss();
        // Any non-null error, even an empty one, counts as a failure here.
        if (error != null) {
            listener.onFaild(error);
        } else {
            listener.onSuccess();
        }

        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        pd = ProgressDialog.show(context, "", "Verifying...");
        super.onPreExecute();
    }

    public interface Loginlistener {
        public void onSuccess();

        public void onFaild(String msg);
    }

}
