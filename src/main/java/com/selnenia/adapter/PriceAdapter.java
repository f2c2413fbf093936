/*
 * Binds Price elements into item_price_style_one rows that show a title, a code, a name and a
 * price. The four TextViews of each row are found once, cached in a ViewStyleOne holder under the
 * Tag_PriceOne key, and taken back from that tag when the row is recycled. The element list is
 * held by reference and indexed by position.
 */
package com.selnenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jcm001.xfapp.R;
import com.selnenia.model.Price;

import java.util.ArrayList;

public class PriceAdapter  extends BaseAdapter{
    /**
     * Elements are Objects that getView casts to Price, so an element of another type throws
     * ClassCastException when drawn.
     */
    private ArrayList<Object> mData = null;
    private Context mContext;

    public PriceAdapter(Context context, ArrayList<Object> data) {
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
        // Two types are declared while every row reports type 0, so one recycling pool serves all
        // rows.
        return 2;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewStyleOne OneHolder = null;
        if (convertView == null) {
            OneHolder = new ViewStyleOne();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_price_style_one, parent, false);
            OneHolder.data_title = (TextView) convertView.findViewById(R.id.data_title);
            OneHolder.list_code = (TextView) convertView.findViewById(R.id.list_code);
            OneHolder.list_name = (TextView) convertView.findViewById(R.id.list_name);
            OneHolder.list_price = (TextView) convertView.findViewById(R.id.list_price);
            // Keyed tag, so the reuse branch must read it back with the same Tag_PriceOne key.
            convertView.setTag(R.id.Tag_PriceOne, OneHolder);
        } else {
            OneHolder = (ViewStyleOne) convertView.getTag(R.id.Tag_PriceOne);
        }
        //获得集合中的数据
        Object obj = mData.get(position);

        Price pricemodel = (Price) obj;
        // A null element leaves the recycled row showing its previous price text.
        if (pricemodel != null) {
            OneHolder.data_title.setText(pricemodel.getdata_title());
            OneHolder.list_code.setText(pricemodel.getlist_code());
            OneHolder.list_name.setText(pricemodel.getlist_name());
            OneHolder.list_price.setText(pricemodel.getlist_price());

        }
        return convertView;
    }


    /**
     * Caches the four TextViews of one price row.
     */
    private static class ViewStyleOne {
        TextView data_title;
        TextView list_code;
        TextView list_name;
        TextView list_price;

    }
}
