/*
 * Renders the same mixed list of Robot, Human, Rdata, RobotQueryModel and
 * SpeechQuery_ListCode_Rdata entries, choosing a row layout for each entry from its class.
 * getItemViewType maps each class to a code from 0 to 4, and getViewTypeCount keeps five recycle
 * bins. getView inflates or reuses a row, takes its holder from a per-type tag key and binds the
 * entry. Speech-list entries reuse the Rdata row layout but fill its nested ListView through
 * Talk_Son_ListInfo_Adapter, whose rows show a toast of their project-characteristic text when
 * clicked.
 */
package com.selnenia.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcm001.xfapp.R;
import com.selnenia.model.Human;
import com.selnenia.model.Rdata;
import com.selnenia.model.Robot;
import com.selnenia.model.RobotQueryModel;
import com.selnenia.model.SpeechQuery_ListCode_Rdata;

import java.util.ArrayList;

public class Talk_ListInfo_Adapter extends BaseAdapter {
    /**
     * The caller's list, held by reference; every method reads it live, so it must be non-null and
     * positions must stay below its size.
     */
    private ArrayList<Object> mData = null;
    // 多类型视图需要
    private static final int TYPE_HUMAN = 0;
    /**
     * The codes must run from 0 to getViewTypeCount() - 1 without gaps, since ListView indexes its
     * recycle bins by them.
     */
    private static final int TYPE_ROBOT = 1;
    private static final int TYPE_RDATA = 2;
    private static final int TYPE_ROBOTQUERY = 3;
    /**
     * Shares the item_rdata layout with TYPE_RDATA but has its own code, so the two are recycled
     * separately and each keeps its own holder tag.
     */
    private static final int TYPE_Code_RDATA = 4;
    private Context mContext;
    /**
     * Public, and assigned by setOnAddClickListener; null until then.
     */
    public OnAddClickListener onItemAddClick;

