/*
 * Binds a caller-owned list of LoginUserList to item_self rows, recycling each row through a
 * holder kept in its tag. A click on the name goes to the add listener and a click on the icon to
 * the delete listener, each with the row position and account string; the adapter itself never
 * changes the list.
 */
package com.selnenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jcm001.xfapp.R;
import com.selnenia.model.LoginUserList;

import java.util.List;

/**
 * 已保存账号的下拉列表：点击账号选中它，点击图标删除它
 */
public class LoginAdapter extends BaseAdapter {

    private Context mContext;
    private List<LoginUserList> mData;
    private OnAddClickListener onAddClickListener;
    private OnDeleteClickListener onDeleteClickListener;

    public LoginAdapter(Context context, List<LoginUserList> data) {
        mContext = context;
        // The list is kept by reference, not copied, so changes the caller makes show after
        // notifyDataSetChanged.
        mData = data;
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        onAddClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        onDeleteClickListener = listener;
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
        // The id is the position, so ids shift when an earlier account is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final LoginUserList user = mData.get(position);
        LoginHolder holder;
        if (convertView == null) {
            // attachToRoot false lets the parent supply layout params while the ListView itself
            // adds the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_self, parent, false);
            holder = new LoginHolder();
            holder.ItemIcon = (ImageView) convertView.findViewById(R.id.ItemIcon);
            holder.ItemName = (TextView) convertView.findViewById(R.id.ItemName);
            convertView.setTag(holder);
        } else {
            holder = (LoginHolder) convertView.getTag();
        }
        holder.ItemName.setText(user.getUser());
        holder.ItemIcon.setImageResource(user.getIcon());
        // Listeners are set again on every bind so a recycled row reports its current position and
        // user, not those of the row it first showed; a missing listener makes the click do
        // nothing.
        holder.ItemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddClickListener != null) {
                    onAddClickListener.onItemClick(position, user.getUser());
                }
            }
        });
        holder.ItemIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.onBtnDelClick(position, user.getUser());
                }
            }
        });
        return convertView;
    }

    public interface OnAddClickListener {
        void onItemClick(int position, String UserAccount);
    }

    public interface OnDeleteClickListener {
        void onBtnDelClick(int position, String UserAccount);
    }

    private static class LoginHolder {
        ImageView ItemIcon;
        TextView ItemName;
    }
}
