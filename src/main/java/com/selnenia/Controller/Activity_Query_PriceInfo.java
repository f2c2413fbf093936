/*
 * Lets the user pick a price type from three fixed labels, then a price version that the
 * JsongetDataPriceVersion SOAP operation returns for the project and type, and opens
 * Activity_Result_QueryPriceType with all three values. The two pickers and the query share state
 * through views: price_Value holds the chosen type label, and PriceVersion_Value holds the picker
 * position of the chosen version. That position only has meaning together with Versionlist, which
 * the version picker sets on OK and the type picker empties when the type changes. btn_Query reads
 * both views and turns the position back into a version string.
 */
package com.selnenia.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.OptionPicker;

import com.example.jcm001.xfapp.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnenia.model.PriceVersionModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

import util.ConfigClass;
import util.WebServiceUtil;

public class Activity_Query_PriceInfo extends BaseActivity {

    final String serviceURL = ConfigClass.PriceSOAURL;
    final String nameSpace = ConfigClass.NameSpaceURL;
    final String methodName = "getDataPriceInfo";
    /**
     * SOAP operation that onOptionVersionPicker calls to get the versions for a project and type
     * as a JSON array.
     */
    final String methodNames = "JsongetDataPriceVersion";
    private TextView PriceTypeValue;
    private TextView PriceVersionValue;
    private TextView PriceVersion;
    /**
     * Assigned only in onOptionVersionPicker, from the launching intent's "ProjectId" extra.
     * btn_Query only gets past its guard after a version has been picked, and that always follows
     * this assignment.
     */
    private String ProjectId;
    private Button btn_back;
    private Button btn_Query;
    /**
     * Set when a version is picked, to the list that picker showed, so the position stored in
     * PriceVersion_Value points into it. Empty while no version of the current type is picked.
     */
    private List<PriceVersionModel> Versionlist = new ArrayList<>();
    @Override
    protected View getContentView() {
        return inflateView(R.layout.activity_query_price_info);
    }

