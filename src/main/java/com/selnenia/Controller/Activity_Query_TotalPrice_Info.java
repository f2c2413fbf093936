/*
 * Lets the user pick a model and then one of that model's versions, both listed by SOAP calls to
 * the project service, and opens Activity_Result_QueryTotalPrice with the project, user, model and
 * version. The Model_Value and Version_Value views hold the chosen internal model id and version
 * code. btn_Query and onVersionPicker treat "0" in these views as not chosen. onModelPicker fills
 * Modellist and writes the model id. onVersionPicker needs that id, fills Versionlist and writes
 * the version code. Choosing a different model resets the version to "0", so a version from one
 * model is never sent with another.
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
import com.selnenia.model.ModelInfo;
import com.selnenia.model.VersionModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

import util.ConfigClass;
import util.WebServiceUtil;

public class Activity_Query_TotalPrice_Info extends BaseActivity {

    final String serviceURL = ConfigClass.ProjectSOAURL;
    final String nameSpace = ConfigClass.NameSpaceURL;
    /**
     * Lists the project's models as JSON; onModelPicker sends the project id as intProjectId.
     */
    final String MmethodName = "getModelNameFromProject";
    /**
     * Lists the versions of one model as JSON; onVersionPicker sends intProjectId and intModelId.
     */
    final String VmethodName = "getModelVersionInfo";
    private TextView Model_Id;
    private TextView Version_Id;
    private TextView Model_Value;
    private TextView Version_Value;
    private String ProjectId;
    private String User_Id;
    private Button btn_back;
    private Button btn_Query;

    /**
     * Replaced by each non-null reply to onModelPicker, before the user confirms. The OK listener
     * reads it by picker position, which lines up with the names shown because they are built in
     * list order.
     */
    private List<ModelInfo> Modellist = new ArrayList<>();
    /**
     * Replaced by each non-null reply to onVersionPicker and read by picker position in its OK
     * listener.
     */
    private List<VersionModel> Versionlist = new ArrayList<>();
    @Override
    protected View getContentView() {
        return inflateView(R.layout.activity_query_totalprice_info);
    }

    @Override
    protected void setContentViewAfter(View contentView) {

    }

    public void btn_back(View view){
        finish();
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads ProjectId and User_Id from the launching intent, and the model id and version code
     * from the views. They go out under Project_Id, User_Id, Model_Id and Version_Id, the keys
     * Activity_Result_QueryTotalPrice reads.
     */
    public void btn_Query(View view){
        Bundle bundles = getIntent().getExtras();
        ProjectId = bundles.getString("ProjectId");
        User_Id = bundles.getString("User_Id");
        Model_Value = (TextView) findViewById(R.id.Model_Value);
        String model_value = Model_Value.getText().toString();
        Version_Value = (TextView) findViewById(R.id.Version_Value);
        String version_value = Version_Value.getText().toString();
        // "0" is the not-chosen marker. onModelPicker writes it into Version_Value when the model
        // changes, so a new model needs a new version before the query runs.
        if(model_value.equals("0") || version_value.equals("0")){
            showToast("请先选择模型和版本");
        }else{
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("Project_Id", ProjectId);
            bundle.putString("User_Id", User_Id);
            bundle.putString("Model_Id", model_value);
            bundle.putString("Version_Id", version_value);
            intent.putExtras(bundle);
            intent.setClass(Activity_Query_TotalPrice_Info.this,Activity_Result_QueryTotalPrice.class);
            startActivity(intent);
        }
    }

    //选择模型
    public  void onModelPicker(View view){
        Bundle bundles = getIntent().getExtras();
        ProjectId = bundles.getString("ProjectId");
        List<Map<String,String>> list=new ArrayList<Map<String, String>>();
        Map<String,String> map =new HashMap<String, String>();
        map.put("intProjectId", ProjectId);
        list.add(map);
        SoapObject detail = WebServiceUtil.getData(serviceURL,nameSpace, MmethodName,list);
        if(detail!=null){
            String resultModel = detail.getProperty(0).toString();
            Gson gson = new Gson();
            // Modellist is overwritten here even if the picker is then closed, while Model_Value
            // keeps the id written by the earlier pick.
            Modellist = gson.fromJson(resultModel, new TypeToken<List<ModelInfo>>(){}.getType());
            if(Modellist.size()>0){
                ArrayList<String> mData = new ArrayList<String>();
                for (int i=0;i<Modellist.size();i++){
                    mData.add(Modellist.get(i).getModel_Name());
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
                        Model_Id = (TextView) findViewById(R.id.Model_Id);
                        Model_Id.setText(picker.getSelectedItem());
                        Model_Id.setTextColor(getResources().getColor(R.color.text_blue));

                        Model_Value = (TextView) findViewById(R.id.Model_Value);
                        // The picker position selects the entry in Modellist, so picking the
                        // second name stores
                        // String.valueOf(Modellist.get(1).getModel_Internal_Id()).
                        String modelId = String.valueOf(Modellist.get(picker.getSelectedIndex()).getModel_Internal_Id());
                        // A version chosen for another model no longer applies.
                        if(!modelId.equals(Model_Value.getText().toString())){
                            ((TextView) findViewById(R.id.Version_Id)).setText("");
                            ((TextView) findViewById(R.id.Version_Value)).setText("0");
                        }
                        // Written after the comparison above, so confirming the same model again
                        // keeps the chosen version.
                        Model_Value.setText(modelId);

                        picker.dismiss();
                    }
                });
                picker.setHeaderView(headerView);
                picker.setTopLineColor(getResources().getColor(R.color.word_cord));
                picker.setCanceledOnTouchOutside(false);
                // The picker opens on the second entry rather than the first.
                picker.setSelectedIndex(1);
                picker.setPadding(30);
                picker.setCycleDisable(true);
                picker.setTextSize(18);
                picker.setLineSpaceMultiplier(2);
                picker.setTextColor(getResources().getColor(R.color.text_blue));
                picker.show();
            }else{
                showToast("暂无数据");
            }
        }else{
            showToast("暂无数据");
        }

    }

    //选择版本
    public  void onVersionPicker(View view){
        Model_Value = (TextView) findViewById(R.id.Model_Value);
        String ModelId = Model_Value.getText().toString();
        if(ModelId.equals("0")){
            showToast("请先选择模型");
        }else{
            Bundle bundles = getIntent().getExtras();
            ProjectId = bundles.getString("ProjectId");
            List<Map<String,String>> list=new ArrayList<Map<String, String>>();
            Map<String,String> map =new HashMap<String, String>();
            map.put("intProjectId", ProjectId);
            // The internal model id that onModelPicker stored, not the model name.
            map.put("intModelId", ModelId);
            list.add(map);
            SoapObject detail = WebServiceUtil.getData(serviceURL,nameSpace, VmethodName,list);
            // If the reply is null, Versionlist keeps an earlier model's versions, so like an
            // empty list it only shows the "no data" toast.
            if(detail!=null) {
                String resultModel = detail.getProperty(0).toString();
                Gson gson = new Gson();
                Versionlist = gson.fromJson(resultModel, new TypeToken<List<VersionModel>>() {
                }.getType());
            }
            // detail is checked before Versionlist, so a null reply never reaches the size call.
            if(detail==null || Versionlist.size()==0){
                showToast("暂无数据");
                return;
            }
            ArrayList<String> mData = new ArrayList<String>();
            for (int i=0;i<Versionlist.size();i++){
                // Shows each version's user-defined label. Its position matches the entry in
                // Versionlist.
                mData.add(Versionlist.get(i).getUser_Defined_Version());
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
                    Version_Id = (TextView) findViewById(R.id.Version_Id);
                    Version_Id.setTextColor(getResources().getColor(R.color.text_blue));
                    Version_Id.setText(picker.getSelectedItem());

                    Version_Value = (TextView) findViewById(R.id.Version_Value);
                    // Stores the version code, not the label. For example, confirming the first
                    // entry stores String.valueOf(Versionlist.get(0).getVersion_Code()), which
                    // btn_Query sends as Version_Id.
                    Version_Value.setText(String.valueOf(Versionlist.get(picker.getSelectedIndex()).getVersion_Code()));

                    btn_Query = (Button)findViewById(R.id.btn_Query);
                    btn_Query.setBackgroundColor(getResources().getColor(R.color.bg_blue));
                    btn_Query.setTextColor(getResources().getColor(R.color.text_white));

                    picker.dismiss();
                }
            });
            picker.setHeaderView(headerView);
            picker.setTopLineColor(getResources().getColor(R.color.word_cord));
            picker.setCanceledOnTouchOutside(false);
            // The picker opens on the second entry, as the model picker does.
            picker.setSelectedIndex(1);
            picker.setPadding(30);
            picker.setCycleDisable(true);
            picker.setTextSize(18);
            picker.setLineSpaceMultiplier(2);
            picker.setTextColor(getResources().getColor(R.color.text_blue));
            picker.show();
        }
    }
}
