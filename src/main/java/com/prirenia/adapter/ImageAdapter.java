/*
 * Shows facilities in a grid with each name and image. Downloaded image bytes are kept in the
 * "imglist" shared preferences, keyed by image URI and encoded through ObjectSerializer. getView
 * binds from that cache and, on a miss, starts an ImageDownload task. That task walks the whole
 * facility list on a background thread and downloads and stores each uncached image over HTTP. The
 * downloading flag and tried set are shared between the UI thread and the task. Each stored image
 * sends a message to notifychanges to refresh the grid, and the task's end refreshes it once more.
 */
package com.prirenia.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirenia.csc.R;
import com.prirenia.model.Facility;
import com.prirenia.util.ObjectSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ImageAdapter extends BaseAdapter {
    private ArrayList<Facility> facilities = new ArrayList<Facility>();
    private Context context;
    /**
     * Set in onPreExecute and cleared in onPostExecute, both on the UI thread, so getView sees it
     * true for the whole pass.
     */
    private boolean downloading = false;
    /**
     * Synchronized because the background task adds to it while getView reads it. Entries are
     * never removed, not even by clear, so getView never starts a pass for a URI already in it.
     */
    private Set<String> tried = Collections.synchronizedSet(new HashSet<String>());

    /**
     * A Handler built with no arguments binds to the Looper of the thread that constructs the
     * adapter. handleMessage and its notifyDataSetChanged therefore run there, even though the
     * messages come from the background task.
     */
    Handler notifychanges = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            notifyDataSetChanged();
        }
    };

    public ImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return facilities.size();
    }

    @Override
    public Facility getItem(int position) {
        return facilities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder view;
        if (convertView == null) {
            view = new ViewHolder();
            convertView = inflator.inflate(R.layout.rowgrid, null);

            view.texttohold = (TextView) convertView.findViewById(R.id.item_text);
            view.imagetohold = (ImageView) convertView.findViewById(R.id.item_image);

            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeue.ttf");

        view.texttohold.setTypeface(myTypeface);
        view.texttohold.setText(facilities.get(position).getName());


        SharedPreferences sh = context.getSharedPreferences("imglist", Context.MODE_PRIVATE);
        // Cached bytes are looked up under the facility's image URI. Only a non-null, non-empty
        // array counts as a hit, and it is decoded on the UI thread.
        byte[] b1 = ObjectSerializer.decodeBytes(sh.getString(facilities.get(position).getImageUri(), ""));
        if (b1 != null && b1.length > 0) {
            view.imagetohold.setImageBitmap(BitmapFactory.decodeByteArray(b1, 0, b1.length));
        } else {
            view.imagetohold.setImageBitmap(null);
            // The downloading flag keeps a single download pass running. One pass covers every
            // uncached item, so one miss is enough to start it; an image that a pass tried is not asked again.
            if (!downloading && !tried.contains(facilities.get(position).getImageUri())) {
                // execute runs onPreExecute immediately on this thread, so the flag is set before
                // the next getView call tests it.
                new ImageDownload().execute();
            }
        }
        return convertView;
    }

    public void add(ArrayList<Facility> temp) {
        this.facilities.addAll(temp);
    }

    public void add(Facility temp) {
        this.facilities.add(temp);
    }

    /**
     * Returns the whole response body. Returns null when the status is not 200 or any exception
     * occurs while connecting or reading.
     */
    private byte[] downloadBytes(String url) {
        byte[] bitmap;
        try {
            InputStream in = openHttpConnection(url);
            // An answer of 807 bytes or fewer is treated as having no image and yields null.
            if (in != null) {
                ByteArrayOutputStream bois = new ByteArrayOutputStream();
                // Copies the stream 200 bytes at a time until read returns -1.
                byte[] buf = new byte[200];
                int len;

                while (true) {
                    len = in.read(buf);
                    if (len == -1) {
                        break;
                    }
                    bois.write(buf, 0, len);
                }
                bitmap = bois.size() > 807 ? bois.toByteArray() : null;
                bois.flush();
                bois.close();
            } else {
                bitmap = null;
            }
            // Also reached when in is null; the NullPointerException goes to the catch below,
            // which keeps the result null.
            in.close();
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Returns the body stream only for a 200 response and null for any other status. A URL whose
     * scheme is neither HTTP nor HTTPS throws IOException.
     */
    private InputStream openHttpConnection(String urlString)
            throws IOException {
        InputStream in = null;
        int response = -1;
        URL url = new URL(urlString);
        URLConnection conn = url.openConnection();

        if (!(conn instanceof HttpURLConnection))

            throw new IOException("Not an HTTP connection");

        HttpURLConnection httpConn = (HttpURLConnection) conn;
        httpConn.setAllowUserInteraction(false);
        httpConn.setInstanceFollowRedirects(true);
        httpConn.setRequestMethod("GET");
        httpConn.connect();
        response = httpConn.getResponseCode();
        if (response == HttpURLConnection.HTTP_OK) {
            in = httpConn.getInputStream();
        }

        return in;
    }


    // downloads the images that are not cached yet and stores them in shared preferences
    class ImageDownload extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... sUrl) {
            try {
                SharedPreferences sh = context.getSharedPreferences("imglist", Context.MODE_PRIVATE);
                // Walks every facility, not only the one whose getView missed, and rechecks the
                // cache so images stored earlier are skipped.
                for (Facility facility : facilities) {
                    byte[] b1 = ObjectSerializer.decodeBytes(sh.getString(facility.getImageUri(), ""));
                    if (b1 == null || b1.length <= 0) {
                        // Marked as tried before the URI check, so a facility with a null or empty
                        // URI is also recorded and never starts another pass from getView.
                        tried.add(facility.getImageUri());
                        if (facility.getImageUri() != null && facility.getImageUri().length() > 0) {
                            try {
                                SharedPreferences.Editor ed = sh.edit();
                                // commit writes synchronously on this background thread before the
                                // refresh message is sent.
                                ed.putString(facility.getImageUri(), ObjectSerializer.encodeBytes(downloadBytes(facility.getImageUri())));
                                ed.commit();
                                notifychanges.sendEmptyMessage(0); // adapter has to be notified as soon as the image downloading is completed.
                            } catch (Exception e) {
                                android.util.Log.e("Error", e.toString());
                            }
                        }
                    }
                }
                return null;

            } catch (Exception e) {
                android.util.Log.e("Error", e.toString());
            }
            return null;
        }


        /**
         * Runs on the UI thread after the walk. It clears the flag so a later cache miss can start
         * a new pass, then refreshes the grid one final time.
         */
        protected void onPostExecute(Void result) {
            downloading = false;

            notifyDataSetChanged();
            super.onPostExecute(result);
        }

        protected void onPreExecute() {
            downloading = true;
            super.onPreExecute();
        }

    }

    static class ViewHolder {
        TextView texttohold;
        ImageView imagetohold;
    }

    /**
     * Replaces only the facility list; cached images and the tried set remain. Facilities re-added
     * with the same URIs bind from the cache and don't start downloads for URIs already tried.
     */
    public void clear() {
        this.facilities = new ArrayList<>();
    }
}