    @Override
    protected void setContentViewAfter(View contentView) {

    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the project id, type label and version string under the keys strProjectId,
     * strPriceType and strPriceVersion, which Activity_Result_QueryPriceType reads in onCreate.
     */
    public void btn_Query(View view){
        PriceTypeValue = (TextView) findViewById(R.id.price_Value);
        String strPriceType = PriceTypeValue.getText().toString();
        PriceVersionValue = (TextView) findViewById(R.id.PriceVersion_Value);
        String VersionValue = PriceVersionValue.getText().toString();
        // Versionlist is empty before any version is picked and after the type changes, so in
        // those states the stored position has no list to point into.
        if (Versionlist.size() == 0) {
            showToast("请先选择价格版本");
            return;
        }
        // The text is the position stored by the version picker's OK handler. For example, picking
        // the third entry stores "2", so the next line reads Versionlist.get(2).
        int index = Integer.parseInt(VersionValue);
        String strPriceVersion = Versionlist.get(index).getPrice_Version().toString();

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("strProjectId", ProjectId);
        bundle.putString("strPriceType", strPriceType);
        bundle.putString("strPriceVersion", strPriceVersion);
        intent.putExtras(bundle);
        intent.setClass(Activity_Query_PriceInfo.this,Activity_Result_QueryPriceType.class);
        startActivity(intent);
    }

    public void btn_back(View view){
        finish();
    }

    //选择价格类型
    public  void onOptionPicker(View view){
        ArrayList<String> mData = new ArrayList<String>(){{
            add("招标价");
            add("中标价");
            add("合同价");
        }};
        final OptionPicker picker = new OptionPicker(this, mData);
        picker.setItemWidth(300);
        // The inflated header supplies the close and OK buttons; setHeaderView below installs it
        // in place of the picker's own header.
        View headerView = View.inflate(activity, R.layout.tools_mypick_header, null);
        headerView.findViewById(R.id.picker_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                picker.dismiss();
            }
        });
        headerView.findViewById(R.id.picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PriceTypeValue = (TextView) findViewById(R.id.price_Value);//选择的type值
                PriceTypeValue.setTextColor(getResources().getColor(R.color.text_blue));
                // A version picked for another type no longer applies.
                if (!picker.getSelectedItem().equals(PriceTypeValue.getText().toString())) {
                    Versionlist = new ArrayList<>();
                    ((TextView) findViewById(R.id.priceVersion)).setText("");
                }
                // Set only after the comparison above, so picking the current type again keeps
                // Versionlist and the shown version.
                PriceTypeValue.setText(picker.getSelectedItem());
                picker.dismiss();
            }
        });
        picker.setHeaderView(headerView);
        picker.setTopLineColor(getResources().getColor(R.color.word_cord));
        picker.setCanceledOnTouchOutside(false);
        // The picker opens on the first label.
        picker.setSelectedIndex(0);
        picker.setPadding(30);
        picker.setCycleDisable(true);
        picker.setTextSize(18);
        picker.setLineSpaceMultiplier(2);
        picker.setTextColor(getResources().getColor(R.color.text_blue));
        picker.show();
    }

    //选择版本
    public  void onOptionVersionPicker(View view){
        // The type is read when the picker opens. If the type changes afterwards, the picked
        // version is cleared.
        Bundle bundles = getIntent().getExtras();
        // Read from the launching intent each time this picker opens.
        ProjectId = bundles.getString("ProjectId");//从上一个页面获取的projectId值
        PriceTypeValue = (TextView) findViewById(R.id.price_Value);//选择的type值
        // Sent exactly as shown, even if it is still empty because no type has been picked yet.
        String strPriceType = PriceTypeValue.getText().toString();
        List<Map<String,String>> list=new ArrayList<Map<String, String>>();

        Map<String,String> map =new HashMap<String, String>();
        map.put("strProjectId", ProjectId);
        map.put("strPriceType", strPriceType);
        list.add(map);
        // The single map carries the named parameters. A null reply falls through to the "no data"
        // toast at the end.
        SoapObject detail = WebServiceUtil.getData(serviceURL,nameSpace, methodNames,list);
        if(detail!=null){
            // The first property holds the JSON array text, which Gson maps to PriceVersionModel
            // objects.
            String resultPrice = detail.getProperty(0).toString();
            Gson gson = new Gson();
            // Kept local and final so the OK listener captures this exact list. It reaches
            // Versionlist only on OK, so closing the picker leaves any earlier choice intact.
            final List<PriceVersionModel> versions = gson.fromJson(resultPrice, new TypeToken<List<PriceVersionModel>>(){}.getType());
            if(versions.size()>0){
                ArrayList<String> mData = new ArrayList<String>();
                for (int i=0;i<versions.size();i++){
                    // Builds labels as the type followed by 第, the version and 版本, so version 3
                    // shows as the type label plus 第3版本. The label order matches the order of
                    // versions.
                    mData.add(strPriceType+"第"+versions.get(i).getPrice_Version()+"版本");
                }
                final OptionPicker picker = new OptionPicker(this, mData);
                picker.setItemWidth(300);
                View headerView = View.inflate(activity, R.layout.tools_mypick_header, null);
                headerView.findViewById(R.id.picker_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        picker.dismiss();
                    }
                });
                headerView.findViewById(R.id.picker_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PriceVersion = (TextView) findViewById(R.id.priceVersion);
                        PriceVersion.setTextColor(getResources().getColor(R.color.text_blue));
                        PriceVersion.setText(picker.getSelectedItem());

                        PriceVersionValue = (TextView) findViewById(R.id.PriceVersion_Value);
                        // Stores the position rather than the label. btn_Query maps it back
                        // through Versionlist, which the next line points at this same list.
                        PriceVersionValue.setText(String.valueOf(picker.getSelectedIndex()));
                        Versionlist = versions;

                        // The query button is only recoloured here; btn_Query still makes its own
                        // Versionlist check.
                        btn_Query = (Button) findViewById(R.id.btn_Query);
                        btn_Query.setBackgroundColor(getResources().getColor(R.color.bg_blue));
                        btn_Query.setTextColor(getResources().getColor(R.color.text_white));
                        picker.dismiss();
                    }
                });
                picker.setHeaderView(headerView);
                picker.setTopLineColor(getResources().getColor(R.color.word_cord));
                picker.setCanceledOnTouchOutside(false);
                picker.setSelectedIndex(0);
                picker.setPadding(30);
                picker.setCycleDisable(true);
                picker.setTextSize(18);
                picker.setLineSpaceMultiplier(2);
                picker.setTextColor(getResources().getColor(R.color.text_blue));
                picker.show();
            }else{
                // Shown when the service returns an empty array.
                showToast("暂无数据！");
            }
        }
        else{
            showToast("暂无数据！");
        }
    }

}
