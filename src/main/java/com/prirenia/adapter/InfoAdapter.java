/*
 * Backs a list view with plain strings: each row inflates the info_child layout and shows one
 * string in the asset font. Callers fill the adapter with add and empty it with clear, and since
 * neither method notifies observers, the caller must call notifyDataSetChanged afterwards for the
 * list to redraw.
 */
package com.prirenia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirenia.csc.R;

import java.util.ArrayList;

public class InfoAdapter extends BaseAdapter {

    /**
     * Owned by the adapter; add copies the entries into it, so the caller's list can change
     * afterwards without affecting the rows.
     */
    private ArrayList<String> eo_info_list;
    private Context context;

    public InfoAdapter(Context context) {
        super();
        eo_info_list = new ArrayList<String>();
        this.context = context;
    }

    @Override
    public int getCount() {
        return eo_info_list.size();
    }

    @Override
    public String getItem(int position) {
        return eo_info_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // TextView cached in a holder tag; recycled rows reuse that holder instead of looking the
        // view up again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.info_child, null);
            holder = new ViewHolder();
            holder.infoDetails = (TextView) convertView.findViewById(R.id.textViewInfo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeue.ttf");

        holder.infoDetails.setText(eo_info_list.get(position));
        holder.infoDetails.setTypeface(myTypeface);

        return convertView;
    }

    public void add(ArrayList<String> info) {
        eo_info_list.addAll(info);
    }

    public void clear() {                            //removing items from list;
        eo_info_list = new ArrayList<String>();
    }

    public class ViewHolder {
        TextView infoDetails;
    }
}
