/*
 * Shows a list of UpmvModel rows in an Android list view: each new row is inflated from item_upmv,
 * its four TextViews are cached in a ViewStyleOne holder kept as a view tag, and recycled rows
 * reuse that holder so binding only calls setText. The adapter keeps the caller's list itself, so
 * later changes to it are seen by the next getCount or getView.
 */
package com.selnenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jcm001.xfapp.R;
import com.selnenia.model.UpmvModel;

import java.util.ArrayList;

/**
 * 在getView方法中，inflate一个listitem的布局文件，findviewById找到布局文件里的控件，通过setText设置控件的值
 **/
public class UpmvAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Every element is cast to UpmvModel in getView, so each one must be an UpmvModel or null.
     */
    private ArrayList<Object> mData = null;

    public UpmvAdapter(Context mContext, ArrayList<Object> data) {
        this.mContext = mContext;
        this.mData = data;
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
        // Position doubles as the id, so an item's id shifts when earlier items are added or
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewStyleOne mViewStyleOne = null;
        if (convertView == null) {
            mViewStyleOne = new ViewStyleOne();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // attachToRoot is false so the list view, not the inflater, adds the row to parent.
            convertView = inflater.inflate(R.layout.item_upmv, parent, false);
            mViewStyleOne.Model_Name = (TextView) convertView.findViewById(R.id.Model_Name);
            mViewStyleOne.Report_Version = (TextView) convertView.findViewById(R.id.Report_Version);
            mViewStyleOne.data_type = (TextView) convertView.findViewById(R.id.data_type);
            mViewStyleOne.price_sum = (TextView) convertView.findViewById(R.id.price_sum);
            // Stored under Tag_ListUpmv; the else branch reads it back with the same key.
            convertView.setTag(R.id.Tag_ListUpmv, mViewStyleOne);
        } else {
            mViewStyleOne = (ViewStyleOne) convertView.getTag(R.id.Tag_ListUpmv);
        }

        Object upmvModel = mData.get(position);
        UpmvModel data = (UpmvModel) upmvModel;
        if (data != null) {
            mViewStyleOne.Model_Name.setText(data.getModel_Name());
            mViewStyleOne.Report_Version.setText(data.getReport_Version());
            mViewStyleOne.data_type.setText(data.getdata_type());
            mViewStyleOne.price_sum.setText(data.getprice_sum());
        }
        return convertView;
    }

    private static class ViewStyleOne {
        TextView Model_Name;
        TextView Report_Version;
        TextView data_type;
        TextView price_sum;
    }

}
