/*
 * Native login screen. The login button first makes sure storage write permission is granted, then
 * checks the account with the isExistUser SOAP method, fetches the numeric user id with getUserId,
 * records the account name for the drop-down list, stores the password only when the remember box
 * is ticked, and opens MainActivity with the id and name. The drop-down button loads the saved
 * accounts into a popup under the user-name field, where picking an entry fills the fields and the
 * delete button removes it from storage. Both SOAP calls use the same service address and
 * namespace and send the same two keys.
 */
package com.selnenia.Controller;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcm001.xfapp.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnenia.adapter.LoginAdapter;
import com.selnenia.model.LoginModel;
import com.selnenia.model.LoginUserList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

import util.ConfigClass;
import util.PreferencesSetService;
import util.SharedPreferencesJsonSave;
import util.WebServiceUtil;

public class LoginNewActivity extends AppCompatActivity {
    private EditText mUserName;
    private EditText mPassword;
    private CheckBox click_CheckBox;
    private LoginAdapter dropDownAdapter;
    private Button loginBtn;
    private ImageButton dropBtn;
    private PopupWindow popView;
    Context mContext;
    private ArrayList<LoginUserList> listBean;
    private static final String methodName = "isExistUser";
    private static final String methodNames = "getUserId";
    private static final String serviceURL = ConfigClass.UserSOAURL;
    private static final String nameSpace = ConfigClass.NameSpaceURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.loginnew_activity);
        //设置文字颜色
        String str="登录即代表阅读并同意服务条款";
        // Colours only the terms-of-service phrase: it starts at index 10 of the 14-character
        // sentence, so the span runs from 10 to 14, the end of the text.
        int fstart=str.indexOf("服务条款");
        int fend=fstart+"服务条款".length();
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        style.setSpan(new ForegroundColorSpan(Color.rgb(52,104,158)), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView tvColor = (TextView)findViewById(R.id.registfer);
        tvColor.setText(style);
        click_CheckBox=(CheckBox)findViewById(R.id.click_CheckBox);

        // The application context, not the activity, is what the preference store and the
        // drop-down adapter receive.
        mContext = getApplicationContext();
        listBean=new ArrayList<LoginUserList>();
        loginBtn = (Button) findViewById(R.id.login);
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage write permission the click only requests it and does not attempt
                // the login.
                if (ContextCompat
                        .checkSelfPermission(LoginNewActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // When the user has denied it before, a toast says the permission was turned
                    // off before asking again; both branches send the same request code.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(LoginNewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Toast.makeText(LoginNewActivity.this,"您已禁止读写存储权限，需要重新开启。",Toast.LENGTH_SHORT).show();
                        ActivityCompat.requestPermissions(LoginNewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
                    } else {
                        ActivityCompat.requestPermissions(LoginNewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
                    }
                } else {
                    // The fields are looked up on every click, so mUserName and mPassword are set
                    // even if the drop-down was never opened.
                    mUserName = (EditText) findViewById(R.id.username);
                    mPassword = (EditText) findViewById(R.id.password);
                    String userName =mUserName.getText().toString();
                    String password = mPassword.getText().toString();
                    // An empty account or password stops here with a toast and no network call.
                    if(userName.length()==0||password.length()==0)
                    {
                        Toast.makeText(LoginNewActivity.this, "账号或者密码不能为空", Toast.LENGTH_LONG).show();
                    }
                    else {
                        // Two separate calls: isExistUser gives yes or no, then LoginAccount
                        // returns the id; an id of 0 or less, including from a failed reply,
                        // counts as a failed login.
                        if(isExistUser(userName,password)){
                            int intUserId=LoginAccount(userName,password);
                            if(intUserId>0){
                                writePopViews(userName);
                                // Unticked, an empty password is saved for the account instead of
                                // the typed one.
                                if(click_CheckBox.isChecked()){
                                    savePsd(userName, password);
                                }else{
                                    savePsd(userName, "");
                                }
                                // The id travels as a string under User_Id next to User_Name;
                                // finish is not called, so this screen stays on the back stack.
                                String UserId = String.valueOf(intUserId);
                                Bundle bundle = new Bundle();
                                bundle.putString("User_Id", UserId);
                                bundle.putString("User_Name", userName);
                                Intent intent = new Intent();
                                intent.putExtras(bundle);
                                intent.setClass(LoginNewActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                            else{
                                Toast.makeText(LoginNewActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                            }
                        }
                        else{
                            Toast.makeText(LoginNewActivity.this, "账号或者密码错误", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
        dropBtn = (ImageButton) findViewById(R.id.dropdown_button);
        dropBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readPopViews();
            }
        });
    }
    /**
     * Has the signature a layout onClick attribute needs; it opens the terms-of-service screen.
     */
    public void txt_termofservice(View view){
            Intent intent =new Intent();//创建一个意图对象
            intent.setClass(this, Activity_TermOfService.class);//指定Intent要激活的组件，指定intent让哪个组件去激活
            startActivity(intent);//执行意图
    }

    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    /**
     * Replaces listBean with a new one-element list holding only this account and the close icon,
     * and hands that list to the MyLoginList store.
     */
    private void writePopViews(String userName) {
        LoginUserList mItem = new LoginUserList();
        listBean = new ArrayList<LoginUserList>();
        mItem.setUser(userName);
        mItem.setIcon(R.drawable.icon_close);
        listBean.add(mItem);
        SharedPreferencesJsonSave loginListSave = new SharedPreferencesJsonSave(mContext, "MyLoginList");
        loginListSave.setDataList(listBean);
    }
    /**
     * Builds the popup anew each time: loads the saved accounts from the MyLoginList store with
     * the close icon, wires the pick and delete callbacks, and shows a focusable ListView as wide
     * as the user-name field just below it. Setting a background drawable along with
     * outside-touchable lets a tap outside the popup close it.
     */
    private void readPopViews(){
        // Looked up here because the pick callback writes into mUserName, which is still null if
        // login was never pressed.
        mUserName = (EditText) findViewById(R.id.username);
        final int iconwrong = R.drawable.icon_close;
        SharedPreferencesJsonSave loginListSave = new SharedPreferencesJsonSave(mContext, "MyLoginList");
        List<LoginUserList> ps = loginListSave.getDataList(iconwrong);

        dropDownAdapter = new LoginAdapter(mContext, ps);
        dropDownAdapter.setOnAddClickListener(onItemActionClick);
        dropDownAdapter.setOnDeleteClickListener(onBtnDelActionClick);

        ListView listView = new ListView(LoginNewActivity.this);
        listView.setAdapter(dropDownAdapter);
        popView = new PopupWindow(listView, mUserName.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popView.setFocusable(true);
        popView.setOutsideTouchable(true);
        popView.setBackgroundDrawable(getResources().getDrawable(R.color.colorTest));
        popView.showAsDropDown(mUserName);
    }
    LoginAdapter.OnAddClickListener onItemActionClick=new LoginAdapter.OnAddClickListener(){
        @Override
        public void onItemClick(int position, String UserAccount) {
            // A null account leaves the popup open and the fields unchanged.
            if (null!=UserAccount)
            {
                mUserName.setText(UserAccount);
                // The password field is filled only when the stored value is not the string 0; it
                // is looked up here for the same reason as mUserName.
                if(!getPsdByAccound(UserAccount).equals("0")) {
                    mPassword = (EditText) findViewById(R.id.password);
                    mPassword.setText(getPsdByAccound(UserAccount));
                }
                popView.dismiss();
            }
        }};
    LoginAdapter.OnDeleteClickListener onBtnDelActionClick=new LoginAdapter.OnDeleteClickListener(){
        @Override
        public void onBtnDelClick(int position, String UserAccount) {
            // Removes the account from the store and closes the popup; readPopViews reloads the
            // list, so the change shows the next time the drop-down opens.
            SharedPreferencesJsonSave loginListSave = new SharedPreferencesJsonSave(mContext, "MyLoginList");
            loginListSave.deleteData(UserAccount);
            popView.dismiss();
        }
    };

    /**
     * Sends the address and password to isExistUser and reads isExist from the JSON in the reply's
     * first property; a null reply gives false.
     */
    private boolean isExistUser(String user,String psd){
        boolean result=false;
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("strUserMailAddress", user);
        map.put("strPassword", psd);
        list.add(map);
        SoapObject results= WebServiceUtil.getData(serviceURL,nameSpace,methodName, list);
        if(results!=null){
            String detail=results.getProperty(0).toString();
            Gson gson = new Gson();
            LoginModel ps = gson.fromJson(detail,new TypeToken<LoginModel>() {}.getType());
            result=ps.isExist;
        }
        return result;
    }
    /**
     * Sends the same two values to getUserId; a null reply becomes an empty JSON object, and an
     * empty reply string makes Gson return null, which the check below turns into 0.
     */
    private int LoginAccount(String user,String psd){
        int UserId=0;
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("strUserMailAddress", user);
        map.put("strPassword", psd);
        list.add(map);
        SoapObject result = WebServiceUtil.getData(serviceURL,nameSpace,methodNames, list);
        String detail=result == null ? "{}" : result.getProperty(0).toString();
        Gson gson = new Gson();
        LoginModel ps = gson.fromJson(detail,new TypeToken<LoginModel>() {}.getType());
        if(ps!=null){
            UserId=ps.intUserId;
        }
        return UserId;
    }
    /**
     * Created when the activity object is constructed, with the activity itself as context; both
     * password helpers below go through it.
     */
    PreferencesSetService sp = new PreferencesSetService(this);
    private String getPsdByAccound(String UserName) {
        return sp.getPsd(UserName);
    }
    private void savePsd(String userName, String password) {
        sp.savePsd(userName, password);
    }
}
