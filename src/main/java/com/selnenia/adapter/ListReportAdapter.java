/*
 * Lists ReportModel rows in item_report views, with a leading serial-number cell followed by code,
 * name, unit and the two price fields. Each row's six TextViews are cached in a ViewStyleOne
 * holder under the Tag_ListReport key and reused when the row is recycled. The serial number comes
 * from getItemId, which returns the position. The first row therefore shows "0", the second "1",
 * and so on, and the numbering follows the list order.
 */
package com.selnenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jcm001.xfapp.R;
import com.selnenia.model.ReportModel;

import java.util.ArrayList;

public class ListReportAdapter extends BaseAdapter {

    /**
     * Each element must be a ReportModel, because getView casts it without checking.
     */
    private ArrayList<Object> mData = null;
    private Context mContext;

    public ListReportAdapter(Context context, ArrayList<Object> data) {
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
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        // Two types are declared, but every row gets the default type 0, so all rows come from one
        // recycling pool.
        return 2;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Example: position 4 gives getItemId 4 and the text "4". The number is computed for every
        // row but written only when the model is not null.
        String Num=String.valueOf(getItemId(position));
        ViewStyleOne ReportHolder = null;
        if (convertView == null) {
            ReportHolder = new ViewStyleOne();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_report, parent, false);
            ReportHolder.code=(TextView) convertView.findViewById(R.id.code);
            ReportHolder.List_Code = (TextView) convertView.findViewById(R.id.List_Code);
            ReportHolder.List_Name = (TextView) convertView.findViewById(R.id.List_Name);
            ReportHolder.List_Unit = (TextView) convertView.findViewById(R.id.List_Unit);
            ReportHolder.Unit_Price = (TextView) convertView.findViewById(R.id.Unit_Price);
            ReportHolder.Total_Price = (TextView) convertView.findViewById(R.id.Total_Price);
            // The holder goes under the Tag_ListReport key, and the reuse branch reads it back
            // with that same key.
            convertView.setTag(R.id.Tag_ListReport, ReportHolder);
        } else {
            ReportHolder = (ViewStyleOne) convertView.getTag(R.id.Tag_ListReport);
        }
        //获得集合中的数据
        Object obj = mData.get(position);

        ReportModel reportmodel = (ReportModel) obj;
        // For a null element nothing is written, so a recycled row keeps its previous serial and
        // fields.
        if (reportmodel != null) {
            ReportHolder.code.setText(Num);
            ReportHolder.List_Code.setText(reportmodel.getList_Code());
            ReportHolder.List_Name.setText(reportmodel.getList_Name());
            ReportHolder.List_Unit.setText(reportmodel.getList_Unit());
            ReportHolder.Unit_Price.setText(reportmodel.getUnit_Price());
            ReportHolder.Total_Price.setText(reportmodel.getTotal_Price());
        }
        return convertView;
    }


    /**
     * Holds the serial cell and the five data cells of one row.
     */
    private static class ViewStyleOne {
        TextView code;
        TextView List_Code;
        TextView List_Name;
        TextView List_Unit;
        TextView Unit_Price;
        TextView Total_Price;

    }

}
