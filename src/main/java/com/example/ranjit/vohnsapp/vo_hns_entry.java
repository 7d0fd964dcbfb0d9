/*
 * Android screen that records one village organisation's monthly health and nutrition figures and
 * inserts them as a row into vo_hns_table. onCreate wires the views and starts three background
 * tasks that fill the VO, video and campaign-subject spinners. Picking a VO stores its id in vo_id
 * and starts myclass_count_member, which fills the SHG and member totals. The save button runs
 * validate and then myclass_save_record. The save reads vo_id and the member total, so it depends
 * on a VO having been picked and its count having come back.
 */
package com.example.ranjit.vohnsapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class vo_hns_entry extends AppCompatActivity {
    /**
     * Each loaded spinner holds a placeholder at position 0 followed by "id:name" or "id : name"
     * entries; the code that reads these spinners treats position 0 as "nothing chosen".
     */
    Spinner cmb_year, cmb_month, cmb_anganbari, cmb_aasha,cmb_camp_sub,cmb_video,cmb_vo;
    TextView txt_tot_shg, txt_tot_mem;
    EditText txt_kit_garden, txt_preg_tar, txt_del_tar, txt_lact_tar,txt_video_participate,
            txt_ann_tar, txt_preg_ach, txt_del_ach, txt_lact_ach, txt_ann_ach;
    RadioButton rdo_yes, rdo_no,rdo_camp_yes,rdo_camp_no;
    Button btn_save, btn_back;
    LinearLayout lin_ann;
    /**
     * Both are set only when a VO entry splits into exactly two parts at ':'; vo_id is written
     * into the insert.
     */
    String vo_id,vo_nm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vo_hns_entry);

        cmb_vo=(Spinner)findViewById(R.id.cmb_new_entry_vo);
        cmb_year = (Spinner) findViewById(R.id.cmb_new_entry_year);
        cmb_month = (Spinner) findViewById(R.id.cmb_new_entry_month);
        cmb_anganbari = (Spinner) findViewById(R.id.cmb_new_entry_anganbari);
        cmb_aasha = (Spinner) findViewById(R.id.cmb_new_entry_aasha);
        cmb_video = (Spinner) findViewById(R.id.cmb_new_entry_video_show);
        cmb_camp_sub = (Spinner) findViewById(R.id.cmb_new_entry_campaign_subject);

        lin_ann = (LinearLayout) findViewById(R.id.lin_new_entry_annaprasan);

        txt_tot_shg = (TextView) findViewById(R.id.txt_new_entry_tot_shg);
        txt_tot_mem = (TextView) findViewById(R.id.txt_new_entry_tot_mem);

        txt_kit_garden = (EditText) findViewById(R.id.txt_new_entry_kit_garden);
        txt_preg_tar = (EditText) findViewById(R.id.txt_new_entry_preg_target);
        txt_del_tar = (EditText) findViewById(R.id.txt_new_entry_delevery_tar);
        txt_lact_tar = (EditText) findViewById(R.id.txt_new_entry_lact_tar);
        txt_ann_tar = (EditText) findViewById(R.id.txt_new_entry_annaprasan_tar);
        txt_preg_ach = (EditText) findViewById(R.id.txt_new_entry_preg_achieve);
        txt_del_ach = (EditText) findViewById(R.id.txt_new_entry_delevery_achieve);
        txt_lact_ach = (EditText) findViewById(R.id.txt_new_entry_lact_achieve);
        txt_ann_ach = (EditText) findViewById(R.id.txt_new_entry_annaprasan_achieve);
        txt_video_participate=(EditText)findViewById(R.id.txt_vo_hns_entry_video_participate);

        // position 12 means "no month selected" (checked in validate)
        cmb_month.setSelection(12);

        rdo_yes = (RadioButton) findViewById(R.id.rdo_new_entry_yes);
        rdo_no = (RadioButton) findViewById(R.id.rdo_new_entry_no);

        rdo_camp_yes = (RadioButton) findViewById(R.id.rdo_new_entry_camp_yes);
        rdo_camp_no = (RadioButton) findViewById(R.id.rdo_new_entry_camp_no);

        btn_save = (Button) findViewById(R.id.btn_new_entry_save);
        btn_back = (Button) findViewById(R.id.btn_new_entry_back);

        // Oracle's || joins id and name with ':' so that the VO spinner listener can split each
        // entry back into vo_id and vo_nm; the query runs through get_records_orcl.
        String vo_qry="select cbo_id||':'||CBO_NAME as vo from m_cbo t1,M_Cluster t2 where CBO_TYPE_ID=2 " +
                "and t1.RECORD_STATUS=1 and t2.RECORD_STATUS=1 and " +
                "t1.BLOCK_ID=t2.BLOCK_ID and t2.CLUSTER_ID='" + user_info.cluster_code + "' order by t1.CBO_NAME";

        // The three loader tasks start one after another without waiting, and each shows its own
        // progress dialog until its result arrives.
        myclass_add_vo_in_combo m1=new myclass_add_vo_in_combo();
        m1.execute(vo_qry);

        // This query goes to the SQL side through get_records_sql and builds "code : name" with
        // '+'; the spaces around the colon are trimmed off when saving.
        String video_qry="select video_code+' : '+video_name from hns_show_video_table";
        myclass_add_video_in_combo m2=new myclass_add_video_in_combo();
        m2.execute(video_qry);

        // convert turns sub_id into text so that '+' joins it to the subject name instead of
        // adding numbers.
        String camp_sub_qry="select convert(varchar(10),sub_id)+' : '+Campaign_Subject from camp_subject";
        myclass_add_camp_subject_in_combo m3=new myclass_add_camp_subject_in_combo();
        m3.execute(camp_sub_qry);

        // Index 0 is a placeholder that validate rejects. If the current year is 2019, the list is
        // --SELECT--, 2017, 2018, 2019, and position 2 saves "2018".
        ArrayList<String> al_year = new ArrayList<>();
        al_year.add("--SELECT--");
        for (int y = 2017; y <= Utility.get_current_year(); y++) {
            al_year.add(y + "");
        }

        ArrayAdapter<String> da = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, al_year);
        da.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        cmb_year.setAdapter(da);

        // Only roles 1 and 5 can save; INVISIBLE hides the button but keeps its space in the
        // layout.
        if(user_info.user_role==1 || user_info.user_role==5){
            btn_save.setVisibility(View.VISIBLE);
        }else{
            btn_save.setVisibility(View.INVISIBLE);
        }

        // The panel is opened by setting its height to 400 pixels; the listener acts only when the
        // button becomes checked.
        rdo_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    lin_ann.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams lp = lin_ann.getLayoutParams();
                    lp.height = 400;
                    lin_ann.setLayoutParams(lp);
                }
            }
        });

        // INVISIBLE alone would leave an empty gap, so the height is also set to 0 to collapse the
        // annaprasan panel.
        rdo_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    lin_ann.setVisibility(View.INVISIBLE);
                    ViewGroup.LayoutParams lp = lin_ann.getLayoutParams();
                    lp.height = 0;
                    lin_ann.setLayoutParams(lp);
                }
            }
        });

        // The subject spinner starts disabled and is enabled only while "campaign yes" is checked.
        // Disabling it keeps its current selection, and the save still reads that selection.
        cmb_camp_sub.setEnabled(false);
        rdo_camp_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    cmb_camp_sub.setEnabled(true);
                }
            }
        });

        rdo_camp_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    cmb_camp_sub.setEnabled(false);
                }
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validate()) {
                    // ann chooses which of the two insert statements is sent, and camp is stored
                    // as 0 or 1.
                    int ann = 0;
                    if (rdo_yes.isChecked()) {
                        ann = 1;
                    }

                    int camp=0;
                    if(rdo_camp_yes.isChecked()){
                        camp=1;
                    }

                    // String.valueOf turns a null selection, as when a spinner has no adapter yet,
                    // into "null". That string has no ':' and leaves the id empty.
                    String camp_sub=String.valueOf(cmb_camp_sub.getSelectedItem());
                    String video=String.valueOf(cmb_video.getSelectedItem());

                    String sub_id="",camp_subject="",video_id="",video_name="";
                    // An entry such as "3 : Nutrition" splits into "3 " and " Nutrition" and is
                    // trimmed to "3". A placeholder, or a subject containing another ':', gives a
                    // length other than 2, so sub_id stays "".
                    String[] arr1=camp_sub.split(":");
                    if(arr1.length==2){
                        sub_id=arr1[0].trim();
                        camp_subject=arr1[1].trim();
                    }

                    String[] arr=video.split(":");
                    if(arr.length==2){
                        video_id=arr[0].trim();
                        video_name=arr[1].trim();
                    }


                    // Every value is written as a quoted literal. The month is the spinner's
                    // zero-based position, and position 12 is rejected by validate.
                    // Annaprasan_organized and both children counts are written as '0'. tot_member
                    // is whatever myclass_count_member last put into txt_tot_mem, which is empty
                    // if that task has not finished. entry_date comes from the server's GETDATE().
                    String qry = "insert into vo_hns_table(dist_code, block_code,month,year,cluster_id,vo_id," +
                            "tot_member,tot_kitchen_garden, preg_tar,preg_achieve,delevery_tar,delevery_achieve," +
                            "lact_tar,lact_achieve,annaprasan_organized,children_participate_tar,children_participate_achieve," +
                            "anganbari_attend,aasha_attend,campaign,video_code,entry_date,user_id,Camp_Sub_ID,Tot_participate_video) values('" + user_info.user_dist_code + "','"
                            + user_info.user_block_code + "','"
                            + cmb_month.getSelectedItemPosition() + "','" + sql_str(cmb_year.getSelectedItem().toString()) + "','" + user_info.cluster_code + "','" + sql_str(vo_id) + "','"
                            + sql_str(txt_tot_mem.getText()) + "','" + sql_str(txt_kit_garden.getText()) + "','" + sql_str(txt_preg_tar.getText()) + "','" + sql_str(txt_preg_ach.getText()) + "','"
                            + sql_str(txt_del_tar.getText()) + "','" + sql_str(txt_del_ach.getText()) + "','" + sql_str(txt_lact_tar.getText()) + "','"
                            + sql_str(txt_lact_ach.getText()) + "','0','0','0','" + sql_str(String.valueOf(cmb_anganbari.getSelectedItem())) + "','"
                            + sql_str(String.valueOf(cmb_aasha.getSelectedItem())) + "','" + camp + "','"+sql_str(video_id)+"',GETDATE(),'" + user_info.user_id +
                            "','"+sql_str(sub_id)+"','"+sql_str(txt_video_participate.getText())+"')";

                    // When annaprasan is yes, the statement is rebuilt with '1' and the annaprasan
                    // target and achievement fields; all other columns match the statement above.
                    if (ann == 1) {
                        qry = "insert into vo_hns_table(dist_code, block_code,month,year,cluster_id,vo_id,tot_member,tot_kitchen_garden, " +
                                "preg_tar,preg_achieve,delevery_tar,delevery_achieve,lact_tar,lact_achieve,annaprasan_organized," +
                                "children_participate_tar,children_participate_achieve,anganbari_attend,aasha_attend,campaign,video_code,entry_date,user_id,Camp_Sub_ID,Tot_participate_video) values('"
                                + user_info.user_dist_code + "','" + user_info.user_block_code
                                + "','" + cmb_month.getSelectedItemPosition() + "','" + sql_str(cmb_year.getSelectedItem().toString()) + "','" +
                                user_info.cluster_code + "','" + sql_str(vo_id) + "','" + sql_str(txt_tot_mem.getText()) + "','" + sql_str(txt_kit_garden.getText()) + "','"
                                + sql_str(txt_preg_tar.getText()) + "','" + sql_str(txt_preg_ach.getText()) + "','"
                                + sql_str(txt_del_tar.getText()) + "','" + sql_str(txt_del_ach.getText()) + "','" + sql_str(txt_lact_tar.getText()) + "','"
                                + sql_str(txt_lact_ach.getText()) + "','1','" + sql_str(txt_ann_tar.getText()) + "','" + sql_str(txt_ann_ach.getText()) + "','"
                                + sql_str(String.valueOf(cmb_anganbari.getSelectedItem())) + "','" + sql_str(String.valueOf(cmb_aasha.getSelectedItem())) + "','" + camp + "','"+sql_str(video_id)+"',GETDATE(),'" + user_info.user_id+
                        "','"+sql_str(sub_id)+"','"+sql_str(txt_video_participate.getText())+"')";
                    }

                    // The insert runs off the UI thread, and the result is reported by a dialog in
                    // onPostExecute.
                    myclass_save_record m1 = new myclass_save_record();
                    m1.execute(qry);
                }
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    // escapes single quotes so each value stays inside its SQL string literal
    static String sql_str(CharSequence s) {
        // String.valueOf turns null into "null". For example, it's becomes it''s.
        return String.valueOf(s).replace("'", "''");
    }


    /**
     * The checks run in order, and each failure overwrites msg, so the dialog shows only the last
     * failure found. The selection checks come last, so their message replaces any numeric one.
     */
    public boolean validate() {
        boolean flag = true;

        String msg = "";

        try {
            // Comparing lengths flags an achievement with more characters than its target. For
            // example, target "" and achievement "5" give 0 < 1. An empty pair passes because
            // parseInt then throws and the catch skips the numeric check.
            if (txt_preg_tar.getText().toString().length() < txt_preg_ach.getText().toString().length()) {
                flag = false;
                msg = "Pregnant Traget Data is Empty or Achievement Data is larger than Target.";
            }
            // For target "9" and achievement "12", the length test has already failed, and this
            // line fails again with the numeric message. Non-numeric text throws and ends the
            // block silently.
            if (Integer.parseInt(txt_preg_tar.getText().toString()) < Integer.parseInt(txt_preg_ach.getText().toString())) {
                flag = false;
                msg = "Pregnant Achievement Data is larger than Target.";
            }

        } catch (Exception e) {}

        try {
            if (txt_del_tar.getText().toString().length() < txt_del_ach.getText().toString().length()) {
                flag = false;
                msg = "Delivery Traget Data is Empty or Achievement Data is larger than Target.";
            }
            if (Integer.parseInt(txt_del_tar.getText().toString()) < Integer.parseInt(txt_del_ach.getText().toString())) {
                flag = false;
                msg = "Delivery Achievement Data is larger than Target.";
            }
        } catch (Exception e) {}

        try {
            if (txt_lact_tar.getText().toString().length() < txt_lact_ach.getText().toString().length()) {
                flag = false;
                msg = "Lactating Traget Data is Empty or Achievement Data is larger than Target.";
            }
            if (Integer.parseInt(txt_lact_tar.getText().toString()) < Integer.parseInt(txt_lact_ach.getText().toString())) {
                flag = false;
                msg = "Lactating Achievement Data is larger than Target.";
            }
        } catch (Exception e) {}

        // The annaprasan pair is checked whether annaprasan is marked yes or no.
        try {
            if (txt_ann_tar.getText().toString().length() < txt_ann_ach.getText().toString().length()) {
                flag = false;
                msg = "Annaprasan Traget Data is Empty or Achievement Data is larger than Target.";
            }
            if (Integer.parseInt(txt_ann_tar.getText().toString()) < Integer.parseInt(txt_ann_ach.getText().toString())) {
                flag = false;
                msg = "Annaprasan Achievement Data is larger than Target.";
            }
        } catch (Exception e) {}


        // These checks are an else-if chain, so only the first missing selection is reported.
        // Position 0 is each placeholder, and <=0 also covers -1 when the VO spinner has no items.
        if(cmb_vo.getSelectedItemPosition()<=0){
            flag = false;
            msg = "VO is not selected.";
        }
        else if(cmb_year.getSelectedItemPosition()==0){
            flag = false;
            msg = "Must select any year.";
        } else if (cmb_month.getSelectedItemPosition()==12) {
            flag = false;
            msg = "Must select any month name.";
        }
        else if(rdo_camp_yes.isChecked() && (cmb_camp_sub.getSelectedItemPosition()<=0)){
            flag = false;
            msg = "Must select Campaign Subject";
        }

        // A dialog appears only when a check failed. The method returns false so that the click
        // handler builds no insert.
        if (!flag && msg.length() > 1) {
            AlertDialog.Builder bldr = Utility.msgdlg(vo_hns_entry.this, "HNS", msg);
            bldr.show();
        }

        return flag;
    }


    /**
     * Takes two queries, runs each through find_one_record_orcl and returns the two answers joined
     * by ':' for onPostExecute to split apart.
     */
    class myclass_count_member extends AsyncTask<String, String, String> {
        ProgressDialog pd;

        @Override
        protected String doInBackground(String... params) {
            publishProgress("Please Wait...");

            String tot_shg = Connectivity.find_one_record_orcl(params[0]);
            String tot_mem = Connectivity.find_one_record_orcl(params[1]);
            String str=tot_shg+":"+tot_mem;
            return str;
        }

        @Override
        protected void onPreExecute() {
            // The totals are cleared first so that figures from a previously chosen VO are not
            // left on screen, and not saved, while the new counts load.
            txt_tot_mem.setText("");
            txt_tot_shg.setText("");
            pd = ProgressDialog.show(vo_hns_entry.this, "ProgressDialog", " Wait for a few Seconds");
        }

        @Override
        protected void onPostExecute(String res) {
            pd.dismiss();
            // The result is treated as counts only when it splits into exactly two parts. For
            // example, "4:37" fills 4 and 37. Two empty answers give ":", which splits to nothing
            // and has length 1, so the fields stay blank and no dialog appears. "5:" splits to one
            // part, so it is shown as a message.
            if(res.split(":").length==2)
            {
                String[] arr=res.split(":");
                txt_tot_shg.setText(arr[0]);
                txt_tot_mem.setText(arr[1]);

            }
            else if(res.length()>1){
                AlertDialog.Builder bldr=Utility.msgdlg(vo_hns_entry.this,"HNS",res);
                bldr.show();
            }
        }
    }



    /**
     * Loads the VO list from the Oracle side. It accepts the result when it holds more than one
     * record, or a single "id:name" record. Anything else longer than one character is shown as an
     * error text.
     */
    class myclass_add_vo_in_combo extends AsyncTask<String,String,String>
    {
        ProgressDialog pd;
        /**
         * A new list is made for each task instance, so the spinner is rebuilt from scratch on
         * each load.
         */
        ArrayList<String> al=new ArrayList<>();
        @Override
        protected String doInBackground(String... params) {
            publishProgress("Please Wait...");
            String res= Connectivity.get_records_orcl(params[0]);
            return res;
        }

        @Override
        protected void onPreExecute() {
            pd=ProgressDialog.show(vo_hns_entry.this,"ProgressDialog","Wait for a few Seconds");
        }

        @Override
        protected void onPostExecute(String res) {
            pd.dismiss();
            String[] arr=res.split(":::");
            if(arr.length>1 || arr[0].split(":").length==2){
                // The placeholder goes at index 0, which is why the listener, validate and the
                // save all treat position 0 as "no VO".
                al.add(0,"---SELECT VO---");
                for(String str:arr){
                    al.add(str);
                }
                ArrayAdapter<String> da=new ArrayAdapter<>(vo_hns_entry.this,android.R.layout.simple_spinner_item,al);
                da.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                cmb_vo.setAdapter(da);

                // The listener is attached only after the adapter is set; the pos>0 check ignores
                // any call made for the placeholder.
                cmb_vo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        String vo= cmb_vo.getSelectedItem().toString();
                        int pos=cmb_vo.getSelectedItemPosition();
                        if(pos>0) {
                            String[] arr = vo.split(":");
                            // A name that itself contains ':' splits into more than two parts, so
                            // vo_id keeps its previous value and no count is started.
                            if (arr.length == 2) {
                                vo_id = arr[0];
                                vo_nm = arr[1];

                                // The first query counts active child groups whose parent is the
                                // chosen VO. The second counts active members with a fixed
                                // designation id in those same child groups. Both queries embed
                                // the escaped vo_id.
                                String count_shg_qry = "select count(cbo_id) from mp_parent_cbo where parent_cbo_id in(select cbo_id from M_CBO where cbo_type_id=2 and record_status=1 and cbo_id='" + sql_str(vo_id) + "') and record_status=1";
                                String count_member_qry = "select count(member_id) from mp_cbo_member where DesiGnation_ID=12 and Record_status=1 and CBO_ID in(select cbo_id from mp_parent_cbo where record_status=1 and parent_cbo_id in(select cbo_id from M_CBO where cbo_type_id=2 and record_status=1 and  cbo_id='" + sql_str(vo_id) + "'))";
                                myclass_count_member m1 = new myclass_count_member();
                                m1.execute(count_shg_qry,count_member_qry);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
            else if(res.length()>1){
                AlertDialog.Builder bldr=Utility.msgdlg(vo_hns_entry.this,"VO-HNS",res);
                bldr.show();
            }
        }
    }


    /**
     * Same loading pattern as the VO list, but it reads from the SQL side through get_records_sql
     * and fills the video spinner.
     */
    class myclass_add_video_in_combo extends AsyncTask<String,String,String>
    {
        ProgressDialog pd;
        ArrayList<String> al=new ArrayList<>();
        @Override
        protected String doInBackground(String... params) {
            publishProgress("Please Wait...");
            String res= Connectivity.get_records_sql(params[0]);
            return res;
        }

        @Override
        protected void onPreExecute() {
            pd=ProgressDialog.show(vo_hns_entry.this,"ProgressDialog","Wait for a few Seconds");
        }

        @Override
        protected void onPostExecute(String res) {
            pd.dismiss();
            String[] arr=res.split(":::");
            if(arr.length>1 || arr[0].split(":").length==2){
                al.add(0,"---SELECT VIDEO---");
                for(String str:arr){
                    al.add(str);
                }
                ArrayAdapter<String> da=new ArrayAdapter<>(vo_hns_entry.this,android.R.layout.simple_spinner_item,al);
                da.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                cmb_video.setAdapter(da);
                cmb_video.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // The placeholder clears and disables the participants field, so with no
                        // video chosen both video_code and Tot_participate_video are saved empty.
                        if(i==0){
                            txt_video_participate.setText("");
                            txt_video_participate.setEnabled(false);
                        }else{
                            txt_video_participate.setEnabled(true);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
            else if(res.length()>1){
                AlertDialog.Builder bldr=Utility.msgdlg(vo_hns_entry.this,"VO-HNS",res);
                bldr.show();
            }
        }
    }



    /**
     * Fills the campaign subject spinner in the same way. It attaches no listener, because
     * validate checks the position directly when "campaign yes" is checked.
     */
    class myclass_add_camp_subject_in_combo extends AsyncTask<String,String,String>
    {
        ProgressDialog pd;
        ArrayList<String> al=new ArrayList<>();
        @Override
        protected String doInBackground(String... params) {
            publishProgress("Please Wait...");
            String res= Connectivity.get_records_sql(params[0]);
            return res;
        }

        @Override
        protected void onPreExecute() {
            pd=ProgressDialog.show(vo_hns_entry.this,"ProgressDialog","Wait for a few Seconds");
        }

        @Override
        protected void onPostExecute(String res) {
            pd.dismiss();
            String[] arr=res.split(":::");
            if(arr.length>1 || arr[0].split(":").length==2){
                al.add(0,"---SELECT CAMPAIGN SUBJECT---");
                for(String str:arr){
                    al.add(str);
                }
                ArrayAdapter<String> da=new ArrayAdapter<>(vo_hns_entry.this,android.R.layout.simple_spinner_item,al);
                da.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                cmb_camp_sub.setAdapter(da);

            }
            else if(res.length()>1){
                AlertDialog.Builder bldr=Utility.msgdlg(vo_hns_entry.this,"VO-HNS",res);
                bldr.show();
            }
        }
    }


    /**
     * Runs the prepared insert on the SQL side; save_record_sql's answer is compared against "1"
     * to tell success from failure.
     */
    class myclass_save_record extends AsyncTask<String,String,String>
    {
        ProgressDialog pd;
        @Override
        protected String doInBackground(String... params) {
            publishProgress("Please Wait...");
            String res=Connectivity.save_record_sql(params[0]);
            return res;
        }

        @Override
        protected void onPreExecute() {
            pd = ProgressDialog.show(vo_hns_entry.this, "ProgressDialog", " Wait for a few Seconds");
        }

        @Override
        protected void onPostExecute(String res) {
            pd.dismiss();
            // Any answer other than "1" gets the same generic message, so a duplicate cannot be
            // told apart from a server failure.
            if(res.equals("1"))
            {
                AlertDialog.Builder bldr= Utility.msgdlg(vo_hns_entry.this,"HNS","Successfully Saved.");
                // The OK handler does nothing beyond closing the dialog. The form keeps its
                // values, so pressing save again sends another insert.
                bldr.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                bldr.show();
            }else{
                AlertDialog.Builder bldr=  Utility.msgdlg(vo_hns_entry.this,"HNS","Record already inserted or any server problem.");
                bldr.show();
            }
        }
    }
}
