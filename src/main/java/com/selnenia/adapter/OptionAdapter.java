/*
 * Shows SinnerOptionModel text/value pairs in spinner_item rows and reports taps on the text cell
 * to an OnAddClickListener. The row holder is kept with the plain setTag. On each bind a new click
 * listener is attached to OptionText, so a recycled row reports the position it currently shows.
 * On a click the listener reads the current text of both cells and passes the position, text and
 * value to whatever listener onItemAddClick holds at that moment.
 */
package com.selnenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jcm001.xfapp.R;
import com.selnenia.model.SinnerOptionModel;

import java.util.List;

public class OptionAdapter extends BaseAdapter {
    private List<SinnerOptionModel> mData = null;
    private Context mContext;
    /**
     * Public, and also set through setOnAddClickListener. While it is null, taps on a row do
     * nothing.
     */
    public OnAddClickListener onItemAddClick;

    public OptionAdapter(Context mcontext, List<SinnerOptionModel> data) {
        mData = data;
        mContext = mcontext;
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer rather than the model. A caller that needs the
        // SinnerOptionModel has to index its own list.
        return position;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.spinner_item, parent, false);
            holder.OptionText = (TextView) convertView.findViewById(R.id.Op_Text);
            holder.OptionValue = (TextView) convertView.findViewById(R.id.Op_Value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SinnerOptionModel OptionModel = mData.get(position);
        // 为组件赋值
        holder.OptionText.setText(OptionModel.getText());
        holder.OptionValue.setText(OptionModel.getValue());

        //为textView添加点击监听，获取点击数据的item
        final ViewHolder holder1 = holder;
        // A new listener replaces the old one on every bind, so a reused view never reports the
        // position of the item it showed before.
        holder.OptionText.setOnClickListener(new View.OnClickListener() {
            int s = position;

            @Override
            public void onClick(View v) {
                if (onItemAddClick != null) {
                    // v is the OptionText itself, and findViewById on a view matches its own id
                    // first, so this returns the clicked TextView.
                    TextView Op_Text = (TextView) v.findViewById(R.id.Op_Text);
                    String optionText = Op_Text.getText().toString();
                    String optionValue = holder1.OptionValue.getText().toString();
                    // position is this getView call's parameter, captured when the listener was
                    // created.
                    onItemAddClick.onItemClick(position,optionText,optionValue);    // 监听后回调
                }
            }
        });


        return convertView;
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        onItemAddClick = listener;
    }


    /**
     * Called with the row position, the shown option text and its value text.
     */
    public interface OnAddClickListener {
        void onItemClick(int position,String text,String value);
    }


    private static class ViewHolder {
        TextView OptionText;
        TextView OptionValue;

    }
}
