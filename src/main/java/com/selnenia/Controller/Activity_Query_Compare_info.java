/*
 * Lets the user choose two model, version and report-version triples in a fixed order, then opens
 * Activity_ListReportCompareInfo with all six choices. Each picker handler calls a SOAP operation
 * through WebServiceUtil.getData and parses the reply's first property as a JSON list with Gson
 * into Modellist, Versionlist or Codelist. It then shows an OptionPicker of names from that list.
 * Its OK button copies the chosen label into an _Id TextView and the chosen code into the matching
 * _Value TextView. Those _Value views are the shared state: "0" means not chosen, and each step
 * refuses to open until the step before it has a value other than "0".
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
import com.selnenia.model.UpmvModel;
import com.selnenia.model.VersionModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

import util.ConfigClass;
import util.WebServiceUtil;

/**
 * Expects the launching intent to carry extras: every picker reads "ProjectId" from them, and the
 * two report-version pickers also read "User_Id".
 */
public class Activity_Query_Compare_info extends BaseActivity {

    @Override
    protected View getContentView() {
        // Supplies the comparison layout that all the findViewById lookups in the handlers search.
        return inflateView(R.layout.activity_query_compare_info);
    }

    /**
     * Nothing is prepared here; each handler looks up the views it needs with findViewById every
     * time it runs.
     */
    @Override
    protected void setContentViewAfter(View contentView) {

    }

    /**
     * Used both for the "no data" message and for the "choose the earlier step first" messages.
     */
    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears a pick that no longer applies: its label empty and its value "0", as before any pick.
     */
    private void clearPick(int labelId, int valueId) {
        ((TextView) findViewById(labelId)).setText("");
        ((TextView) findViewById(valueId)).setText("0");
    }

    /**
     * btn_Query is looked up only when report version B is confirmed, so that its colours can be
     * changed.
     */
    private Button btn_Query,btn_back;
    /**
     * Copied from the launching intent's "ProjectId" extra each time a picker handler runs;
     * btn_Query forwards whatever it holds at that moment under "Project_Id".
     */
    private String ProjectId;
    /**
     * Set only by the two report-version pickers from the "User_Id" extra, then sent to the report
     * service and forwarded by btn_Query.
     */
    private String User_Id;

    /**
     * Each pick has a label/value pair of views: the _Id view shows the name the user picked, and
     * the _Value view holds the code sent on, with "0" meaning not picked yet. The fields are
     * reassigned through findViewById right before each use.
     */
    private TextView ModelA_Id;
    private TextView ModelA_Value;
    private TextView ModelB_Id;
    private TextView ModelB_Value;

    /**
     * Version pair: the label shows the user-defined version name and the value holds the version
     * code.
     */
    private TextView VersionA_Id;
    private TextView VersionA_Value;
    private TextView VersionB_Id;
    private TextView VersionB_Value;

    /**
     * Report version pair: both the label and the value end up holding the same report version
     * string.
     */
    private TextView Report_Version_IdA;
    private TextView Report_Version_ValueA;
    private TextView Report_Version_IdB;
    private TextView Report_Version_ValueB;

    //接口地址WSDL
    final String serviceURL = ConfigClass.ProjectSOAURL;
    /**
     * Used only for the JsonDataByUPMV call; the model and version lookups go to serviceURL
     * instead.
     */
    final String ReportServiceURL = ConfigClass.ReportSOAURL;
    /**
     * One namespace is shared by all three SOAP operations, even though they go to two endpoints.
     */
    final String nameSpace = ConfigClass.NameSpaceURL;

    /**
     * The model call sends intProjectId; the version call sends intProjectId and intModelId; the
     * report call sends User_Id, Project_Id, Model_Id and Version_Id.
     */
    final String MmethodName = "getModelNameFromProject";//获取模型id和模型名
    final String VmethodName = "getModelVersionInfo";//获取版本version_code和Version_Defined
    final String LmethodName = "JsonDataByUPMV";//获取统计报告代码的方法

