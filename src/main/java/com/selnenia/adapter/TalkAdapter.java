/*
 * Renders a mixed chat list in which each entry of the shared ArrayList is a Robot, Human, Rdata,
 * RobotQueryModel or SpeechQuery_ListCode_Rdata, and picks a row layout for each entry from its
 * class. getItemViewType maps the class to one of five type codes. getViewTypeCount tells the
 * ListView there are five, so it recycles rows only within a type, and getView inflates or reuses
 * a row and then binds it. Rdata and SpeechQuery_ListCode_Rdata entries show a nested ListView fed
 * by TalkSonAdapter or Talk_Son_ListInfo_Adapter, and rows of the latter open a detail dialog when
 * clicked.
 */
package com.selnenia.adapter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jcm001.xfapp.R;
import com.selnenia.model.Human;
import com.selnenia.model.Rdata;
import com.selnenia.model.Robot;
import com.selnenia.model.RobotQueryModel;
import com.selnenia.model.SpeechQuery_ListCode_Rdata;

import java.util.ArrayList;

public class TalkAdapter extends BaseAdapter {
    /**
     * The caller's list itself, not a copy; getCount, getItem and getView read it live, so it must
     * be non-null and every position asked for must be below its size.
     */
    private ArrayList<Object> mData = null;
    // 多类型视图需要
    private static final int TYPE_HUMAN = 0;
    /**
     * The codes must run from 0 to getViewTypeCount() - 1 without gaps, because the ListView uses
     * them as indexes into its recycle bins.
     */
    private static final int TYPE_ROBOT = 1;
    private static final int TYPE_RDATA = 2;
    private static final int TYPE_ROBOTQUERY = 3;
    private static final int TYPE_ROBOT_SPEECHLIST = 4;
    /**
     * Used to get the LayoutInflater and passed on to the nested child adapters.
     */
    private Context mContext;

    /**
     * Stores both references as given, without copying or null checks.
     */
    public TalkAdapter(Context context, ArrayList<Object> data) {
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
        // The position doubles as the id, so an entry's id changes when entries before it are
        // inserted or removed.
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the ListView ask isEnabled row by row.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // getItemViewType only yields 0 to 4, so this returns false for every row; outer rows are
        // not selectable, and clicks are handled only by the nested lists bound in getView.
        return getItemViewType(position) == 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Classes are tested in this order; an entry of any other class, or a null entry, falls to
        // the BaseAdapter default of 0, the same code as TYPE_HUMAN, so it gets a human row and
        // the null check in getView leaves it unbound.
        if (mData.get(position) instanceof Robot) {
            return TYPE_ROBOT;
        } else if (mData.get(position) instanceof Human) {
            return TYPE_HUMAN;
        } else if (mData.get(position) instanceof Rdata) {
            return TYPE_RDATA;
        } else if (mData.get(position) instanceof RobotQueryModel) {
            return TYPE_ROBOTQUERY;
        } else if (mData.get(position) instanceof SpeechQuery_ListCode_Rdata) {
            return TYPE_ROBOT_SPEECHLIST;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed the largest code getItemViewType returns (4); with 5 the ListView keeps one
        // bin per type and only hands getView a convertView built for the same type.
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Only the holder matching type is assigned below; the other four stay null for this call.
        ViewHuman HumanHolder = null;
        ViewRobot RobotHolder = null;
        ViewRdata RdataHolder = null;
        ViewRobotQuery RobotQueryHolder = null;
        ViewRobot_SpeechList Robot_SpeechListHoloder = null;
        // A fresh row: inflate the type's layout against parent without attaching it, find its
        // views once, and store the holder under a per-type tag key so that later reuse skips
        // findViewById.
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
                case TYPE_ROBOT_SPEECHLIST:
                    Robot_SpeechListHoloder = new ViewRobot_SpeechList();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listcode_rdata, parent, false);
                    Robot_SpeechListHoloder.list_code_data = (ListView) convertView.findViewById(R.id.list_code_rdata);
                    Robot_SpeechListHoloder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
                    convertView.setTag(R.id.Tag_Code_Rdata, Robot_SpeechListHoloder);
                default:
                    break;
            }
        } else {
            // A recycled row comes from the bin of the same type, so the holder stored under that
            // type's key when the row was built is present.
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
                case TYPE_ROBOT_SPEECHLIST:
                    Robot_SpeechListHoloder = (ViewRobot_SpeechList) convertView.getTag(R.id.Tag_Code_Rdata);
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
                    // The name is parsed as HTML, so markup in it is rendered and characters such
                    // as < or & are read as markup.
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
                    // A new child adapter is set on every bind, so a recycled row no longer shows
                    // the previous entry's nested rows.
                    TalkSonAdapter areaAdapter = new TalkSonAdapter(
                            mContext, models.getMylist()
                    );
                    RdataHolder.list_data.setAdapter(areaAdapter);
                    RdataHolder.img_icon.setImageResource(models.getaIcon());
                }
                break;
            case TYPE_ROBOTQUERY:
                RobotQueryModel modelss = (RobotQueryModel) object;
                if (modelss != null) {
                    RobotQueryHolder.img_icon.setImageResource(modelss.getjIcon());
                    // Wrapping the name in <u> shows it underlined; any markup inside the name is
                    // parsed as well.
                    RobotQueryHolder.txt_Info.setText(Html.fromHtml("<u>" + modelss.getjName() + "</u>"));
                    RobotQueryHolder.txt_Type.setText(modelss.getqType());
                }
                break;
            case TYPE_ROBOT_SPEECHLIST://机器人语音代号内容查询列表
                SpeechQuery_ListCode_Rdata Code_Data = (SpeechQuery_ListCode_Rdata) object;
                if (Code_Data != null) {
                    Talk_Son_ListInfo_Adapter areaAdapter = new Talk_Son_ListInfo_Adapter(
                            mContext, Code_Data.getMylist());
                    Robot_SpeechListHoloder.list_code_data.setAdapter(areaAdapter);
                    Robot_SpeechListHoloder.img_icon.setImageResource(Code_Data.getaIcon());
                    // The listener is replaced on every bind. It reads back the texts that
                    // Talk_Son_ListInfo_Adapter wrote into the clicked nested row, so the
                    // List_Name, Project_Chara and List_Code ids must exist in that row layout.
                    Robot_SpeechListHoloder.list_code_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            TextView listname = (TextView) view.findViewById(R.id.List_Name);
                            TextView projectchar = (TextView) view.findViewById(R.id.Project_Chara);
                            TextView listcode = (TextView) view.findViewById(R.id.List_Code);
                            // A row whose name text is exactly "0" opens nothing; any other opens
                            // a dialog with three lines built from the code, name and
                            // project-characteristic texts, closed by one button with no action.
                            if (!listname.getText().toString().equals("0")) {
                                new AlertDialog.Builder(view.getContext())
                                        .setTitle("详细信息")
                                        .setMessage("清单编码：" + listcode.getText().toString() + "\n"
                                                + "清单名称：" + listname.getText().toString() + "\n"
                                                + "项目特征：" + projectchar.getText().toString()
                                        )
                                        .setPositiveButton("确定", null)
                                        .show();
                            }
                        }
                    });
                }
        }
        // Returns the inflated or recycled row; ListView attaches it itself.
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
     * Holder for the speech-list row: its icon and the nested ListView, stored under the
     * Tag_Code_Rdata key.
     */
    private static class ViewRobot_SpeechList {
        ImageView img_icon;
        ListView list_code_data;
    }


}
