/*
 * ArrayAdapter over LikeNameModel items using item_history rows, with ItemName as the text field.
 */
package com.selnenia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.jcm001.xfapp.R;
import com.selnenia.model.LikeNameModel;

import java.util.List;

/**
 * 输入时匹配到的清单名称，一行一个
 */
public class Query_LikeName_Adapter extends ArrayAdapter<LikeNameModel> {

    public Query_LikeName_Adapter(Context context, List<LikeNameModel> data) {
        super(context, R.layout.item_history, R.id.ItemName, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super inflates or recycles the row and fills ItemName from the item's toString; the next
        // line then overwrites that text with getList_Name.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.ItemName)).setText(getItem(position).getList_Name());
        return view;
    }
}
