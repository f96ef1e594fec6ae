/*
 * Feeds an expandable list of events grouped by date: each group is a date key string and its
 * children are that date's events. dateList fixes the group order and supplies the keys into
 * eventDataModelList, so every date in dateList needs an entry in the map before the list asks for
 * counts or views. Group headers reformat the key from yyyy/MM/dd into a weekday, day, month and
 * year heading, and child rows show an event's start time as hours and minutes beside its name.
 */
package com.prirenia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirenia.csc.R;
import com.prirenia.model.EventDataModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

//Expandable listview for list of Events by header and child
public class WeekAdapter extends BaseExpandableListAdapter {
    /**
     * Maps each date key to its events in display order; child positions index into these lists.
     */
    private HashMap<String, ArrayList<EventDataModel>> eventDataModelList;
    /**
     * Group order: group position n uses the nth string here as both the heading source and the
     * map key.
     */
    private ArrayList<String> dateList;
    private Context context;

    public WeekAdapter(Context context) {
        super();
        eventDataModelList = new HashMap<String, ArrayList<EventDataModel>>();
        dateList = new ArrayList<String>();
        this.context = context;
    }

    public void add(HashMap<String, ArrayList<EventDataModel>> temp, ArrayList<String> dates) {
        // putAll replaces the event list of a date already present, while addAll appends its key
        // again, so adding the same date twice yields two groups both showing the newer events.
        eventDataModelList.putAll(temp);
        dateList.addAll(dates);
    }

    public void clear() {
        eventDataModelList.clear();
        dateList.clear();
    }
    //Child
    @Override
    public String getChild(int groupPosition, int childPosition) {
        // Resolves the group position to a date key, then the child position to an event, and
        // returns only that event's id string.
        return eventDataModelList.get(dateList.get(groupPosition)).get(childPosition).getEventid();
    }
    //Child ID
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return ((dateList == null) || (dateList.isEmpty()));
    }

    @Override
    public void notifyDataSetChanged() {
        // Refresh List rows
        super.notifyDataSetChanged();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        EventDataModel eventDataModel = eventDataModelList.get(dateList.get(groupPosition)).get(childPosition);
        String dateString = eventDataModel.getDate();

        // The row is inflated and filled only when the group key contains the event's own date;
        // otherwise convertView is returned just as it was passed in.
        if (dateList.get(groupPosition).contains(dateString)) {

            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.child_evnt, null);
            }

            TextView txtListChild = (TextView) convertView.findViewById(R.id.childTimeEvnt);
            TextView txtListChildName = (TextView) convertView.findViewById(R.id.childNameOfEvnt);

            Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeue.ttf");
            String childTime = eventDataModel.getStarttime();
            String childEventName = eventDataModel.getEventname();

            // Start times are parsed as HH:mm:ss and redrawn as HH:mm, so 14:30:00 shows as 14:30;
            // on a parse error the raw string is shown unchanged.
            SimpleDateFormat sd = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat sd1 = new SimpleDateFormat("HH:mm");
            Date dd1;
            try {
                dd1 = sd.parse(childTime);
                childTime = sd1.format(dd1);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            txtListChild.setText(childTime);
            txtListChild.setTypeface(myTypeface);
            txtListChildName.setText(childEventName);
            txtListChildName.setTypeface(myTypeface);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Needs the map to hold the group's key; the count is the size of that date's event list.
        return eventDataModelList.get(dateList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dateList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return dateList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.day_group_head, null);

            holder.lblListHeader = (TextView) convertView.findViewById(R.id.groupheaderDay);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String headerTitle = dateList.get(groupPosition);
        // A key that does not parse as yyyy/MM/dd is shown as it is, since headerTitle is only
        // replaced after a successful parse; weekday and month names follow the default locale.
        SimpleDateFormat kd = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat kd1 = new SimpleDateFormat("EE dd MMM yyyy");

        Date date;
        try {
            date = kd.parse(headerTitle);
            headerTitle = kd1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.lblListHeader.setTypeface(null, Typeface.BOLD);
        holder.lblListHeader.setText(headerTitle);

        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeue.ttf");

        holder.lblListHeader.setTypeface(myTypeface);


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ViewHolder {
        TextView lblListHeader;
        ImageView indicator;
    }
}
