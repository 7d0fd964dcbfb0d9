/*
 * Lists users for activation and role editing, and writes the changes back to the server. A
 * background query fetches name, user_id, active and utype, limited to the current user's district
 * when user_info.user_role is 3. The reply has rows joined by ":::" and fields joined by "__".
 * LstViewAdapter binds these strings to list rows, and each row's checkbox and role text write
 * their edits back into the same string array. save_records then reads every list item and starts
 * one update task per user, keyed on user_id.
 */
package com.example.ranjit.vohnsapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class user_permission extends AppCompatActivity {
    ListView lstview;
    Button btn_save;
    /**
     * Counts the updates the server answered with "1". It is reset at the start of each save and
     * raised from the update tasks.
     */
    int cnt=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_permission);
        lstview = (ListView) findViewById(R.id.lst_users_activate_permission_lv1);
        btn_save = (Button) findViewById(R.id.btn_users_activate_permission_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save_records();
            }
        });

        myclass_show_all_users m1=new myclass_show_all_users();
        m1.execute();
    }
    void save_records(){
        cnt=0;
        // every listed user, from the adapter's rows, which keep what was changed on screen
        for (int i = 0; i < lstview.getCount(); i++) {
            // The -1 limit keeps trailing empty fields, so "A__100__1__" still yields four entries
            // with an empty utype. For example, "A__100__1__2" gives name A, mobile 100, active 1
            // and utype 2.
            String[] items = lstview.getItemAtPosition(i).toString().split("__", -1);
            String mob = items[1];
            // Any value other than "1" is written as inactive.
            int active=items[2].equals("1")?1:0;
            String qry = "update vo_hns_user_table set active='" + active + "',utype='" + sql_str(items[3]) + "' where user_id='" + sql_str(mob) + "'";
            myclass_save_activate m1 = new myclass_save_activate();
            m1.execute(qry);
        }
        Toast.makeText(this, "Successfully Updated. ", Toast.LENGTH_LONG).show();
    }
    private static String sql_str(Object value) {
        return String.valueOf(value).replace("'", "''");
    }
    public void disp_all(String res){
        String[] arr = res.split(":::");
        // Accepts several rows, or a single row with exactly four fields. Any other reply, an
        // empty one included, leaves the list without an adapter.
        if (arr.length > 1 || arr[0].split("__").length == 4) {
            LstViewAdapter adapter = new LstViewAdapter(this, R.layout.template_user_permission, R.id.txt_template_users_activate_permission_mob, arr);
            lstview.setAdapter(adapter);
        } else
            lstview.setAdapter(null);
    }
    class LstViewAdapter extends ArrayAdapter<String> {
        Context context;
        int groupid;
        String[] item_list;

        // View lookup cache
        class ViewHolder {
            public TextView txt_nm,txt_mob,txt_role;
            public CheckBox chk_active;
            int position;
        }
        public LstViewAdapter(Context context, int vg, int id, String[] item_list) {
            super(context, vg, id, item_list);
            this.context = context;
            groupid = vg;
            this.item_list = item_list;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = convertView;
            // This fresh holder is used only when a row is inflated; for a recycled row it is
            // replaced by the holder stored in the row's tag.
            ViewHolder viewHolder = new ViewHolder();
            if (rowView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(groupid, parent, false);
                // Cache the views
                viewHolder.txt_nm= (TextView) rowView.findViewById(R.id.txt_template_users_activate_permission_nm);
                viewHolder.txt_mob = (TextView) rowView.findViewById(R.id.txt_template_users_activate_permission_mob);
                viewHolder.chk_active= (CheckBox) rowView.findViewById(R.id.chk_template_users_activate_permission_active);
                viewHolder.txt_role = (TextView) rowView.findViewById(R.id.txt_template_users_activate_permission_role);
                // a change goes back into the row's item, so it outlives the view's reuse for another row
                final ViewHolder holder = viewHolder;
                viewHolder.chk_active.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        set_item(holder.position, 2, b ? "1" : "0");
                    }
                });
                viewHolder.txt_role.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        set_item(holder.position, 3, s.toString());
                    }
                });
                // cache view fields into the holder
                rowView.setTag(viewHolder);
            }
            String[] items = item_list[position].split("__", -1);
            viewHolder = (ViewHolder) rowView.getTag();
            // The position must be set before the checkbox and text are filled, because filling
            // them fires the listeners. This way the listeners write this row's own values back,
            // rather than into the row the view showed before.
            viewHolder.position = position;
            viewHolder.txt_nm.setText(items[0]);
            viewHolder.txt_mob.setText(items[1]);
            viewHolder.chk_active.setChecked(items[2].equals("1"));
            viewHolder.txt_role.setText(items[3]);
            return rowView;
        }
        /**
         * Rewrites one field of a stored row and joins the fields again. ArrayAdapter's array
         * constructor wraps item_list through Arrays.asList, so getItem and the list see the
         * change. For example, setting col 2 to "0" turns "A__100__1__2" into "A__100__0__2".
         */
        void set_item(int position, int col, String value) {
            String[] items = item_list[position].split("__", -1);
            items[col] = value;
            item_list[position] = TextUtils.join("__", items);
        }
    }

    class myclass_show_all_users extends AsyncTask<String, String, String> {
        ProgressDialog pd;

        @Override
        protected String doInBackground(String... strings) {
            String qry = "select name,user_id,active,utype from vo_hns_user_table order by name";
            // A role-3 user sees only the users whose dist_code matches their own.
            if(user_info.user_role==3){
                qry = "select name,user_id,active,utype from vo_hns_user_table where dist_code='"+sql_str(user_info.user_dist_code)+"' order by name";
            }
            String res = Connectivity.get_records_sql(qry);
            return res;
        }

        @Override
        protected void onPreExecute() {
            pd = ProgressDialog.show(user_permission.this, "ProgressDialog", "Wait for a few Seconds");
        }

        @Override
        protected void onPostExecute(String s) {
            disp_all(s);
            pd.dismiss();
        }
    }
    class myclass_save_activate extends AsyncTask<String, String, String>
    {
        ProgressDialog pd;

        @Override
        protected String doInBackground(String... strings) {
            String res= Connectivity.save_record_sql(strings[0]);
            // Only a "1" reply is counted. The task passes nothing on to onPostExecute.
            if(res.equals("1"))
                cnt++;
            return null;
        }

        @Override
        protected void onPreExecute() {
            pd=ProgressDialog.show(user_permission.this,"ProgressDialog","Saving Activate/Deactivate Users, Wait for a few Seconds");
        }

        @Override
        protected void onPostExecute(String s) {
            pd.dismiss();
        }
    }
}
