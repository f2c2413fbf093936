/*
 * Lets the user choose a speech voice, speed and volume, and saves each choice through
 * PreferencesSetService. A voice is shown by a Chinese label but stored by the identifier at the
 * same index in a parallel list. On start the stored values are read back: the stored voice
 * identifier is matched to its label, while speed and level are shown as their stored strings.
 * Each picker method builds an OptionPicker with a custom header. Its close button dismisses the
 * picker. Its OK button writes the chosen item to the matching TextView, saves it and then
 * dismisses.
 */
package com.selnenia.Controller;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.OptionPicker;

import com.example.jcm001.xfapp.R;
import com.selnenia.model.PriceTypeModel;

import java.util.ArrayList;
import java.util.List;

import util.PreferencesSetService;

public class Activity_LanguageSet_Info extends BaseActivity {

    private TextView PriceTypeValue, text_VoicePerson, text_VoiceSpeed, text_VoiceLevel;

    private List<PriceTypeModel> Typelist = new ArrayList<>();// 数据源
    private Button btn_Query;

    private String ProjectId;

    /**
     * Display labels, index-aligned with personList_en: entry i here names the voice whose
     * identifier is entry i there.
     */
    ArrayList<String> personList_zh = new ArrayList<>();
    final ArrayList<String> mData = new ArrayList<>();// 数据源
    final ArrayList<String> personList_en = new ArrayList<>();

    /**
     * Holds the saved voice, speed and level that every getter and setter below reads or writes.
     */
    PreferencesSetService ps = new PreferencesSetService(this);

    @Override
    protected View getContentView() {
        return inflateView(R.layout.activity_languageset_info);
    }

    @Override
    protected void setContentViewAfter(View contentView) {

        //填充语言数据

        personList_zh.add("小燕—青年女—（普通话）");
        personList_zh.add("小峰—青年男—（普通话）");
        personList_zh.add("老孙—中年男—（普通话）");
        personList_zh.add("大龙—青年男—（粤语）");

        personList_zh.add("晓琳—青年女—（台普）");

        personList_zh.add("小倩—青年女—（东北话）");
        personList_zh.add("小蓉—青年女—（四川话）");
        personList_zh.add("小强—青年男—（湖南话）");


        //填充语言数据

        personList_en.add("xiaoyan");
        personList_en.add("xiaofeng");
        personList_en.add("vils");
        personList_en.add("dalong");

        personList_en.add("aisxlin");

        personList_en.add("xiaoqian");
        personList_en.add("aisxrong");
        personList_en.add("aisxqiang");


        text_VoicePerson = (TextView) findViewById(R.id.text_voicePerson);

        // Finds the stored identifier's position and shows the label at that index, e.g. stored
        // "vils" matches index 2 and shows 老孙. If nothing matches, the TextView keeps its layout
        // text.
        for (int i = 0; i < personList_en.size(); i++) {
            if (personList_en.get(i).equals(getViocePerson())) {
                text_VoicePerson.setText(personList_zh.get(i));
            }
        }

        text_VoiceSpeed = (TextView) findViewById(R.id.text_voiceSpeed);
        // Speed is saved as the picked string itself, such as "80", so it is shown without
        // conversion.
        text_VoiceSpeed.setText(getVioceSpeed());


        text_VoiceLevel = (TextView) findViewById(R.id.text_voiceLevel);
        text_VoiceLevel.setText(getVioceLevel());


    }

    //返回
    public void btn_back(View view) {
        finish();
    }


    private void showToast(final String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Rebuilds its own label and identifier lists, shadowing the fields. They must keep exactly
     * the same order as the lists in setContentViewAfter and as each other.
     */
    public void onViocePersonPicker(View view) {

        //填充语言数据

        ArrayList<String> personList_zh = new ArrayList<>();

        personList_zh.add("小燕—青年女—（普通话）");
        personList_zh.add("小峰—青年男—（普通话）");
        personList_zh.add("老孙—中年男—（普通话）");
        personList_zh.add("大龙—青年男—（粤语）");

        personList_zh.add("晓琳—青年女—（台普）");

        personList_zh.add("小倩—青年女—（东北话）");
        personList_zh.add("小蓉—青年女—（四川话）");
        personList_zh.add("小强—青年男—（湖南话）");


        // Final so the OK click handler can capture it.
        final ArrayList<String> personList_en = new ArrayList<>();

        personList_en.add("xiaoyan");
        personList_en.add("xiaofeng");
        personList_en.add("vils");
        personList_en.add("dalong");

        personList_en.add("aisxlin");

        personList_en.add("xiaoqian");
        personList_en.add("aisxrong");
        personList_en.add("aisxqiang");

        final OptionPicker picker = new OptionPicker(this, personList_zh);

        picker.setItemWidth(300);

        // The header replaces the picker's default title bar; its picker_close and picker_ok views
        // carry the only cancel and confirm actions.
        View headerView = View.inflate(activity, R.layout.tools_lanagesetpick_header, null);

        headerView.findViewById(R.id.picker_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.dismiss();
            }
        });

