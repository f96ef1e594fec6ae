/*
 * Shows committee members as an expandable list grouped under string keys. A key that reads as a
 * day/month/year date is shown with the month spelled out. Callers pass add a map from key to
 * members plus the ordered key list; grpList fixes group order, and every position lookup goes
 * through it into the map. Each member row shows name and designation, with call and email icons
 * only when the member has that detail. The call icon asks for confirmation before dialing, while
 * the email icon opens a mail app straight away.
 */
package com.prirenia.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirenia.csc.R;
import com.prirenia.model.Committee;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CommitteeAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Members per group key. Every name in grpList needs an entry here, or the map lookup returns
     * null and the chained get or size call throws NullPointerException.
     */
    private HashMap<String, ArrayList<Committee>> committeeDataModelList = new HashMap<String, ArrayList<Committee>>();
    /**
     * Group keys in display order; group positions from the list view index into this list.
     */
    private ArrayList<String> grpList = new ArrayList<String>();

    public CommitteeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Merges instead of replacing. putAll overwrites the member list for a key already present,
     * while addAll appends the keys again, so a repeated key shows as a second group with the same
     * members. Neither step calls notifyDataSetChanged.
     */
    public void add(HashMap<String, ArrayList<Committee>> temp, ArrayList<String> grpList) {
        committeeDataModelList.putAll(temp);
        this.grpList.addAll(grpList);
    }

    @Override
    public Committee getChild(int groupPosition, int childPosition) {
        // The group position picks the key, the key picks the member list, and the child position
        // picks the member inside it.
        return committeeDataModelList.get(grpList.get(groupPosition)).get(childPosition);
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
     * Only the key list decides this, so a map with members but no listed keys still counts as
     * empty.
     */
    public boolean isEmpty() {
        if (grpList == null || grpList.isEmpty()) {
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
        final Committee cmtDataModel = committeeDataModelList.get(grpList.get(groupPosition)).get(childPosition);
        String grpString = cmtDataModel.getGroup();
        // This is a substring test, not equality: a key such as "Finance Committee" accepts a
        // member whose group is "Finance". When it fails, nothing is inflated or bound, and
        // convertView is returned exactly as passed in.
        if (grpList.get(groupPosition).contains(grpString)) {

            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.child_committee, null);
            }
            final TextView txtListChild = (TextView) convertView.findViewById(R.id.textViewMemberName);
            final TextView txtListChildName = (TextView) convertView.findViewById(R.id.textViewDesig);
            final ImageView ivPhNo = (ImageView) convertView.findViewById(R.id.imageViewDirCall);
            final ImageView ivmail = (ImageView) convertView.findViewById(R.id.imageViewDirEmail);
            Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeue.ttf");
            String cmtName = cmtDataModel.getName();
            String desigName = cmtDataModel.getDesig();
            txtListChild.setText(cmtName);
            txtListChild.setTypeface(myTypeface);
            txtListChildName.setText(desigName);
            txtListChildName.setTypeface(myTypeface);


            ivPhNo.setTag(childPosition);
            ivmail.setTag(childPosition);

            if (cmtDataModel.getEmail().isEmpty()) {
                System.out.println("hi");
            }
            // Visibility is set on every bind because recycled rows keep the previous member's
            // state.
            if (cmtDataModel.getPhone().equalsIgnoreCase("")) {
                ivPhNo.setVisibility(View.INVISIBLE);
            } else {
                ivPhNo.setVisibility(View.VISIBLE);
            }
            if (cmtDataModel.getPhone().length() > 0) {

                // A new listener is attached on each bind and captures this row's member,
                // replacing the one left from the row's earlier use.
                ivPhNo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(context);

                        alert.setTitle(R.string.app_name);
                        alert.setMessage("Do you want to call\n" + cmtDataModel.getPhone().toString() + " ?");
                        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_CALL dials directly rather than opening the dialer, which
                                // on Android needs the CALL_PHONE permission.
                                Intent callIntent = new Intent(Intent.ACTION_CALL);
                                callIntent.setData(Uri.parse("tel:" + cmtDataModel.getPhone().toString()));
                                context.startActivity(callIntent);
                            }
                        });
                        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int xwhich) {
                            }
                        });

                        alert.show();


                    }

                });
            } else {
                ivPhNo.setVisibility(View.INVISIBLE);
            }
            if (cmtDataModel.getEmail().equalsIgnoreCase("")) {
                ivmail.setVisibility(View.INVISIBLE);
            } else {
                ivmail.setVisibility(View.VISIBLE);
            }
            if (cmtDataModel.getEmail().length() > 0) {
                ivmail.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // The subject and body are left empty and the address goes in the mailto
                        // "to" parameter, so only apps that handle mailto links are offered.
                        Uri data = Uri.parse("mailto:?subject=" + "" + "&body=" + "" + "&to=" + cmtDataModel.getEmail().toString());
                        i.setData(data);
                        i.putExtra(Intent.EXTRA_EMAIL, new String[]{});
                        // With no app for the mailto intent, startActivity throws
                        // ActivityNotFoundException, and a short toast is shown instead.
                        try {
                            context.startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                        }

                    }

                });
            } else {
                ivmail.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;


    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return committeeDataModelList.get(grpList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return grpList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return grpList.size();
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The holder kept in the view's tag lets a recycled header skip the findViewById lookups.
        final ViewHolder holder;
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


        // Down arrow while the group is open, up arrow while it is closed.
        if (isExpanded) {
            holder.indicator.setImageResource(R.drawable.down_arrowkey);
        } else {
            holder.indicator.setImageResource(R.drawable.up_arrowkey);
        }
        String headerTitle = grpList.get(groupPosition);
        // These formats are lenient by default, so an out-of-range day rolls into the next month
        // instead of failing. Month names follow the device's default locale.
        SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sd1 = new SimpleDateFormat("dd MMMM yyyy");
        Date date;
        try {
            // parse reads from the start of the key and ignores any text after a complete date, so
            // a date followed by a label is shown as the reformatted date alone. A key that
            // doesn't start with a date throws ParseException and keeps its raw text.
            date = sd.parse(headerTitle);
            headerTitle = sd1.format(date);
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
