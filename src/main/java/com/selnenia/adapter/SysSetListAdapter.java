/*
 * Shows SelfListModel entries in item_sysset rows as an icon plus a name, with one view type. The
 * holder is stored with the plain setTag when a row is first inflated and taken back with getTag
 * when the row is reused. The model is read from the typed list by position before the view is
 * prepared.
 */
package com.selnenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jcm001.xfapp.R;
import com.selnenia.model.SelfListModel;

import java.util.ArrayList;

public class SysSetListAdapter extends BaseAdapter {

    /**
     * The list is shared with the caller. Its size sets getCount, and its elements are read by
     * position.
     */
    private ArrayList<SelfListModel> selfData = null;
    private Context selfSetContext;

    public SysSetListAdapter(Context context, ArrayList<SelfListModel> data) {
        selfSetContext = context;
        selfData = data;
    }

    @Override
    public int getCount() {
        return selfData.size();
    }

    @Override
    public Object getItem(int position) {
        return selfData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        // One type, because every row uses item_sysset.
        return 1;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //获得集合中的数据
        SelfListModel selfListModel = selfData.get(position);
        SelfHolder selfHolder;
        if (convertView == null) {
            // Passing the parent with false applies the root's layout_ attributes without
            // attaching the row, since the ListView attaches it itself.
            convertView = LayoutInflater.from(selfSetContext).inflate(R.layout.item_sysset, parent,false);
            selfHolder = new SelfHolder();
            selfHolder.ItemIcon = (ImageView) convertView.findViewById(R.id.ItemIcon);
            selfHolder.ItemName = (TextView) convertView.findViewById(R.id.ItemName);

            convertView.setTag(selfHolder);
        } else {
            selfHolder = (SelfHolder) convertView.getTag();
        }

        // The icon value is used as a drawable resource id, so it must name an existing drawable.
        selfHolder.ItemIcon.setImageResource(selfListModel.getItemIcon());
        selfHolder.ItemName.setText(selfListModel.getItemName());

        return convertView;

    }

    /**
     * Private inner holder caching the icon and name views.
     */
    private class SelfHolder{
        ImageView ItemIcon;
        TextView ItemName;
    }

}
