/*
 * Backs a list view with Information items: each row inflates info_details_child and shows the
 * item's getInfo text in the asset font. Items only accumulate through add, which appends the
 * given entries to the adapter's own list; the caller must notify the list afterwards for new rows
 * to appear.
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
import com.prirenia.model.Information;

import java.util.ArrayList;

public class InfoDetailsAdapter extends BaseAdapter {

    /**
     * Grows only by appending; repeated add calls keep earlier entries, so passing the same list
     * twice shows each item twice.
     */
    private ArrayList<Information> eo_info_list;
    private Context context;

    public InfoDetailsAdapter(Context context) {
        super();
        eo_info_list = new ArrayList<Information>();
        this.context = context;
    }

    @Override
    public int getCount() {
        return eo_info_list.size();
    }

    @Override
    public Information getItem(int position) {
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
        // Inflation and the findViewById lookup happen only for fresh rows; recycled rows get
        // their holder back from the view tag, which is why setTag must follow creation.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.info_details_child, null);
            holder = new ViewHolder();
            holder.infoDetails = (TextView) convertView.findViewById(R.id.textViewInfoDetails);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeue.ttf");
        holder.infoDetails.setText(eo_info_list.get(position).getInfo());
        holder.infoDetails.setTypeface(myTypeface);
        return convertView;
    }

    public void add(ArrayList<Information> info) {
        eo_info_list.addAll(info);
    }

    public class ViewHolder {
        TextView infoDetails;
    }
}
