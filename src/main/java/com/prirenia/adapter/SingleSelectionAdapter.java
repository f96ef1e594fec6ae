/*
 * Adapter behind the directory search results. add appends Directory entries and clear empties the
 * list, while getCount, getItem and getView read it, each row being a child_contacts view whose
 * textViewdirName shows getMember_name. Neither add nor clear calls notifyDataSetChanged, so a
 * caller that replaces results runs clear, then add, then notifies the list itself.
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
import com.prirenia.model.Directory;

import java.util.ArrayList;

/**
 * List of members found by the directory search; each row shows the member's name.
 */
public class SingleSelectionAdapter extends BaseAdapter {
    /**
     * Holds the current results in the order given to add; clear is the only way to remove
     * entries.
     */
    private ArrayList<Directory> dir_list = new ArrayList<Directory>();
    private Context context;

    public SingleSelectionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return dir_list.size();
    }

    @Override
    public Directory getItem(int position) {
        return dir_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they shift when the results are replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows skip inflation; the name and typeface below are set again for every
        // position.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.child_contacts, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.textViewdirName);
        // The typeface is loaded from assets on each getView call.
        name.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeue.ttf"));
        name.setText(dir_list.get(position).getMember_name());
        return convertView;
    }

    /**
     * Appends, so results from an earlier search stay unless clear runs first.
     */
    public void add(ArrayList<Directory> dirs) {
        dir_list.addAll(dirs);
    }

    public void clear() {
        dir_list.clear();
    }
}