        headerView.findViewById(R.id.picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_VoicePerson = (TextView) findViewById(R.id.text_voicePerson);
                text_VoicePerson.setText(picker.getSelectedItem());

                // Maps the picked position back to an identifier, e.g. picking 大龙 at index 3 saves
                // "dalong". This relies on both local lists sharing one order.
                setViocePerson(personList_en.get(picker.getSelectedIndex()));

                picker.dismiss();

            }
        });

        picker.setHeaderView(headerView);

        picker.setTopLineColor(getResources().getColor(R.color.word_cord));
        // With outside touches ignored, the dialog closes only through the header's close or OK
        // button.
        picker.setCanceledOnTouchOutside(false);
        // Opens on the second option, 小峰, whatever voice is currently saved.
        picker.setSelectedIndex(1);
        picker.setPadding(30);
        picker.setCycleDisable(true);
        picker.setTextSize(18);
        picker.setLineSpaceMultiplier(2.0f);
        picker.setTextColor(getResources().getColor(R.color.text_blue));
        picker.show();


    }


    /**
     * Speed options run from 50 to 100 in steps of 10. The chosen string is both displayed and
     * saved as is.
     */
    public void onVioceSpeedPicker(View view) {

        //填充语速数据

        ArrayList<String> mData = new ArrayList<>();

        mData.add("50");
        mData.add("60");
        mData.add("70");
        mData.add("80");
        mData.add("90");
        mData.add("100");


        final OptionPicker picker = new OptionPicker(this, mData);

        picker.setItemWidth(300);


        View headerView = View.inflate(activity, R.layout.tools_lanagesetpick_header, null);

        headerView.findViewById(R.id.picker_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.dismiss();
            }
        });

        headerView.findViewById(R.id.picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_VoiceSpeed = (TextView) findViewById(R.id.text_voiceSpeed);
                text_VoiceSpeed.setText(picker.getSelectedItem());


                setVioceSpeed(picker.getSelectedItem());

                picker.dismiss();

            }
        });

        picker.setHeaderView(headerView);

        picker.setTopLineColor(getResources().getColor(R.color.word_cord));
        picker.setCanceledOnTouchOutside(false);
        // Opens on "60", the second option, regardless of the saved speed.
        picker.setSelectedIndex(1);
        picker.setPadding(30);
        picker.setCycleDisable(true);
        picker.setTextSize(18);
        picker.setLineSpaceMultiplier(2.0f);
        picker.setTextColor(getResources().getColor(R.color.text_blue));
        picker.show();


    }


    /**
     * Volume uses the same 50–100 options and the same display-and-save flow as the speed picker.
     */
    public void onVioceLevelPicker(View view) {

        //填充音量数据

        ArrayList<String> mData = new ArrayList<>();

        mData.add("50");
        mData.add("60");
        mData.add("70");
        mData.add("80");
        mData.add("90");
        mData.add("100");


        final OptionPicker picker = new OptionPicker(this, mData);

        picker.setItemWidth(300);


        View headerView = View.inflate(activity, R.layout.tools_lanagesetpick_header, null);

        headerView.findViewById(R.id.picker_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.dismiss();
            }
        });

        headerView.findViewById(R.id.picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_VoiceLevel = (TextView) findViewById(R.id.text_voiceLevel);
                text_VoiceLevel.setText(picker.getSelectedItem());

                setVioceLevel(picker.getSelectedItem());


                picker.dismiss();

            }
        });

        picker.setHeaderView(headerView);

        picker.setTopLineColor(getResources().getColor(R.color.word_cord));
        picker.setCanceledOnTouchOutside(false);
        // Opens on "60", the second option, regardless of the saved level.
        picker.setSelectedIndex(1);
        picker.setPadding(30);
        picker.setCycleDisable(true);
        picker.setTextSize(18);
        picker.setLineSpaceMultiplier(2.0f);
        picker.setTextColor(getResources().getColor(R.color.text_blue));
        picker.show();


    }


    private void setViocePerson(String Value) {
        // The voice identifier goes through the general save method, while speed and level use
        // their own save methods.
        ps.save(Value);
    }

    private String getViocePerson() {
        return ps.getViocePerson();
    }


    private void setVioceSpeed(String Value) {
        ps.saveVoiceSpeed(Value);
    }

    private String getVioceSpeed() {
        return ps.getVioceSpeed();
    }

    private void setVioceLevel(String Value) {
        ps.saveVoiceLevel(Value);
    }

    private String getVioceLevel() {
        return ps.getVioceLevel();
    }

}
