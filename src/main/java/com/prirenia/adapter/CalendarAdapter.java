package com.prirenia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirenia.csc.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Month grid: six weeks of cells from the Sunday on or before the 1st of the shared month. Cells
 * of the days in items show the event marker.
 */
public class CalendarAdapter extends BaseAdapter {
    /**
     * Each cell's date as "yyyy-MM-dd", in grid order.
     */
    public static List<String> dayString = new ArrayList<String>();

    private Context context;
    private GregorianCalendar month;
    private String monthOrWeek;
    private ArrayList<String> items = new ArrayList<String>();
    private String selectedDate;
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public CalendarAdapter(Context context, GregorianCalendar month, String monthOrWeek) {
        this.context = context;
        this.month = month;
        this.monthOrWeek = monthOrWeek;
        refreshMonths();
    }

    public String getMonthorWeek() {
        return monthOrWeek;
    }

    public void setMonthorWeek(String monthOrWeek) {
        this.monthOrWeek = monthOrWeek;
    }

    public void setItems(ArrayList<String> items) {
        this.items = new ArrayList<String>(items);
    }

    /**
     * Rebuilds the cells for the month the shared calendar now stands on.
     */
    public void refreshMonths() {
        dayString.clear();
        GregorianCalendar day = (GregorianCalendar) month.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 42; i++) {
            dayString.add(df.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Marks the tapped cell; the mark moves with the next tap.
     */
    public void setSelected(View view) {
        selectedDate = (String) view.getTag();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dayString.size();
    }

    @Override
    public String getItem(int position) {
        return dayString.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.calendar_item, null);
        }
        String date = dayString.get(position);
        convertView.setTag(date);
        TextView dayView = (TextView) convertView.findViewById(R.id.date);
        dayView.setText(date.substring(8).replaceFirst("^0", ""));
        // Days of the months before and after are greyed out
        boolean inMonth = date.startsWith(df.format(month.getTime()).substring(0, 8));
        dayView.setTextColor(inMonth ? Color.BLACK : Color.LTGRAY);
        convertView.setBackgroundColor(date.equals(selectedDate) ? Color.rgb(255, 224, 130) : Color.TRANSPARENT);
        ImageView icon = (ImageView) convertView.findViewById(R.id.date_icon);
        icon.setVisibility(items.contains(date) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