    // 模型信息集合
    private List<ModelInfo> Modellist = new ArrayList<ModelInfo>();
    // 版本信息集合
    private List<VersionModel> Versionlist = new ArrayList<VersionModel>();
    // 报告统计代码集合
    private List<UpmvModel> Codelist = new ArrayList<UpmvModel>();


    /**
     * Reads the six _Value codes straight from the screen and sends them as they stand, together
     * with the cached ProjectId and User_Id. A step that was never picked goes on as "0". A field
     * that no picker handler has filled yet goes on as null.
     */
    public void btn_Query(View view) {

        TextView modelA = (TextView) findViewById(R.id.ModelA_Value);
        String Model_IdA = modelA.getText().toString();

        TextView Version = (TextView) findViewById(R.id.VersionA_Value);
        String Version_IdA = Version.getText().toString();

        TextView ListA = (TextView) findViewById(R.id.Report_Version_ValueA);
        String List_IdA = ListA.getText().toString();

        TextView modelB = (TextView) findViewById(R.id.ModelB_Value);
        String Model_IdB = modelB.getText().toString();

        TextView VersionB = (TextView) findViewById(R.id.VersionB_Value);
        String Version_IdB = VersionB.getText().toString();

        TextView ListB = (TextView) findViewById(R.id.Report_Version_ValueB);
        String List_IdB = ListB.getText().toString();


        // The outgoing key is "Project_Id", while the incoming extra is read as "ProjectId".
        Bundle bundle = new Bundle();
        bundle.putString("Project_Id", ProjectId);
        bundle.putString("User_Id", User_Id);

        // The A and B suffixes keep the two sides apart in one flat bundle.
        bundle.putString("Model_IdA", Model_IdA);
        bundle.putString("Version_IdA", Version_IdA);
        bundle.putString("List_IdA", List_IdA);

        bundle.putString("Model_IdB", Model_IdB);
        bundle.putString("Version_IdB", Version_IdB);
        bundle.putString("List_IdB", List_IdB);

        // The comparison screen receives these choices only through the bundle attached below.
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(Activity_Query_Compare_info.this, Activity_ListReportCompareInfo.class);
        startActivity(intent);
    }


    /**
     * 点击事件：返回键：Activity关闭
     *
     * @param view
     */
    public void btn_back(View view) {
        finish();
    }


