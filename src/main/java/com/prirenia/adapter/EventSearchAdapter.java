/*
 * Shows events in a flat list using the same row layout as the expandable event list, with start
 * time, name and date per row. Rows cache their three text views in a holder. Each bind rewrites
 * the date to day, short month and year, and trims the time to hours and minutes. add appends to
 * the current results and clear empties them in place; neither notifies the view.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EventSearchAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<EventDataModel> eo_event_list = new ArrayList<EventDataModel>();

    public EventSearchAdapter(Context context) {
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
            convertView = mInflater.inflate(R.layout.child_eo, null);
            holder = new ViewHolder();
            holder.txtListChild = (TextView) convertView.findViewById(R.id.childTime);
            holder.txtListChildName = (TextView) convertView.findViewById(R.id.childNameEvnt);
            holder.txtListChildDate = (TextView) convertView.findViewById(R.id.childDate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeue.ttf");
        String childTime = eo_event_list.get(position).getStarttime();
        String childEventName = eo_event_list.get(position).getEventname();
        String childDate = eo_event_list.get(position).getDate();
        // A lenient single-step conversion from year/month/day straight to the short-month form. A
        // date in any other shape fails to parse and is shown as stored.
        SimpleDateFormat kd = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat kd1 = new SimpleDateFormat("dd MMM yyyy");
        Date keydate = null;
        try {
            keydate = kd.parse(childDate);
            childDate = kd1.format(keydate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Drops the seconds, so "14:30:00" shows as "14:30". Input without seconds, such as
        // "14:30", throws ParseException and is shown unchanged.
        SimpleDateFormat sd = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat sd1 = new SimpleDateFormat("HH:mm");
        Date date;
        try {
            date = sd.parse(childTime);
            childTime = sd1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.txtListChildDate.setText(childDate);
        holder.txtListChildDate.setTypeface(myTypeface);
        holder.txtListChild.setText(childTime);
        holder.txtListChild.setTypeface(myTypeface);
        holder.txtListChildName.setText(childEventName);
        holder.txtListChildName.setTypeface(myTypeface);

        return convertView;
    }

    /**
     * Appends, so results from several calls accumulate until clear is called.
     */
    public void add(ArrayList<EventDataModel> events) {
        this.eo_event_list.addAll(events);
    }

    /**
     * Empties the same list object in place.
     */
    public void clear() {
        this.eo_event_list.clear();
    }

    public class ViewHolder {
        TextView txtListChild;
        TextView txtListChildName, txtListChildDate;
    }
}
