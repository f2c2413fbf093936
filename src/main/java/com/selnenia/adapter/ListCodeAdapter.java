/*
 * Binds a list of ListCodeModel rows into item_code views, with one row for each element of the
 * list it is given. Each row is inflated once. Its seven TextViews are cached in a ViewStyleOne
 * holder kept under the Tag_ListCode tag key, and a reused row gets that holder back instead of
 * looking the views up again. The list is held by reference, so changes the caller makes to it
 * show up on the next getCount or getView.
 */
package com.selnenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jcm001.xfapp.R;
import com.selnenia.model.ListCodeModel;

import java.util.ArrayList;

public class ListCodeAdapter extends BaseAdapter {

    /**
     * Elements are typed Object, but getView casts each one to ListCodeModel, so an element of any
     * other type throws ClassCastException when its row is drawn.
     */
    private ArrayList<Object> mData = null;
    private Context mContext;

    public ListCodeAdapter(Context context, ArrayList<Object> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when rows before it are inserted
        // or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        // Two view types are declared while getItemViewType returns the BaseAdapter value of 0 for
        // every row, so all rows share one recycling pool.
        return 2;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewStyleOne holder = null;
        if (convertView == null) {
            holder = new ViewStyleOne();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_code, parent, false);
            holder.Model_Name = (TextView) convertView.findViewById(R.id.Model_Name);
            holder.Version_Id = (TextView) convertView.findViewById(R.id.Version_Id);
            holder.Price_Type = (TextView) convertView.findViewById(R.id.Price_Type);
            holder.Unit_Price = (TextView) convertView.findViewById(R.id.Unit_Price);
            holder.List_Quantit = (TextView) convertView.findViewById(R.id.List_Quantit);
            holder.Total_Price = (TextView) convertView.findViewById(R.id.Total_Price);
            holder.Remark = (TextView) convertView.findViewById(R.id.Remark);
            // The holder is stored under a keyed tag, so the reuse branch must read it with the
            // same Tag_ListCode key to get it back.
            convertView.setTag(R.id.Tag_ListCode, holder);
        } else {
            holder = (ViewStyleOne) convertView.getTag(R.id.Tag_ListCode);
        }
        //获得集合中的数据
        Object obj = mData.get(position);

        ListCodeModel listcodemodel = (ListCodeModel) obj;
        // When the element is null the row keeps the text left from whatever item it last showed.
        if (listcodemodel != null) {
            holder.Model_Name.setText(listcodemodel.getModel_Name());
            holder.Version_Id.setText(listcodemodel.getVersion_Id());
            holder.Price_Type.setText(listcodemodel.getPrice_Type());
            holder.Unit_Price.setText(listcodemodel.getUnit_Price());
            holder.List_Quantit.setText(listcodemodel.getList_Quantit());
            holder.Total_Price.setText(listcodemodel.getTotal_Price());
            holder.Remark.setText(listcodemodel.getRemark());
        }
        return convertView;
    }


    /**
     * Holds one row's seven TextViews, found once when the row is inflated.
     */
    private static class ViewStyleOne {
        TextView Model_Name;
        TextView Version_Id;
        TextView Price_Type;
        TextView Unit_Price;
        TextView List_Quantit;
        TextView Total_Price;
        TextView Remark;
    }
}
