/*
 * Holds user details in static fields that screens read directly, such as the role and district
 * code.
 */
package com.example.ranjit.vohnsapp;

public class user_info {
    public static int ind=0;
    //1-Cluster,2-Block,3-District,4-State,5-Admin
    public static int user_role;
    public static String user_id,user_nm,user_level,user_dist_code,user_block_code,cluster_code,
            dist_nm,block_nm,cluster_nm;
    public static int active=0;
}