    public Talk_ListInfo_Adapter(Context context, ArrayList<Object> data) {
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
        // The position is used as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the ListView consult isEnabled row by row.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // getItemViewType only returns 0 to 4, so every row reports false and only the nested
        // lists react to clicks.
        return getItemViewType(position) == 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Classes are tested in this order; any other class, or null, gets the BaseAdapter default
        // of 0, which equals TYPE_HUMAN.
        if (mData.get(position) instanceof Robot) {
            return TYPE_ROBOT;
        } else if (mData.get(position) instanceof Human) {
            return TYPE_HUMAN;
        } else if (mData.get(position) instanceof Rdata) {
            return TYPE_RDATA;
        } else if (mData.get(position) instanceof RobotQueryModel) {
            return TYPE_ROBOTQUERY;
        } else if (mData.get(position) instanceof SpeechQuery_ListCode_Rdata) {
            return TYPE_Code_RDATA;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must be above the largest code (4), so that the ListView only passes back a convertView
        // built for the same type.
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHuman HumanHolder = null;
        ViewRobot RobotHolder = null;
        ViewRdata RdataHolder = null;
        ViewRobotQuery RobotQueryHolder = null;
        View_Code_Rdata Code_RdataHolder = null;
        // A fresh row: inflate the type's layout against parent without attaching it, cache its
        // views in a holder and store it under that type's tag key.
        if (convertView == null) {
            switch (type) {
                case TYPE_ROBOT://机器人视图
                    RobotHolder = new ViewRobot();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_robot, parent, false);
                    RobotHolder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
                    RobotHolder.txt_aname = (TextView) convertView.findViewById(R.id.txt_aname);
                    convertView.setTag(R.id.Tag_ROBOT, RobotHolder);
                    break;
                case TYPE_HUMAN: //用户视图
                    HumanHolder = new ViewHuman();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_human, parent, false);
                    HumanHolder.txt_bname = (TextView) convertView.findViewById(R.id.txt_name);
                    HumanHolder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
                    convertView.setTag(R.id.Tag_Human, HumanHolder);
                    break;
                case TYPE_RDATA://机器人RData视图
                    RdataHolder = new ViewRdata();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_rdata, parent, false);
                    RdataHolder.list_data = (ListView) convertView.findViewById(R.id.list_rdata);
                    RdataHolder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
                    convertView.setTag(R.id.Tag_Rdata, RdataHolder);
                    break;
                case TYPE_ROBOTQUERY:
                    RobotQueryHolder = new ViewRobotQuery();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_robot_queryresult, parent, false);
                    RobotQueryHolder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
                    RobotQueryHolder.txt_Info = (TextView) convertView.findViewById(R.id.txt_Info);
                    RobotQueryHolder.txt_Type = (TextView) convertView.findViewById(R.id.txt_Type);
                    convertView.setTag(R.id.Tag_RobotQuery, RobotQueryHolder);
                    break;
                case TYPE_Code_RDATA:
                    Code_RdataHolder = new View_Code_Rdata();
                    // Same layout and nested list id as the Rdata row, but the holder goes under
                    // Tag_Code_Rdata, the key the reuse branch reads for this type.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_rdata, parent, false);
                    Code_RdataHolder.list_data = (ListView) convertView.findViewById(R.id.list_rdata);
                    Code_RdataHolder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
                    convertView.setTag(R.id.Tag_Code_Rdata, Code_RdataHolder);
                    break;
                default:
                    break;
            }
        } else {
            // A recycled row comes from its own type's bin, so the holder stored under that type's
            // key is present.
            switch (type) {
                case TYPE_ROBOT://机器人
                    RobotHolder = (ViewRobot) convertView.getTag(R.id.Tag_ROBOT);
                    break;
                case TYPE_HUMAN://用户
                    HumanHolder = (ViewHuman) convertView.getTag(R.id.Tag_Human);
                    break;
                case TYPE_RDATA://机器人RData
                    RdataHolder = (ViewRdata) convertView.getTag(R.id.Tag_Rdata);
                    break;
                case TYPE_ROBOTQUERY:
                    RobotQueryHolder = (ViewRobotQuery) convertView.getTag(R.id.Tag_RobotQuery);
                    break;
                case TYPE_Code_RDATA:
                    Code_RdataHolder = (View_Code_Rdata) convertView.getTag(R.id.Tag_Code_Rdata);
                    break;
                default:
                    break;
            }
        }
        //最后对象
        Object object = mData.get(position);
        // Each case dereferences only the holder that matches type, which the branches above have
        // just set.
        switch (type) {
            case TYPE_ROBOT:
                Robot robot = (Robot) object;
                if (robot != null) {
                    RobotHolder.img_icon.setImageResource(robot.getaIcon());
                    // The name is parsed as HTML, so markup in it is rendered.
                    RobotHolder.txt_aname.setText(Html.fromHtml(robot.getaName()));
                }
                break;
            case TYPE_HUMAN:
                Human human = (Human) object;
                if (human != null) {
                    HumanHolder.txt_bname.setText(human.getbName());
                    HumanHolder.img_icon.setImageResource(human.getbIcon());
                }
                break;
            case TYPE_RDATA:
                Rdata models = (Rdata) object;
                if (models != null) {
                    // A new child adapter is set on each bind, so a recycled row drops the nested
                    // rows of its previous entry.
                    TalkSonAdapter areaAdapter = new TalkSonAdapter(mContext, models.getMylist());
                    RdataHolder.list_data.setAdapter(areaAdapter);
                    RdataHolder.img_icon.setImageResource(models.getaIcon());
                }
                break;
            case TYPE_ROBOTQUERY:
                RobotQueryModel modelss = (RobotQueryModel) object;
                if (modelss != null) {
                    RobotQueryHolder.img_icon.setImageResource(modelss.getjIcon());
                    // Wrapping the name in <u> underlines it; markup within the name is also
                    // parsed.
                    RobotQueryHolder.txt_Info.setText(Html.fromHtml("<u>" + modelss.getjName() + "</u>"));
                    RobotQueryHolder.txt_Type.setText(modelss.getqType());
                }
                break;
            case TYPE_Code_RDATA:
                SpeechQuery_ListCode_Rdata Code_Data = (SpeechQuery_ListCode_Rdata) object;
                if (Code_Data != null) {
                    Talk_Son_ListInfo_Adapter areaAdapter = new Talk_Son_ListInfo_Adapter(
                            mContext, Code_Data.getMylist()
                    );
                    Code_RdataHolder.list_data.setAdapter(areaAdapter);
                    Code_RdataHolder.img_icon.setImageResource(Code_Data.getaIcon());
                    // Set again on every bind; it reads the Project_Chara text from the clicked
                    // nested row, which Talk_Son_ListInfo_Adapter fills, and shows it as a long
                    // toast.
                    Code_RdataHolder.list_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            TextView tt = (TextView) view.findViewById(R.id.Project_Chara);
                            Toast.makeText(view.getContext(), tt.getText().toString(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
                break;
            default:
                break;
        }
        return convertView;
    }

    /*用户视图*/
    private static class ViewHuman {
        TextView txt_bname;
        ImageView img_icon;
    }

    /*机器人视图*/
    private static class ViewRobot {
        ImageView img_icon;
        TextView txt_aname;
    }

    /**
     * 机器人数据列表视图
     */
    private static class ViewRdata {
        ImageView img_icon;
        ListView list_data;
    }

    /**
     * 机器人数据展示语音代号查询内容视图
     */
    private static class ViewRobotQuery {
        ImageView img_icon;
        TextView txt_Info;
        TextView txt_Type;
    }

    /**
     * 机器人语音代号列表展示内容视图
     */
    private static class View_Code_Rdata {
        ImageView img_icon;
        ListView list_data;
    }

    /**
     * Callback that takes an int code and a String.
     */
    public interface OnAddClickListener {
        public void onItemClick(int Code, String v);
    }

    // 通过set方法传递给外部
    public void setOnAddClickListener(OnAddClickListener onItemAddClick) {
        // Stores the callback in the public onItemAddClick field, replacing any earlier one.
        this.onItemAddClick = onItemAddClick;
    }


}
