/*
 * Lists Project_CharacterModel entries in item_project_character rows, showing a short name, the
 * full character text and a list code. The TextViews of each row are cached in a ViewHolder kept
 * with the plain setTag, so recycled rows skip findViewById. The model is read from the typed list
 * at the start of getView, before the row view is prepared. One view type is declared, which
 * matches the single layout.
 */
package com.selnenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jcm001.xfapp.R;
import com.selnenia.model.Project_CharacterModel;

import java.util.List;

public class Query_Project_Character_Adapter extends BaseAdapter {

    /**
     * A typed list, so no cast is needed, and the list is shared with the caller by reference.
     */
    private List<Project_CharacterModel> mData = null;
    private Context mContext;

    public Query_Project_Character_Adapter(Context context, List<Project_CharacterModel> data) {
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
        // One type, matching the single layout used by every row.
        return 1;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // There is no null check, so a null element throws at the setText calls below.
        Project_CharacterModel ListInfoModel = mData.get(position);
        ViewHolder mHolder;
        if (convertView == null) {
            // Inflating with a null parent means the layout_ attributes on the layout's root are
            // not applied, so the list gives the row default layout params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_project_character,null);
            mHolder = new ViewHolder();
            mHolder.ItemName = (TextView) convertView.findViewById(R.id.ItemName);
            mHolder.Project_Character = (TextView) convertView.findViewById(R.id.Item_Character);
            mHolder.Item_ListCode = (TextView) convertView.findViewById(R.id.Item_ListCode);

            // Plain setTag, so getTag in the reuse branch gets the holder back without a key.
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // ItemName shows the short form, and the full text goes to Item_Character.
        mHolder.ItemName.setText(ListInfoModel.getShort_Project_Chara());
        mHolder.Project_Character.setText(ListInfoModel.getProject_Chara());
        mHolder.Item_ListCode.setText(ListInfoModel.getList_Code());
        return convertView;

    }

    /**
     * Inner class holding one row's three TextViews, filled once per inflated view.
     */
    public class ViewHolder{
        TextView ItemName;
        TextView Project_Character;
        TextView Item_ListCode;
    }

}
