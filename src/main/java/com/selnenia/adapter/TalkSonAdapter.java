/*
 * Adapts a list of RdataSon items to the nested ListView inside an Rdata chat row, using one row
 * layout for every item. getView inflates rdata_item once per row, caches its text views in a
 * SonHolder kept as the view's tag, and on every call rewrites the id and content texts from the
 * item at that position.
 */
package com.selnenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jcm001.xfapp.R;
import com.selnenia.model.RdataSon;

import java.util.ArrayList;

/**
 * 嵌套列表适配器
 */
public class TalkSonAdapter extends BaseAdapter {
    private Context sonContext;
    /**
     * Held by reference; getCount and getView read it directly, so it must not be null.
     */
    private ArrayList<RdataSon> SonData = null;

    public TalkSonAdapter(Context context, ArrayList<RdataSon> Data) {
        sonContext = context;
        SonData = Data;
    }

    @Override
    public int getCount() {
        return SonData.size();
    }

    @Override
    public Object getItem(int position) {
        return SonData.get(position);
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
        // With a single type, every recycled convertView has the rdata_item layout and carries a
        // SonHolder tag.
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SonHolder holder;
        RdataSon model = SonData.get(position);
        //复用的作用
        if (convertView == null) {
            convertView = LayoutInflater.from(sonContext)
                    .inflate(R.layout.rdata_item, null);
            holder = new SonHolder();
            holder.ListId = (TextView) convertView.findViewById(R.id.List_Id);
            holder.List_dataId = (TextView) convertView.findViewById(R.id.List_dataId);
            holder.ListContent = (TextView) convertView.findViewById(R.id.List_Content);
            convertView.setTag(holder);
        } else {
            holder = (SonHolder) convertView.getTag();
        }
        holder.ListId.setText(model.getlistId());
        holder.ListContent.setText(model.getListContent());
        return convertView;
    }

    public class SonHolder {
        TextView ListId;
        TextView ListContent;
        TextView List_dataId;
    }


}
