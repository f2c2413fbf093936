/*
 * Adapts a list of SpeechQuery_ListCode_RdataSon items to the nested ListView of a speech-list
 * chat row, using a single layout. Each row is inflated once, its five text views are cached in a
 * SonHolder kept in the view's tag, and every getView call rewrites all five from the item. The
 * outer adapters' click listeners read List_Name, List_Code and Project_Chara back from these
 * rows, so the texts set here are what their dialog and toast show.
 */
package com.selnenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jcm001.xfapp.R;
import com.selnenia.model.SpeechQuery_ListCode_RdataSon;

import java.util.ArrayList;

/**
 * 代号查询列表子项目内容
 */
public class Talk_Son_ListInfo_Adapter  extends BaseAdapter {
    private Context sonContext;
    /**
     * Held by reference; getCount and getView read it directly, so it must not be null.
     */
    private ArrayList<SpeechQuery_ListCode_RdataSon>SonData =null;

    public Talk_Son_ListInfo_Adapter(Context context, ArrayList<SpeechQuery_ListCode_RdataSon> Data){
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
        // With one type, every recycled convertView has this layout and a SonHolder tag.
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SonHolder  holder;
        SpeechQuery_ListCode_RdataSon model = SonData.get(position);
        //复用的作用
        if (convertView == null) {
            convertView = LayoutInflater.from(sonContext)
                    .inflate(R.layout.item_speechquery_list_code, null);
            holder =new SonHolder();
            holder.ListId = (TextView) convertView.findViewById(R.id.List_Id);
            holder.ListContent = (TextView) convertView.findViewById(R.id.List_Content);
            holder.ListCode = (TextView)convertView.findViewById(R.id.List_Code);
            holder.List_Name = (TextView)convertView.findViewById(R.id.List_Name);
            holder.Project_Chara  = (TextView)convertView.findViewById(R.id.Project_Chara);
            convertView.setTag(holder);
        }else{
            holder = (SonHolder) convertView.getTag();
        }
        holder.ListId.setText(model.getListId());
        holder.ListContent.setText(model.getListContent());
        holder.ListCode.setText(model.getListCode());
        // In TalkAdapter, a List_Name text of exactly "0" makes a click on this row open nothing.
        holder.List_Name.setText(model.getList_Name());
        holder.Project_Chara.setText(model.getProject_Chara());
        return convertView;
    }

    public class SonHolder {
        TextView ListId;
        TextView ListContent;
        TextView ListCode;
        TextView List_Name;
        TextView Project_Chara;
    }


}
