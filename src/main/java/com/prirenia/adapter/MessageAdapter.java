/*
 * Backs a list of messages, each row showing a message's date and text in two TextViews with the
 * asset font. Data enters through add, which adopts the caller's list as the backing store, and
 * getView reads from it by position on every bind.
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
import com.prirenia.model.Message;

import java.util.ArrayList;
import java.util.List;

//Here we get messages data
public class MessageAdapter extends BaseAdapter {

    private List<Message> eo_msg_list;
    private Context context;

    public MessageAdapter(Context context) {
        super();
        eo_msg_list = new ArrayList<Message>();
        this.context = context;
    }

    @Override
    public int getCount() {
        return eo_msg_list.size();
    }

    @Override
    public Message getItem(int position) {
        return eo_msg_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf gives the first position holding an item equal to this one, so the id equals the
        // position unless an equal message appears earlier in the list.
        return eo_msg_list.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.myactlistitem, null);
            holder = new ViewHolder();

            // The date and the message text views are cached, so recycled rows skip findViewById.
            holder.msgDate = (TextView) convertView.findViewById(R.id.textViewmsgDate);
            holder.msgText = (TextView) convertView.findViewById(R.id.textViewMsg);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeue.ttf");
        holder.msgDate.setTypeface(myTypeface);
        holder.msgText.setTypeface(myTypeface);

        holder.msgDate.setText(eo_msg_list.get(position).getMsgdate());
        holder.msgText.setText(eo_msg_list.get(position).getMsg());

        return convertView;
    }

    public void clear() {                            //removing items from list;
        // Clears the list in place; after add has handed over a caller's list, that same list is
        // emptied for the caller too.
        eo_msg_list.clear();
    }

    public void add(ArrayList<Message> messages) {
        // Replaces rather than appends: the previous contents are dropped and the adapter keeps a
        // reference to the given list, not a copy.
        eo_msg_list = messages;
    }

    //view holder
    public class ViewHolder {
        TextView msgDate;
        TextView msgText;
    }
}
