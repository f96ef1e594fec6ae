/*
 * Adapter behind a list of FeedbackCategory rows. add appends categories to an internal list,
 * getCount and getItem read from that list, and getView inflates or reuses a listviewrow view and
 * writes the category's text into its listtext field. add does not call notifyDataSetChanged, so a
 * list already on screen shows new rows only once the caller notifies it.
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
import com.prirenia.model.FeedbackCategory;

import java.util.ArrayList;

/**
 * Drop-down list of feedback categories; each row shows the category's name.
 */
public class FacilityAdapter extends BaseAdapter {
    /**
     * Grows only through add and is never cleared, so two add calls with the same categories list
     * each of them twice.
     */
    private ArrayList<FeedbackCategory> category_list = new ArrayList<FeedbackCategory>();
    private Context context;

    public FacilityAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return category_list.size();
    }

    @Override
    public FeedbackCategory getItem(int position) {
        return category_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id names a different category once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row skips inflation; the text and typeface set below overwrite whatever the
        // row showed before.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.listviewrow, null);
        }
        TextView text = (TextView) convertView.findViewById(R.id.listtext);
        // The font is loaded from the app's assets on every getView call, recycled rows included.
        text.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeue.ttf"));
        text.setText(category_list.get(position).getCategory());
        return convertView;
    }

    /**
     * Appends after any categories already held; an empty list adds nothing.
     */
    public void add(ArrayList<FeedbackCategory> categories) {
        category_list.addAll(categories);
    }
}
