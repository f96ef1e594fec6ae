/*
 * Renders events as an expandable list. Headers show the category name and an open/closed arrow.
 * Rows show start time, event name, and a date rewritten to day, short month name and year.
 * getChild returns the event id rather than the event. clear empties only the group list, so the
 * event map survives and later adds merge into it.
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

/**
 * Expandable list of events grouped under category names. categoryList fixes group order, and the
 * map holds each category's events under the same name.
 */
public class EventAdapter extends BaseExpandableListAdapter {
    private Context context;
    private HashMap<String, ArrayList<EventDataModel>> eventDataModelList = new HashMap<String, ArrayList<EventDataModel>>();
    private ArrayList<String> categoryList = new ArrayList<String>();

    public EventAdapter(Context context) {
        this.context = context;
    }

    /**
     * Merges rather than replaces. A repeated category overwrites its map entry but is appended to
     * categoryList again, so it appears as a second group.
     */
    public void add(HashMap<String, ArrayList<EventDataModel>> temp, ArrayList<String> categoryList) {
        eventDataModelList.putAll(temp);
        this.categoryList.addAll(categoryList);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        // Returns the event's id string, not the EventDataModel; callers needing the whole event
        // must repeat the key lookup.
        return eventDataModelList.get(categoryList.get(groupPosition)).get(childPosition).getEventid();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    /**
     * Only categoryList is checked; the events map is not consulted.
     */
    public boolean isEmpty() {
        if (categoryList == null || categoryList.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The group position picks the category name, which picks the event list. A name without a
        // map entry makes get return null and this line throw.
        final EventDataModel eventDataModel = eventDataModelList.get(categoryList.get(groupPosition)).get(childPosition);
        String catString = eventDataModel.getEventcategory();
        // The row is filled only when the group name contains the event's category. Otherwise
        // convertView is returned unchanged.
        if (categoryList.get(groupPosition).contains(catString)) {
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.child_eo, null);
            }

            final TextView txtListChild = (TextView) convertView.findViewById(R.id.childTime);
            final TextView txtListChildName = (TextView) convertView.findViewById(R.id.childNameEvnt);
            final TextView txtListChildDate = (TextView) convertView.findViewById(R.id.childDate);

            Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeue.ttf");
            String childTime = eventDataModel.getStarttime();
            String childEventName = eventDataModel.getEventname();
            String childDate = eventDataModel.getDate();

            // Two conversions run in sequence. The first accepts only a strict year/month/day date
            // and rewrites it as day/month/year. The second parses day/month/year and writes it
            // with a short month name. A failed first step leaves the text untouched, so a date
            // already stored as day/month/year still reaches the short-month form. A string
            // matching neither shape is shown as stored.
            SimpleDateFormat kd = new SimpleDateFormat("yyyy/MM/dd");
            kd.setLenient(false);
            SimpleDateFormat kd1 = new SimpleDateFormat("dd/MM/yyyy");
            Date keydate = null;

            try {
                keydate = kd.parse(childDate);
                childDate = kd1.format(keydate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // This parser is lenient, unlike the strict one above, so an out-of-range day rolls
            // over instead of failing.
            SimpleDateFormat k = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat k1 = new SimpleDateFormat("dd MMM yyyy");
            Date keydate1 = null;
            try {
                keydate1 = k.parse(childDate);
                childDate = k1.format(keydate1);

            } catch (ParseException e) {

                e.printStackTrace();
            }


            // Both patterns are identical, so this step only normalizes the text. "9:5:0" becomes
            // "09:05:00", and trailing text is dropped, so "09:30:00.000" becomes "09:30:00". A
            // value without seconds, such as "09:30", fails and is shown as is.
            SimpleDateFormat sd = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat sd1 = new SimpleDateFormat("HH:mm:ss");
            Date date;
            try {
                date = sd.parse(childTime);
                childTime = sd1.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            txtListChildDate.setText(childDate);
            txtListChildDate.setTypeface(myTypeface);
            txtListChild.setText(childTime);
            txtListChild.setTypeface(myTypeface);
            txtListChildName.setText(childEventName);
            txtListChildName.setTypeface(myTypeface);


        }

        return convertView;

    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // The count is the size of the map list under this group's name, so it follows
        // replacements made by add.
        return eventDataModelList.get(categoryList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categoryList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return categoryList.size();
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Same holder reuse and arrow handling as the committee headers.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.plan_group_head, null);
            holder.indicator = (ImageView) convertView.findViewById(R.id.imageViewArrow);
            holder.lblListHeader = (TextView) convertView.findViewById(R.id.groupheader);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        if (isExpanded) {
            holder.indicator.setImageResource(R.drawable.down_arrowkey);
        } else {
            holder.indicator.setImageResource(R.drawable.up_arrowkey);
        }
        // Unlike the committee headers, the name is shown as is with no date reformatting.
        String headerTitle = categoryList.get(groupPosition);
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
    /**
     * Only the group list is replaced. With zero groups the list view requests no children, so the
     * kept map is not read until add supplies names again. No notifyDataSetChanged is sent.
     */
    public void clear() {
        this.categoryList = new ArrayList<>();
    }


}
