/*
 * Shows a flat list of events, one row each, holding only the event name in the bundled font. add
 * replaces the whole list. Neither add nor clear notifies the view, so the caller must call
 * notifyDataSetChanged for changes to appear.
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
import com.prirenia.model.EventDataModel;

import java.util.ArrayList;

public class EventListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<EventDataModel> eo_event_list = new ArrayList<EventDataModel>();

    public EventListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return eo_event_list.size();
    }

    @Override
    public EventDataModel getItem(int position) {
        return eo_event_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.calander_details_child, null);
            holder = new ViewHolder();
            holder.infoDetails = (TextView) convertView.findViewById(R.id.textViewInfoDetails);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeue.ttf");
        holder.infoDetails.setText(eo_event_list.get(position).getEventname());
        holder.infoDetails.setTypeface(myTypeface);
        return convertView;
    }

    /**
     * Clears before adding, so the list holds only the latest batch; EventSearchAdapter.add
     * appends instead.
     */
    public void add(ArrayList<EventDataModel> events) {
        this.eo_event_list.clear();
        this.eo_event_list.addAll(events);
    }

    /**
     * Swaps in a new empty list; getCount drops to zero once the view is notified.
     */
    public void clear() {
        this.eo_event_list = new ArrayList<>();
    }

    public class ViewHolder {
        TextView infoDetails;
    }
}
