/*
 * Shows ListCompareModel rows with A and B values side by side for unit price, quantity and total
 * price, and marks the pairs that differ. Each row is inflated from item_listreportcompareinfo
 * once, and its eight TextViews are cached in a ViewStyleOne holder under the Tag_ListCompare key.
 * After all the text is set, each A/B pair is compared as strings. The B cell's background is then
 * set to text_yellow or cleared, so every bind writes the highlight state for all three pairs.
 */
package com.selnenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jcm001.xfapp.R;
import com.selnenia.model.ListCompareModel;

import java.util.ArrayList;

public class ListCompareAdapter  extends BaseAdapter {
  /**
   * Elements are typed Object, but getView casts each one to ListCompareModel, so any other
   * element type throws ClassCastException when its row is drawn.
   */
  private ArrayList<Object> mData = null;
    private Context mContext;

    public ListCompareAdapter(Context context, ArrayList<Object> data) {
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
        // The id is the position, so it shifts when earlier rows are added or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        // Two types are declared, but getItemViewType returns the BaseAdapter value of 0, so every
        // row is recycled from the same pool.
        return 2;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewStyleOne ReportHolder = null;
        if (convertView == null) {
            ReportHolder = new ViewStyleOne();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listreportcompareinfo, parent, false);
            ReportHolder.List_Code = (TextView) convertView.findViewById(R.id.List_Code);
            ReportHolder.List_Name = (TextView) convertView.findViewById(R.id.List_Name);
            ReportHolder.Unit_PriceA = (TextView) convertView.findViewById(R.id.Unit_PriceA);
            ReportHolder.Unit_PriceB = (TextView) convertView.findViewById(R.id.Unit_PriceB);
            ReportHolder.List_QuantitA=(TextView) convertView.findViewById(R.id.List_QuantitA);
            ReportHolder.List_QuantitB=(TextView) convertView.findViewById(R.id.List_QuantitB);
            ReportHolder.Total_PriceA = (TextView) convertView.findViewById(R.id.Total_PriceA);
            ReportHolder.Total_PriceB = (TextView) convertView.findViewById(R.id.Total_PriceB);
            // The reuse branch must read the holder with the same Tag_ListCompare key that is used
            // here.
            convertView.setTag(R.id.Tag_ListCompare, ReportHolder);
        } else {
            ReportHolder = (ViewStyleOne) convertView.getTag(R.id.Tag_ListCompare);
        }
        //获得集合中的数据
        Object obj = mData.get(position);

        ListCompareModel listcomparemodel = (ListCompareModel) obj;
        // A null element skips both the text and the highlight updates, so a recycled row keeps
        // the values and yellow cells of its previous item.
        if (listcomparemodel != null) {
            ReportHolder.List_Code.setText(listcomparemodel.getList_Code());
            ReportHolder.List_Name.setText(listcomparemodel.getList_Name());
            ReportHolder.Unit_PriceA.setText(listcomparemodel.getUnit_PriceA());
            ReportHolder.Unit_PriceB.setText(listcomparemodel.getUnit_PriceB());
            ReportHolder.List_QuantitA.setText(listcomparemodel.getList_QuantitA());
            ReportHolder.List_QuantitB.setText(listcomparemodel.getList_QuantitB());

            ReportHolder.Total_PriceA.setText(listcomparemodel.getTotal_PriceA());
            ReportHolder.Total_PriceB.setText(listcomparemodel.getTotal_PriceB());
            // 两组数值不一致时高亮显示
            if(!listcomparemodel.getUnit_PriceA().equals(listcomparemodel.getUnit_PriceB())){
                // Only the B cell is highlighted when the pair differs. The A cell keeps the
                // background from its layout, and a recycled B cell of a matching pair loses it.
                ReportHolder.Unit_PriceB.setBackgroundResource(R.color.text_yellow);}
            else {ReportHolder.Unit_PriceB.setBackgroundResource(0);}
            // The comparison is on the text, so "10" and "10.0" count as different and are
            // highlighted. A null getList_QuantitA throws NullPointerException here.
            if(!listcomparemodel.getList_QuantitA().equals(listcomparemodel.getList_QuantitB())){
                ReportHolder.List_QuantitB.setBackgroundResource(R.color.text_yellow);}
            else {ReportHolder.List_QuantitB.setBackgroundResource(0);}
            // Totals follow the same rule. Example: A "250" and B "300" turn Total_PriceB yellow,
            // and A "300" and B "300" clear it.
            if(!listcomparemodel.getTotal_PriceA().equals(listcomparemodel.getTotal_PriceB())){
                ReportHolder.Total_PriceB.setBackgroundResource(R.color.text_yellow);}
            else {ReportHolder.Total_PriceB.setBackgroundResource(0);}

        }
        return convertView;
    }


    /**
     * Holds the code, the name and the three A/B pairs of TextViews for one row.
     */
    private static class ViewStyleOne {
        TextView List_Code;
        TextView List_Name;
        TextView Unit_PriceA;
        TextView Unit_PriceB;
        TextView List_QuantitA;
        TextView List_QuantitB;
        TextView Total_PriceA;
        TextView Total_PriceB;

    }

}
