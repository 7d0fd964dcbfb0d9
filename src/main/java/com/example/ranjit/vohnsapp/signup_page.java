/*
 * Registers a new user and stores the account as inactive. A radio button picks the level, and
 * three spinners for district, block and cluster are filled one after another from server queries.
 * The fields shared across the class hold the chosen codes and names. Each spinner's selection
 * listener sets its own code, resets the codes below it to "0" and starts the task that loads the
 * next spinner. onCreate starts the district load, and each radio listener sets utype and enables
 * only the spinners that level needs. isvalidate uses the checked radio to decide which codes must
 * differ from "0" before the insert task runs.
 */
package com.example.ranjit.vohnsapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.util.ArrayList;

public class signup_page extends AppCompatActivity {
    RadioButton rdo_cluster,rdo_block,rdo_dist,rdo_admin;
    Spinner cmb_dist,cmb_block,cmb_cluster;
    EditText txt_nm,txt_uid,txt_pass1,txt_pass2;
    Button btn_cancel,btn_regs;
    /**
     * Codes use "0" to mean nothing has been chosen, and isvalidate tests for that value. Names
     * start empty and are written only when a list entry of the form code:name is picked.
     */
    String dist_nm="",block_nm="",dist_code="0",block_code="0",cluster_code="0",cluster_name="";
    /**
     * Written into the utype column of the insert. The four radios below set it to 1 to 4, and the
     * starting value 1 matches the cluster radio.
     */
    int utype=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_page);
        rdo_cluster=(RadioButton)findViewById(R.id.rdo_registration_cluster);
        rdo_block=(RadioButton)findViewById(R.id.rdo_registration_block);
        rdo_dist=(RadioButton)findViewById(R.id.rdo_registration_dist);
        rdo_admin=(RadioButton)findViewById(R.id.rdo_registration_admin);
        cmb_dist=(Spinner)findViewById(R.id.cmb_user_regs_dist);
        cmb_block=(Spinner)findViewById(R.id.cmb_user_regs_block);
        cmb_cluster=(Spinner)findViewById(R.id.cmb_user_regs_cluster);
        txt_nm=(EditText)findViewById(R.id.txt_user_regs_nm);
        txt_uid = (EditText) findViewById(R.id.txt_user_regs_uid);
        txt_pass1 = (EditText) findViewById(R.id.txt_user_regs_pass1);
        txt_pass2 = (EditText) findViewById(R.id.txt_user_regs_pass2);
        btn_cancel=(Button)findViewById(R.id.btn_user_regs_cancel);
        btn_regs=(Button)findViewById(R.id.btn_user_regs_regs);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btn_regs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless isvalidate passes. On failure isvalidate has already
                // shown its own message.
                if(isvalidate()) {
                    // Every text value passes through sql_str before it is placed between quotes.
                    // Active is fixed at '0', matching the "not Active" success message, and
                    // created_date is taken from the server's GETDATE().
                    String qry = "insert into vo_hns_user_table(name,user_id,password,Dist_code,Block_code,Cluster_code,Active,utype,created_date,District,Block,Cluster) values('"
                            + sql_str(txt_nm.getText()) + "','" + sql_str(txt_uid.getText()) + "','" + sql_str(txt_pass1.getText()) + "'," +
                            "'" + sql_str(dist_code) + "','" + sql_str(block_code) + "','" + sql_str(cluster_code) + "','0','" + utype + "',GETDATE(),'" +
                            sql_str(dist_nm) + "','" + sql_str(block_nm) + "','" + sql_str(cluster_name) + "')";
                    // A new task object is made on each click because an AsyncTask instance can be
                    // executed only once.
                    myclass_new_save_user m1 = new myclass_new_save_user();
                    m1.execute(qry);
                }
            }
        });

        // The || concatenation returns each row as ID:NAME, which the district listener later
        // splits on the colon.
        String qry="select DISTRICT_ID||':'|| DISTRICT_NAME as District from m_district order by district_name";
        myclass_add_item_in_dist m1=new myclass_add_item_in_dist();
        m1.execute(qry);

        // Each radio listener acts only when its button becomes checked (b true). The call made
        // for the button being unchecked does nothing.
        rdo_cluster.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    utype=1;
                    cmb_dist.setEnabled(true);
                    cmb_block.setEnabled(true);
                    cmb_cluster.setEnabled(true);
                }
            }
        });
        rdo_block.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    utype=2;
                    // A block-level user has no cluster, so a cluster picked before switching is
                    // cleared back to "0" and is not stored.
                    cluster_code="0";
                    cmb_dist.setEnabled(true);
                    cmb_block.setEnabled(true);
                    cmb_cluster.setEnabled(false);
                }
            }
        });
        rdo_dist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    utype = 3;
                    // Block and cluster codes are cleared so that choices made before switching to
                    // district level are not written into the insert.
                    cluster_code = "0";
                    block_code = "0";
                    cmb_dist.setEnabled(true);
                    cmb_block.setEnabled(false);
                    cmb_cluster.setEnabled(false);
                }
            }
        });
        rdo_admin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    utype = 4;
                    // The admin level stores no location, so all three codes return to "0" and
                    // every spinner is disabled.
                    dist_code = "0";
                    block_code = "0";
                    cluster_code = "0";
                    cmb_dist.setEnabled(false);
                    cmb_block.setEnabled(false);
                    cmb_cluster.setEnabled(false);
                }
            }
        });
    }
    /**
     * Doubles each single quote so that it stays inside the SQL string literal; for example it's
     * becomes it''s. String.valueOf turns a null into the text "null".
     */
    private static String sql_str(Object value) {
        return String.valueOf(value).replace("'", "''");
    }
    /**
     * Checks run in a fixed order and stop at the first failure, and only that failure's message
     * is shown. The cluster level needs district, block and cluster codes, block level needs
     * district and block, and district level needs district only. Every level needs a name, a
     * mobile number, and two non-empty passwords that are equal.
     */
    public boolean isvalidate(){
        boolean flag=true;
        String msg="";
        if(rdo_cluster.isChecked())
        {
            if (dist_code.equals("0")){
                flag=false;
                msg="You Must Select District.";
            }
            else if (block_code.equals("0")){
                flag=false;
                msg="You Must Select Block.";
            }
            else if (cluster_code.equals("0")){
                flag=false;
                msg="You Must Select Cluster.";
            }
            else if(txt_nm.getText().toString().length()==0){
                flag=false;
                msg="You Must input your Name.";
            }
            else if (txt_uid.getText().toString().length()==0){
                flag=false;
                msg="You Must input your valid Mobile no.";
            }
            else if(txt_pass1.getText().toString().length()==0 ||txt_pass2.getText().toString().length()==0 ){
                flag=false;
                msg="You Must input password and Confirm password.";
            }
            else if (!txt_pass1.getText().toString().equals(txt_pass2.getText().toString())){
                flag=false;
                msg="Password and Confirm password does not matched.";
            }
        }
        else if(rdo_block.isChecked()){
            if (dist_code.equals("0")){
                flag=false;
                msg="You Must Select District.";
            }
            else if (block_code.equals("0")){
                flag=false;
                msg="You Must Select Block.";
            }
            else if(txt_nm.getText().toString().length()==0){
                flag=false;
                msg="You Must input your Name.";
            }
            else if (txt_uid.getText().toString().length()==0){
                flag=false;
                msg="You Must input your valid Mobile no.";
            }
            else if(txt_pass1.getText().toString().length()==0 ||txt_pass2.getText().toString().length()==0 ){
                flag=false;
                msg="You Must input password and Confirm password.";
            }
            else if (!txt_pass1.getText().toString().equals(txt_pass2.getText().toString())){
                flag=false;
                msg="Password and Confirm password does not matched.";
            }
        }
        else if(rdo_dist.isChecked()){
            if (dist_code.equals("0")){
                flag=false;
                msg="You Must Select District.";
            }
            else if(txt_nm.getText().toString().length()==0){
                flag=false;
                msg="You Must input your Name.";
            }
            else if (txt_uid.getText().toString().length()==0){
                flag=false;
                msg="You Must input your valid Mobile no.";
            }
            else if(txt_pass1.getText().toString().length()==0 ||txt_pass2.getText().toString().length()==0 ){
                flag=false;
                msg="You Must input password and Confirm password.";
            }
            else if (!txt_pass1.getText().toString().equals(txt_pass2.getText().toString())){
                flag=false;
                msg="Password and Confirm password does not matched.";
            }
        }
        else{
            if(txt_nm.getText().toString().length()==0){
                flag=false;
                msg="You Must input your Name.";
            }
            else if (txt_uid.getText().toString().length()==0){
                flag=false;
                msg="You Must input your valid Mobile no.";
            }
            else if(txt_pass1.getText().toString().length()==0 ||txt_pass2.getText().toString().length()==0 ){
                flag=false;
                msg="You Must input password and Confirm password.";
            }
            else if (!txt_pass1.getText().toString().equals(txt_pass2.getText().toString())){
                flag=false;
                msg="Password and Confirm password does not matched.";
            }
        }
        // A dialog appears only on failure; on success the caller goes straight on to build the
        // insert.
        if(!flag)
            Utility.msgdlg(signup_page.this,"HNS",msg).show();
        return flag;
    }
    /**
     * Runs the insert off the main thread behind a progress dialog, then reports the outcome on
     * the main thread.
     */
    class myclass_new_save_user extends AsyncTask<String, String, String>
    {
        ProgressDialog pd;
        @Override
        protected String doInBackground(String... strings) {
            String res= Connectivity.save_record_sql(strings[0]);
            return res;
        }
        @Override
        protected void onPreExecute() {
            pd=ProgressDialog.show(signup_page.this,"ProgressDialog","Save Activate Users, Wait for a few Seconds");
        }

        @Override
        protected void onPostExecute(String res) {
            pd.dismiss();
            // Only the reply "1" counts as success. OK on the success dialog closes the screen,
            // while a failure leaves the form filled so it can be sent again.
            if(res.equals("1")){
                AlertDialog.Builder bldr=Utility.msgdlg(signup_page.this,"HNS","Successfully User Registered, But not Active. Must Contact Super Admin.");
                bldr.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                });
                bldr.show();
            }
            else
                Utility.msgdlg(signup_page.this,"HNS","User not Registered Due to Server or Internet Problem.").show();
        }
    }
    /**
     * Loads the district list. On success it fills cmb_dist and attaches the listener that starts
     * the block load for the chosen district.
     */
    class myclass_add_item_in_dist extends AsyncTask<String, String, String>
    {
        ProgressDialog pd;
        ArrayList<String> al=new ArrayList<String>();
        @Override
        protected String doInBackground(String... strings) {
            publishProgress("Please Wait...");
            String res= Connectivity.get_records_orcl(strings[0]);
            return res;
        }
        @Override
        protected void onPreExecute() {
            pd=ProgressDialog.show(signup_page.this,"ProgressDialog","Save Activate Users, Wait for a few Seconds");
        }

        @Override
        protected void onPostExecute(String res) {
            pd.dismiss();
            // Rows are separated by ":::". A reply is treated as data when it holds several rows,
            // or one row with exactly one colon, as in "5:Alpha". Any other reply, such as an
            // error text, is shown in a dialog instead.
            String[] arr=res.split(":::");
            if(arr.length>1 || arr[0].split(":").length==2){
                // The placeholder at index 0 contains no colon, so picking it leaves every code at
                // "0".
                al.add(0,"---SELECT DISTRICT---");
                for(String str:arr){
                    al.add(str);
                }
                ArrayAdapter<String> da=new ArrayAdapter<String>(signup_page.this,android.R.layout.simple_spinner_item,al);
                da.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                cmb_dist.setAdapter(da);
                cmb_dist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Picking a district resets the block and cluster codes, so choices made
                        // under an earlier district cannot pass validation. For example, "5:Alpha"
                        // sets dist_code to 5 and dist_nm to Alpha.
                        String[] arr=cmb_dist.getSelectedItem().toString().split(":");
                        dist_code="0";
                        block_code="0";
                        cluster_code="0";
                        if(arr.length==2){
                            dist_code=arr[0];
                            dist_nm=arr[1];
                        }
                        int pos=cmb_dist.getSelectedItemPosition();
                        // Position 0 is the placeholder, so no block query runs when it is picked.
                        if(pos>0){
                            String block_qry="select BLOCK_ID||':'|| Block_NAME from m_block where district_id='"+sql_str(dist_code)+"' order by block_name";
                            myclass_add_item_in_block m1=new myclass_add_item_in_block();
                            m1.execute(block_qry);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
            else
                Utility.msgdlg(signup_page.this,"VO-HNS",res).show();
        }
    }
    /**
     * Follows the same flow as the district loader one level down: it fills cmb_block, and its
     * selection listener starts the cluster load.
     */
    class myclass_add_item_in_block extends AsyncTask<String, String, String>
    {
        ProgressDialog pd;
        ArrayList<String> al=new ArrayList<String>();
        @Override
        protected String doInBackground(String... strings) {
            String res= Connectivity.get_records_orcl(strings[0]);
            return res;
        }
        @Override
        protected void onPreExecute() {
            pd=ProgressDialog.show(signup_page.this,"ProgressDialog","Save Activate Users, Wait for a few Seconds");
        }

        @Override
        protected void onPostExecute(String res) {
            pd.dismiss();
            String[] arr=res.split(":::");
            if(arr.length>1 || arr[0].split(":").length==2){
                al.add(0,"---SELECT BLOCK---");
                for(String str:arr){
                    al.add(str);
                }
                ArrayAdapter<String> da=new ArrayAdapter<String>(signup_page.this,android.R.layout.simple_spinner_item,al);
                da.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                cmb_block.setAdapter(da);
                cmb_block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // A new block clears cluster_code but keeps dist_code, since the district
                        // has not changed.
                        String[] arr=cmb_block.getSelectedItem().toString().split(":");
                        block_code="0";
                        cluster_code="0";
                        if(arr.length==2){
                            block_code=arr[0];
                            block_nm=arr[1];
                        }
                        int pos=cmb_block.getSelectedItemPosition();
                        // Requires both a real position and a code:name entry, so the placeholder
                        // never triggers a query.
                        if (pos > 0 && arr.length==2) {
                            // Clusters are found through the village mapping: a cluster is listed
                            // when one of its mapped villages lies in the chosen block. distinct
                            // removes the repeats that clusters with several such villages would
                            // otherwise produce.
                            String cluster_qry="select distinct  t1.cluster_id||':'||cluster_short_name as Clusters from m_cluster t1,mp_cluster_village t2,m_village t3 where t1.cluster_id=t2.cluster_id and t2.village_id=t3.VILLAGE_ID and t1.block_id=t3.BLOCK_ID and t3.BLOCK_ID='"+sql_str(block_code)+"'";
                            myclass_add_item_in_cluster m1=new myclass_add_item_in_cluster();
                            m1.execute(cluster_qry);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
            else
                Utility.msgdlg(signup_page.this,"VO-HNS",res).show();
        }
    }
    /**
     * Last level of the chain: it fills cmb_cluster, and its listener only records the cluster
     * code and name without starting any further load.
     */
    class myclass_add_item_in_cluster extends AsyncTask<String, String, String>
    {
        ProgressDialog pd;
        ArrayList<String> al=new ArrayList<String>();
        @Override
        protected String doInBackground(String... strings) {
            String res= Connectivity.get_records_orcl(strings[0]);
            return res;
        }
        @Override
        protected void onPreExecute() {
            pd=ProgressDialog.show(signup_page.this,"ProgressDialog","Save Activate Users, Wait for a few Seconds");
        }

        @Override
        protected void onPostExecute(String res) {
            pd.dismiss();
            String[] arr=res.split(":::");
            if(arr.length>1 || arr[0].split(":").length==2){
                al.add(0,"---SELECT CLUSTER---");
                for(String str:arr){
                    al.add(str);
                }
                ArrayAdapter<String> da=new ArrayAdapter<String>(signup_page.this,android.R.layout.simple_spinner_item,al);
                da.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                cmb_cluster.setAdapter(da);
                cmb_cluster.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        String[] arr = cmb_cluster.getSelectedItem().toString().split(":");
                        // Reset first so that picking the placeholder leaves the code at "0",
                        // which isvalidate rejects at cluster level.
                        cluster_code="0";
                        if (arr.length == 2) {
                            cluster_code=arr[0];
                            cluster_name=arr[1];
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
            else
                Utility.msgdlg(signup_page.this,"VO-HNS",res).show();
        }
    }

}