    /**
     * First step of side A and the only step with no precondition. The handler fetches the
     * project's models and shows their names. mData is filled in the same order as Modellist, so
     * the picker's selected index maps straight back to the matching ModelInfo.
     */
    public void onModelAPicker(View view) {
        Intent intentA = getIntent();
        Bundle bundle = intentA.getExtras();
        // ProjectId is refreshed from the intent here, before the web call that uses it.
        ProjectId = bundle.getString("ProjectId");

        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("intProjectId", ProjectId);
        list.add(map);
        //webservice 获取模型名及ID
        SoapObject data = WebServiceUtil.getData(serviceURL, nameSpace, MmethodName, list);
        // A null reply leaves Modellist as it was and only shows the toast.
        if (data != null) {
            // Property 0 of the reply carries the JSON array text; Gson turns it into a fresh list
            // that replaces Modellist as a whole.
            String detail = data.getProperty(0).toString(); //获取模型详情代码列表(JSON数据)
            Gson gson = new Gson();
            // json转换
            Modellist = gson.fromJson(detail, new TypeToken<List<ModelInfo>>() {
            }.getType());

            // A reply that parses to an empty list falls through to the same toast as a null
            // reply.
            if (Modellist.size() > 0) {
                final ArrayList<String> mData = new ArrayList<String>();
                for (int i = 0; i < Modellist.size(); i++) {

                    // Only the names are shown; each id stays in Modellist at the same index.
                    mData.add(Modellist.get(i).getModel_Name());
                }

                // A new picker and header are built on each tap. The listeners close over this
                // picker and read Modellist when OK is pressed.
                final OptionPicker picker = new OptionPicker(this, mData);
                picker.setItemWidth(300);//宽度
                //获取自定义Header以及id
                View view1 = View.inflate(activity, R.layout.tools_mypick_header, null);
                //关闭
                view1.findViewById(R.id.picker_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing writes nothing, so any earlier model, version and report picks
                        // stay as they were.
                        picker.dismiss();
                    }
                });
                //确定：
                view1.findViewById(R.id.picker_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ModelA_Id = (TextView) findViewById(R.id.ModelA_Id);
                        ModelA_Id.setTextColor(getResources().getColor(R.color.text_blue));
                        ModelA_Id.setText(picker.getSelectedItem());

                        ModelA_Value = (TextView) findViewById(R.id.ModelA_Value);

                        // Example: ModelA_Value shows "5" and the user confirms a model whose
                        // internal id is 7. Because "7" differs from "5", version A and report
                        // version A are reset to a blank label and "0", and both steps must be
                        // picked again. Confirming model 5 again keeps them.
                        String modelId = String.valueOf(Modellist.get(picker.getSelectedIndex()).getModel_Internal_Id());
                        // The version and report version picked for another model no longer apply.
                        if (!modelId.equals(ModelA_Value.getText().toString())) {
                            clearPick(R.id.VersionA_Id, R.id.VersionA_Value);
                            clearPick(R.id.Report_Version_IdA, R.id.Report_Version_ValueA);
                        }
                        // The new id is written only after the comparison, so the old value is
                        // still there to compare against.
                        ModelA_Value.setText(modelId);

                        picker.dismiss();
                    }
                });
                //赋值
                picker.setHeaderView(view1);
                picker.setTopLineColor(getResources().getColor(R.color.word_cord));
                // Touches outside the dialog do not close it; the header's close and OK buttons
                // do.
                picker.setCanceledOnTouchOutside(false);
                // The wheel opens on the entry at index 1, the second one, rather than the first.
                picker.setSelectedIndex(1);
                picker.setPadding(30);

                // With cycling disabled, the wheel stops at the ends of the list instead of
                // wrapping around.
                picker.setCycleDisable(true);//禁用循环
                picker.setTextSize(18);
                picker.setLineSpaceMultiplier(2.0f);
                picker.setTextColor(getResources().getColor(R.color.text_blue));

                picker.show();
            } else {
                // The reply arrived but contained no models.
                showToast("暂无数据");
            }
        } else {
            showToast("暂无数据");
        }
    }

    /**
     * Second step of side A. "0" in ModelA_Value blocks it with a toast; that is the value
     * clearPick writes when the model changes.
     */
    public void onVersionAPicker(View view) {

        ModelA_Value = (TextView) findViewById(R.id.ModelA_Value);
        String ModelId = ModelA_Value.getText().toString();

        // ModelId is the internal-id text written by the model picker's OK handler.
        if (ModelId.equals("0")) {
            showToast("请先选择模型一的模型");
        } else {
            Intent intenta = getIntent();
            Bundle bundle = intenta.getExtras();
            ProjectId = bundle.getString("ProjectId");

            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            Map<String, String> map = new HashMap<String, String>();
            map.put("intProjectId", ProjectId);
            map.put("intModelId", ModelId);
            list.add(map);

            //webservice 获取版本名及ID
            SoapObject data = WebServiceUtil.getData(serviceURL, nameSpace, VmethodName, list);

            if (data != null) {
                String detail = data.getProperty(0).toString(); //获取模型详情代码列表(JSON数据)
                Gson gson = new Gson();
                // json转换
                Versionlist = gson.fromJson(detail, new TypeToken<List<VersionModel>>() {
                }.getType());
            }
            // With no reply, Versionlist still holds an earlier model's versions, so like an empty
            // list it only shows the "no data" toast.
            if (data == null || Versionlist.size() == 0) {
                showToast("暂无数据");
                return;
            }
            // Built only after a fresh, non-empty parse, so the entries match the Versionlist that
            // the OK handler indexes.
            final ArrayList<String> mData = new ArrayList<String>();

            for (int i = 0; i < Versionlist.size(); i++) {

                // The user-defined version name is shown, while the OK handler stores
                // getVersion_Code taken from the same index.
                mData.add(Versionlist.get(i).getUser_Defined_Version());
            }


            // Same picker setup as the model picker; only the list and the OK handler differ.
            final OptionPicker picker = new OptionPicker(this, mData);
            picker.setItemWidth(300);//宽度
            //获取自定义Header以及id
            View view1 = View.inflate(activity, R.layout.tools_mypick_header, null);
            //关闭
            view1.findViewById(R.id.picker_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    picker.dismiss();
                }
            });
            //确定：
            view1.findViewById(R.id.picker_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VersionA_Id = (TextView) findViewById(R.id.VersionA_Id);
                    VersionA_Id.setTextColor(getResources().getColor(R.color.text_blue));
                    VersionA_Id.setText(picker.getSelectedItem());

                    VersionA_Value = (TextView) findViewById(R.id.VersionA_Value);
                    // Example: VersionA_Value shows "3" and the user confirms the version with
                    // code 4. Only report version A is cleared; model A stays.
                    String versionCode = String.valueOf(Versionlist.get(picker.getSelectedIndex()).getVersion_Code());
                    // The report version picked for another version no longer applies.
                    if (!versionCode.equals(VersionA_Value.getText().toString())) {
                        clearPick(R.id.Report_Version_IdA, R.id.Report_Version_ValueA);
                    }
                    // Written after the comparison, just as in the model picker.
                    VersionA_Value.setText(versionCode);
                    picker.dismiss();
                }
            });
            //赋值
            picker.setHeaderView(view1);
            picker.setTopLineColor(getResources().getColor(R.color.word_cord));
            picker.setCanceledOnTouchOutside(false);
            // Opens on the second entry, the same as the other pickers.
            picker.setSelectedIndex(1);
            picker.setPadding(30);
            picker.setCycleDisable(true);//禁用循环
            picker.setTextSize(18);
            picker.setLineSpaceMultiplier(2.0f);
            picker.setTextColor(getResources().getColor(R.color.text_blue));
            picker.show();
        }

    }

    /**
     * Third step of side A. Only VersionA_Value is checked. A version can be set only after a
     * model, and a model change resets the version to "0". So a value other than "0" here implies
     * a current model A.
     */
    public void onReportVersionAPicker(View view) {

        ModelA_Value = (TextView) findViewById(R.id.ModelA_Value);
        VersionA_Value = (TextView) findViewById(R.id.VersionA_Value);
        String ModelId = ModelA_Value.getText().toString();
        String VersionId = VersionA_Value.getText().toString();

        if (VersionId.equals("0")) {
            showToast("请先选择模型一的模型版本");
        } else {

            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();

            // Both extras are re-read here, because the report call and btn_Query use them.
            ProjectId = bundle.getString("ProjectId");
            User_Id = bundle.getString("User_Id");

            List<Map<String, String>> list2 = new ArrayList<Map<String, String>>();
            Map<String, String> map2 = new HashMap<String, String>();
            map2.put("User_Id", User_Id);
            map2.put("Project_Id", ProjectId);
            map2.put("Model_Id", ModelId);
            map2.put("Version_Id", VersionId);
            list2.add(map2);
            // Unlike the two earlier steps, this call goes to the report endpoint.
            SoapObject data2 = WebServiceUtil.getData(ReportServiceURL, nameSpace, LmethodName, list2);
            if (data2 != null) {
                String detail = data2.getProperty(0).toString(); //获取模型详情代码列表(JSON数据)
                Gson gson = new Gson();
                // json转换
                Codelist = gson.fromJson(detail, new TypeToken<List<UpmvModel>>() {
                }.getType());
                // At this point Codelist already holds the empty result.
                if (Codelist.size() == 0) {
                    showToast("暂无数据");
                    return;
                }
                final ArrayList<String> mData = new ArrayList<String>();

                for (int i = 0; i < Codelist.size(); i++) {
                    // The report version string is both the label and the value stored on confirm.
                    mData.add(Codelist.get(i).getReport_Version());

                }

                // Same picker setup as the earlier steps.
                final OptionPicker picker = new OptionPicker(this, mData);
                picker.setItemWidth(300);//宽度
                //获取自定义Header以及id
                View view1 = View.inflate(activity, R.layout.tools_mypick_header, null);
                //关闭
                view1.findViewById(R.id.picker_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        picker.dismiss();
                    }
                });
                //确定：
                view1.findViewById(R.id.picker_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Report_Version_IdA = (TextView) findViewById(R.id.Report_Version_IdA);
                        Report_Version_IdA.setTextColor(getResources().getColor(R.color.text_blue));
                        Report_Version_IdA.setText(picker.getSelectedItem());

                        Report_Version_ValueA = (TextView) findViewById(R.id.Report_Version_ValueA);
                        // The value is the same report version text as the label, taken by index
                        // from Codelist.
                        Report_Version_ValueA.setText(String.valueOf(Codelist.get(picker.getSelectedIndex()).getReport_Version()));
                        picker.dismiss();
                    }
                });
                //赋值
                picker.setHeaderView(view1);
                picker.setTopLineColor(getResources().getColor(R.color.word_cord));
                picker.setCanceledOnTouchOutside(false);
                // Opens on the second entry, as in the other pickers.
                picker.setSelectedIndex(1);
                picker.setPadding(30);
                picker.setCycleDisable(true);//禁用循环
                picker.setTextSize(18);
                picker.setLineSpaceMultiplier(2.0f);
                picker.setTextColor(getResources().getColor(R.color.text_blue));
                picker.show();
            } else {
                showToast("暂无数据");
            }
        }

    }

    /**
     * Side B opens only after report version A is chosen, so the check is on
     * Report_Version_ValueA. If a model A or version A change has reset report version A to "0",
     * this stays blocked until it is picked again; side B picks already made are left as they are.
     */
    public void onModelBPicker(View view) {

        Report_Version_ValueA = (TextView) findViewById(R.id.Report_Version_ValueA);
        String ReportCodeId = Report_Version_ValueA.getText().toString();

        if (ReportCodeId.equals("0")) {
            showToast("请先选择模型一的统计报告的版本");
        } else {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            // Refreshed from the intent on every run, as in the side A pickers.
            ProjectId = bundle.getString("ProjectId");

            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            Map<String, String> map = new HashMap<String, String>();
            map.put("intProjectId", ProjectId);
            list.add(map);
            //webservice 获取模型名及ID
            SoapObject data = WebServiceUtil.getData(serviceURL, nameSpace, MmethodName, list);
            if (data != null) {
                String detail = data.getProperty(0).toString(); //获取模型详情代码列表(JSON数据)
                Gson gson = new Gson();
                // json转换
                Modellist = gson.fromJson(detail, new TypeToken<List<ModelInfo>>() {
                }.getType());

                if (Modellist.size() > 0) {
                    final ArrayList<String> mData = new ArrayList<String>();
                    for (int i = 0; i < Modellist.size(); i++) {

                        mData.add(Modellist.get(i).getModel_Name());
                    }

                    final OptionPicker picker = new OptionPicker(this, mData);
                    picker.setItemWidth(300);//宽度
                    //获取自定义Header以及id
                    View view1 = View.inflate(activity, R.layout.tools_mypick_header, null);
                    //关闭
                    view1.findViewById(R.id.picker_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            picker.dismiss();
                        }
                    });
                    //确定：
                    view1.findViewById(R.id.picker_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ModelB_Id = (TextView) findViewById(R.id.ModelB_Id);
                            ModelB_Id.setTextColor(getResources().getColor(R.color.text_blue));
                            ModelB_Id.setText(picker.getSelectedItem());

                            ModelB_Value = (TextView) findViewById(R.id.ModelB_Value);
                            // Example: ModelB_Value shows "0" and the user confirms a model with
                            // id 7. "7" differs from "0", so version B and report version B are
                            // reset, which is harmless on the first pick.
                            String modelId = String.valueOf(Modellist.get(picker.getSelectedIndex()).getModel_Internal_Id());
                            // The version and report version picked for another model no longer apply.
                            if (!modelId.equals(ModelB_Value.getText().toString())) {
                                clearPick(R.id.VersionB_Id, R.id.VersionB_Value);
                                clearPick(R.id.Report_Version_IdB, R.id.Report_Version_ValueB);
                            }
                            // The new id is written only after the comparison, so the old one is
                            // still there to compare against.
                            ModelB_Value.setText(modelId);

                            picker.dismiss();
                        }
                    });
                    //赋值
                    picker.setHeaderView(view1);
                    picker.setTopLineColor(getResources().getColor(R.color.word_cord));
                    picker.setCanceledOnTouchOutside(false);
                    picker.setSelectedIndex(1);
                    picker.setPadding(30);
                    picker.setCycleDisable(true);//禁用循环
                    picker.setTextSize(18);
                    picker.setLineSpaceMultiplier(2.0f);
                    picker.setTextColor(getResources().getColor(R.color.text_blue));
                    picker.show();
                } else {
                    showToast("暂无数据");
                }
            } else {
                showToast("暂无数据");
            }
        }
    }

    /**
     * Mirrors onVersionAPicker for side B. Here a null reply goes to the else branch, so
     * Versionlist is only read after a fresh parse.
     */
    public void onVersionBPicker(View view) {

        ModelB_Value = (TextView) findViewById(R.id.ModelB_Value);
        String ModelId = ModelB_Value.getText().toString();

        if (ModelId.equals("0")) {
            showToast("请先选择模型二的模型");
        } else {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            // ProjectId is re-read before the web call that uses it.
            ProjectId = bundle.getString("ProjectId");

            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            Map<String, String> map = new HashMap<String, String>();
            map.put("intProjectId", ProjectId);
            map.put("intModelId", ModelId);
            list.add(map);
            //webservice 获取版本名及ID
            SoapObject data = WebServiceUtil.getData(serviceURL, nameSpace, VmethodName, list);

            if (data != null) {
                String detail = data.getProperty(0).toString(); //获取模型详情代码列表(JSON数据)
                Gson gson = new Gson();
                // json转换
                Versionlist = gson.fromJson(detail, new TypeToken<List<VersionModel>>() {
                }.getType());
                // An empty list returns after the toast, before any picker is built.
                if (Versionlist.size() == 0) {
                    showToast("暂无数据");
                    return;
                }

                final ArrayList<String> mData = new ArrayList<String>();

                for (int i = 0; i < Versionlist.size(); i++) {

                    // Names are shown; the codes are taken from the same index on confirm.
                    mData.add(Versionlist.get(i).getUser_Defined_Version());
                }


                final OptionPicker picker = new OptionPicker(this, mData);
                picker.setItemWidth(300);//宽度
                //获取自定义Header以及id
                View view1 = View.inflate(activity, R.layout.tools_mypick_header, null);
                //关闭
                view1.findViewById(R.id.picker_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        picker.dismiss();
                    }
                });
                //确定：
                view1.findViewById(R.id.picker_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VersionB_Id = (TextView) findViewById(R.id.VersionB_Id);
                        VersionB_Id.setTextColor(getResources().getColor(R.color.text_blue));
                        VersionB_Id.setText(picker.getSelectedItem());

                        VersionB_Value = (TextView) findViewById(R.id.VersionB_Value);
                        // Example: VersionB_Value shows "2" and the user confirms the version with
                        // code 6. Report version B is reset; model B stays.
                        String versionCode = String.valueOf(Versionlist.get(picker.getSelectedIndex()).getVersion_Code());
                        // The report version picked for another version no longer applies.
                        if (!versionCode.equals(VersionB_Value.getText().toString())) {
                            clearPick(R.id.Report_Version_IdB, R.id.Report_Version_ValueB);
                        }
                        VersionB_Value.setText(versionCode);
                        picker.dismiss();
                    }
                });
                //赋值
                picker.setHeaderView(view1);
                picker.setTopLineColor(getResources().getColor(R.color.word_cord));
                picker.setCanceledOnTouchOutside(false);
                // Opens on the second entry, like the other pickers.
                picker.setSelectedIndex(1);
                picker.setPadding(30);
                picker.setCycleDisable(true);//禁用循环
                picker.setTextSize(18);
                picker.setLineSpaceMultiplier(2.0f);
                picker.setTextColor(getResources().getColor(R.color.text_blue));
                picker.show();
            } else {
                showToast("暂无数据");
            }
        }
    }

    /**
     * Last step, gated only on VersionB_Value for the same reason as onReportVersionAPicker: a
     * model B change resets the version to "0".
     */
    public void onReportVersionBPicker(View view) {

        ModelB_Value = (TextView) findViewById(R.id.ModelB_Value);
        VersionB_Value = (TextView) findViewById(R.id.VersionB_Value);
        String ModelId = ModelB_Value.getText().toString();
        String VersionId = VersionB_Value.getText().toString();

        if (VersionId.equals("0")) {
            showToast("请先选择模型二的模型版本");
        } else {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();

            // Both extras are refreshed here for the report call and for btn_Query.
            ProjectId = bundle.getString("ProjectId");
            User_Id = bundle.getString("User_Id");

            List<Map<String, String>> list2 = new ArrayList<Map<String, String>>();
            Map<String, String> map2 = new HashMap<String, String>();

            map2.put("User_Id", User_Id);
            map2.put("Project_Id", ProjectId);
            map2.put("Model_Id", ModelId);
            map2.put("Version_Id", VersionId);

            list2.add(map2);
            // Same report endpoint and parameter keys as the side A report call.
            SoapObject data2 = WebServiceUtil.getData(ReportServiceURL, nameSpace, LmethodName, list2);
            if (data2 != null) {
                String detail = data2.getProperty(0).toString(); //获取模型详情代码列表(JSON数据)
                Gson gson = new Gson();
                // json转换
                Codelist = gson.fromJson(detail, new TypeToken<List<UpmvModel>>() {
                }.getType());
                // Codelist now holds the empty result, so the toast is shown and nothing is built.
                if (Codelist.size() == 0) {
                    showToast("暂无数据");
                    return;
                }
                final ArrayList<String> mData = new ArrayList<String>();

                for (int i = 0; i < Codelist.size(); i++) {
                    mData.add(Codelist.get(i).getReport_Version());

                }

                // Same picker setup as every earlier step.
                final OptionPicker picker = new OptionPicker(this, mData);
                picker.setItemWidth(300);//宽度
                //获取自定义Header以及id
                View view1 = View.inflate(activity, R.layout.tools_mypick_header, null);
                //关闭
                view1.findViewById(R.id.picker_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        picker.dismiss();
                    }
                });
                //确定：
                view1.findViewById(R.id.picker_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Report_Version_IdB = (TextView) findViewById(R.id.Report_Version_IdB);
                        Report_Version_IdB.setText(picker.getSelectedItem());
                        Report_Version_IdB.setTextColor(getResources().getColor(R.color.text_blue));

                        // The stored value is the report version text, the same as the label.
                        Report_Version_ValueB = (TextView) findViewById(R.id.Report_Version_ValueB);
                        Report_Version_ValueB.setText(String.valueOf(Codelist.get(picker.getSelectedIndex()).getReport_Version()));
                        // Only this confirm handler restyles btn_Query, once the sixth and last
                        // pick is stored.
                        btn_Query = (Button) findViewById(R.id.btn_Query);
                        btn_Query.setBackgroundColor(getResources().getColor(R.color.bg_blue));
                        btn_Query.setTextColor(getResources().getColor(R.color.text_white));
                        picker.dismiss();
                    }
                });
                //赋值
                picker.setHeaderView(view1);
                picker.setTopLineColor(getResources().getColor(R.color.word_cord));
                picker.setCanceledOnTouchOutside(false);
                // Opens on the second entry, as in every picker here.
                picker.setSelectedIndex(1);
                picker.setPadding(30);
                picker.setCycleDisable(true);//禁用循环
                picker.setTextSize(18);
                picker.setLineSpaceMultiplier(2.0f);
                picker.setTextColor(getResources().getColor(R.color.text_blue));
                picker.show();
            } else {
                showToast("暂无数据");
            }
        }


    }

}
