/*
 * Stand-in for AndroidPicker's cn.qqtheme.framework.picker.OptionPicker, which no reachable
 * registry serves: a bottom dialog holding the caller's header view above a wheel of the options
 * (android.widget.NumberPicker), with the members the picker screens call.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class OptionPicker {
    private final ArrayList<String> options;
    private final Dialog dialog;
    private final LinearLayout content;
    private final View topLine;
    private final NumberPicker wheel;
    private View headerView;
    private int textSize;
    private Integer textColor;

    public OptionPicker(Activity activity, ArrayList<String> options) {
        this.options = options;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        topLine = new View(activity);
        wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (!options.isEmpty()) {
            wheel.setMinValue(0);
            wheel.setMaxValue(options.size() - 1);
            wheel.setDisplayedValues(options.toArray(new String[0]));
        }
    }

    public void setItemWidth(int width) {
        wheel.setMinimumWidth(width);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setTopLineColor(int color) {
        topLine.setBackgroundColor(color);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setSelectedIndex(int index) {
        wheel.setValue(index);
    }

    public int getSelectedIndex() {
        return wheel.getValue();
    }

    public String getSelectedItem() {
        return options.get(wheel.getValue());
    }

    public void setPadding(int padding) {
        content.setPadding(padding, 0, padding, padding);
    }

    public void setCycleDisable(boolean disable) {
        wheel.setWrapSelectorWheel(!disable);
    }

    public void setTextSize(int size) {
        textSize = size;
    }

    /** The platform wheel keeps its own line spacing. */
    public void setLineSpaceMultiplier(float multiplier) {
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void show() {
        // In this stub, text size and color reach the wheel only on API 29 or later, since
        // NumberPicker's setTextSize and setTextColor exist from that level. AndroidPicker's own
        // wheel applies them on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            if (textSize > 0) {
                wheel.setTextSize(textSize * wheel.getResources().getDisplayMetrics().scaledDensity);
            }
            if (textColor != null) {
                wheel.setTextColor(textColor);
            }
        }
        content.removeAllViews();
        if (headerView != null) {
            content.addView(headerView);
        }
        content.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        content.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(content);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
