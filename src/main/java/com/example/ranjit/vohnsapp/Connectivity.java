/*
 * Sends a text query to a remote SOAP web service and returns the service's reply as one string.
 * Each query method builds a fresh ksoap2 request that names one remote operation and carries the
 * caller's text in a single qry property. It posts the request over HTTP to the shared URL and
 * NAMESPACE and turns the primitive reply into text. The methods differ only in the operation they
 * name and in how failure is reported: get_records_orcl and get_records_sql return an empty
 * string, the others return the exception's text, and a null reply becomes "Null Response" in all
 * of them. The two check methods reuse the same call to report whether the service is reachable
 * and whether the server's newest version matches Utility.ver.
 */
package com.example.ranjit.vohnsapp;

import android.os.StrictMode;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Connectivity {

    /**
     * Endpoint shared by every call. It is public and non-final, so assigning it at run time
     * redirects all later requests.
     */
    public static String URL ="http://203.0.113.10/vo_hns/webservice.asmx";
    /**
     * Namespace of every request element and prefix of each SOAPAction. The action is formed by
     * plain concatenation, for example NAMESPACE followed by get_all_records_orcl, so no separator
     * is added here.
     */
    public static String NAMESPACE = "http://vohns.example/";


    /**
     * Runs the get_all_records_orcl operation with qry and returns the reply text, blocking until
     * the HTTP exchange ends. Any exception, including a reply that is not a SoapPrimitive, leaves
     * the result as an empty string, so an empty string is what the caller sees on failure.
     */
    public static String get_records_orcl(String qry)

    {
        String SOAP_ACTION = NAMESPACE+"get_all_records_orcl";
        String METHOD_NAME = "get_all_records_orcl";
        String res="";

        // From Honeycomb on, StrictMode can reject network work on the main thread. Setting a
        // permit-all policy on the calling thread lets the blocking call below proceed on whatever
        // thread invokes this method.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }


        SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
        request.addProperty("qry", qry);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Serializes the request the way .NET ASMX services expect, with namespace-qualified
        // parameters, so the server binds the qry parameter.
        envelope.dotNet =true;
        envelope.setOutputSoapObject(request);
        // A new transport is built per call, so no transport object is shared between calls or
        // threads.
        HttpTransportSE httpTransportSE=new HttpTransportSE(URL);

        try
            {
                httpTransportSE.call(SOAP_ACTION, envelope);

                // The cast assumes a simple-typed reply. A complex reply throws ClassCastException
                // and ends in the catch block below.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                if(response==null)
                {
                    res="Null Response";
                }
                else
                {
                    res=response.toString();
                }
            }
        catch(Exception e)
        {
        }

        return res;

    }


    /**
     * Same steps as get_records_orcl but names get_all_records_sql. Failures also yield an empty
     * string.
     */
    public static String get_records_sql(String qry)

    {
        String SOAP_ACTION = NAMESPACE+"get_all_records_sql";
        String METHOD_NAME = "get_all_records_sql";
        String res="";

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }


        SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
        request.addProperty("qry", qry);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet =true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransportSE=new HttpTransportSE(URL);

        try
        {
            httpTransportSE.call(SOAP_ACTION, envelope);

            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            if(response==null)
            {
                res="Null Response";
            }
            else
            {
                res=response.toString();
            }
        }
        catch(Exception e)
        {
        }

        return res;

    }


    /**
     * Names save_record_sql. Unlike the two get_records methods, a failure returns the exception's
     * toString text. Callers that compare the result with a fixed value, as change_password does
     * with 1, therefore treat failures as a non-match.
     */
    public static String save_record_sql(String qry)
    {
        String SOAP_ACTION = NAMESPACE+"save_record_sql";
        String METHOD_NAME = "save_record_sql";
        String res="";

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
        request.addProperty("qry", qry);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet =true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransportSE=new HttpTransportSE(URL);

        try
        {
            httpTransportSE.call(SOAP_ACTION, envelope);

            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            if(response==null)
            {
                res="Null Response";
            }
            else
            {
                res=response.toString();
            }
        }
        catch(Exception e)
        {
            res=""+e;
        }

        return res;

    }

    /**
     * Calls the remote operation get_one_record_orcl. On failure it returns the exception text.
     */
    public static String find_one_record_orcl(String qry)

    {
        String SOAP_ACTION = NAMESPACE+"get_one_record_orcl";
        String METHOD_NAME = "get_one_record_orcl";
        String res="";

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }


        SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
        request.addProperty("qry", qry);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet =true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransportSE=new HttpTransportSE(URL);

        try
        {
            httpTransportSE.call(SOAP_ACTION, envelope);

            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            if(response==null)
            {
                res="Null Response";
            }
            else
            {
                res=response.toString();
            }
        }
        catch(Exception e)
        {
            res=""+e;
        }

        return res;

    }


    /**
     * Calls get_one_record_sql. check_update_version uses it to fetch a single value whose text is
     * compared as is.
     */
    public static String find_one_record_sql(String qry)

    {
        String SOAP_ACTION = NAMESPACE+"get_one_record_sql";
        String METHOD_NAME = "get_one_record_sql";
        String res="";

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }


        SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
        request.addProperty("qry", qry);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet =true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransportSE=new HttpTransportSE(URL);

        try
        {
            httpTransportSE.call(SOAP_ACTION, envelope);

            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            if(response==null)
            {
                res="Null Response";
            }
            else
            {
                res=response.toString();
            }
        }
        catch(Exception e)
        {
            res=""+e;
        }

        return res;

    }




    /**
     * Calls get_one_row_orcl. On failure it returns the exception text.
     */
    public static String get_one_row_orcl(String qry)
    {
        String SOAP_ACTION = NAMESPACE+"get_one_row_orcl";
        String METHOD_NAME = "get_one_row_orcl";
        String res="";

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
        request.addProperty("qry", qry);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet =true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransportSE=new HttpTransportSE(URL);

        try
        {
            httpTransportSE.call(SOAP_ACTION, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            if(response==null)
            {
                res="Null Response";
            }
            else
            {
                res=response.toString();
            }
        }
        catch(Exception e)
        {
            res=""+e;
        }

        return res;

    }

    /**
     * Calls get_one_row_sql. The screens split its reply on "__" to get the row's columns, so an
     * error message without that separator reads as a row with one column.
     */
    public static String get_one_row_sql(String qry)
    {
        String SOAP_ACTION = NAMESPACE+"get_one_row_sql";
        String METHOD_NAME = "get_one_row_sql";
        String res="";

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
        request.addProperty("qry", qry);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet =true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransportSE=new HttpTransportSE(URL);

        try
        {
            httpTransportSE.call(SOAP_ACTION, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            if(response==null)
            {
                res="Null Response";
            }
            else
            {
                res=response.toString();
            }
        }
        catch(Exception e)
        {
            res=""+e;
        }

        return res;

    }



    /**
     * Probes the service with a count query through get_one_record_sql and maps the outcome to a
     * code. It returns 0 if any step throws (no network, wrong reply type), 2 if the call succeeds
     * but the reply is null, and 1 for any non-null reply whatever its content.
     */
    public static int check_db_connectivity()
    {
        int status;
        try
        {
            String SOAP_ACTION = NAMESPACE+"get_one_record_sql";
            String METHOD_NAME = "get_one_record_sql";

            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }


            // The query's result is never read. Only whether the call succeeds and returns
            // non-null decides the status.
            String qry="select count(*) 'cnt' from vo_hns_user_table";
            SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
            request.addProperty("qry", qry);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet =true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE httpTransportSE=new HttpTransportSE(URL);

            httpTransportSE.call(SOAP_ACTION, envelope);

            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            if(response==null)
             status=2;
            else
                status=1;
        }
        catch(Exception ex)
        {
        status=0;
        }

        return status;
    }

    /**
     * Fetches the newest row of vo_hns_version by release_date. It returns true only when that
     * text equals Utility.ver, ignoring case. Error text or "Null Response" never matches and so
     * yields false.
     */
    public static boolean check_update_version()
    {
        boolean isvalid=false;
        String qry="select top 1 ver from vo_hns_version order by release_date desc";
        String res = Connectivity.find_one_record_sql(qry);
        if(res.equalsIgnoreCase(Utility.ver))
            isvalid=true;

        return isvalid;
    }



}
