/*
 * Fetches a student's attendance figures from the school server and draws them as a bar chart, one
 * bar per month. onCreateView builds the loading dialog and finds the chart, then calls
 * load_data_from_server, which reads the student id and server base URL from two preference files,
 * builds a GET URL and queues a Volley request. The success listener turns the "TotalAtt" array
 * into month labels and bar entries, puts them on the chart and closes the dialog. The error
 * listener shows a toast instead, and onDestroyView closes the dialog if the view goes away while
 * loading.
 */
package prineren.essms_essms.fragment;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.R;
import prineren.essms_essms.utils.ConnectionManager;

/**
 * Chart data lives in fields because the Volley listener fills them after load_data_from_server
 * has returned.
 */
public class ChartButtons extends Fragment {
    BarChart chart;
    BarData data;
    /**
     * Holds the single data set handed to BarData; reset to null before each request and rebuilt
     * in the success listener.
     */
    ArrayList<BarDataSet> yAxis;
    BarEntry values;
    ArrayList<BarEntry> yValues;
    ArrayList<String> xAxis1;
    Button bchart, piechart;
    private ProgressDialog pd;
    String NewsId, SAVE_IsPassChange, UserName, USER_ID, SESSION_ID, CURRENT_CLID_SELECTEDSS;
    SharedPreferences prefs;
    public static final String USER_PREF = "USER_PREF";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_chart_buttons, container, false);
        // Created before load_data_from_server runs, since that method shows it straight away and
        // both listeners dismiss it.
        pd = new ProgressDialog(getContext());
        pd.setMessage("loading");

        chart = (BarChart) rootView.findViewById(R.id.chart);

        load_data_from_server();
        return rootView;
    }

    /**
     * Requires pd and chart to be set already, so it is only called from onCreateView after both
     * are assigned.
     */
    public void load_data_from_server() {

        pd.show();

        SharedPreferences getPrefs = PreferenceManager
                .getDefaultSharedPreferences(getActivity());

        //   Make sure you use the same name as you used while saving data
        SharedPreferences.Editor editor = getPrefs.edit();
        SAVE_IsPassChange = getPrefs.getString("SAVE_IsPassChange", "");
        UserName = getPrefs.getString("UserName", "");
        USER_ID = getPrefs.getString("USER_ID", null);
        SESSION_ID = getPrefs.getString("SESSION_ID", "");
        // Taken from the key CURRENT_CLID_SELECTED_LOGIN and used below as the StudentId query
        // value.
        CURRENT_CLID_SELECTEDSS = getPrefs.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);


        Boolean isOnline = ConnectionManager.isNetworkOnline(getActivity());
        // A second, private preference file named by USER_PREF, separate from the default one,
        // supplies BaseURL.
        prefs = getActivity().getSharedPreferences(USER_PREF, getActivity().MODE_PRIVATE);

        String BaseURL = prefs.getString("BaseURL", null);
        Log.e("BaseURL", BaseURL);

        String SchoolIDComes = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", SchoolIDComes);


        String downloadurl = prefs.getString("C1", "");
        Log.e("downloadurlcomes", downloadurl);


        // Only the student id and base URL vary; session, date range and month are fixed text in
        // the query.
        String urls = BaseURL + "/api/StudentInfo/getAttendanceDetails?StudentId=" + CURRENT_CLID_SELECTEDSS + "&Session=" + "2019" + "&FromDate=2019-04-01&ToDate=2020-09-01&Month=may";
        // The label and entry lists are made fresh on every call, so a second load replaces the
        // old bars instead of adding to them.
        xAxis1 = new ArrayList<String>();
        yAxis = null;
        yValues = new ArrayList<BarEntry>();

        Log.e("asdssdad", urls);


        StringRequest stringRequest = new StringRequest(Request.Method.GET, urls,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String string) {
                        Log.d("string", string);
                        try {
                            JSONObject contactobject = new JSONObject(string);
                            JSONArray contacts = contactobject.getJSONArray("TotalAtt");

                            Log.e("contactschart", String.valueOf(contacts));

                            String Months;
                            // Each array item gives one label and one bar at x index i. For
                            // example, item 0 {"Months":" April ","Attendance":"18"} becomes label
                            // "April" and BarEntry(18f, 0).
                            for (int i = 0; i < contacts.length(); i++) {
                                JSONObject c = contacts.getJSONObject(i);
                                Months = c.getString("Months");
                                Months = Months.trim();

                                String report = c.getString("Attendance");
                                report = report.trim();

                                // Labels and entries are added in the same pass, so label i always
                                // names the bar at index i.
                                xAxis1.add(Months);
                                values = new BarEntry(Float.valueOf(report), i);
                                yValues.add(values);


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Something went wrong.", Toast.LENGTH_LONG).show();
                        }


                        // Built outside the try, so the chart is set and the dialog dismissed even
                        // when parsing failed or the array was empty.
                        BarDataSet barDataSet = new BarDataSet(yValues, "Graph Report");
                        barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
                        yAxis = new ArrayList<BarDataSet>();
                        yAxis.add(barDataSet);


                        // The labels are copied to an array because this BarData constructor takes
                        // x labels as a String array next to the data set list.
                        String[] xAxis = xAxis1.toArray(new String[xAxis1.size()]);
                        data = new BarData(xAxis, yAxis);

                        chart.setData(data);
                        chart.setDescription("");
                        // Animates both axes over 2000 ms. invalidate then asks the view to redraw
                        // with the new data.
                        chart.animateXY(2000, 2000);
                        chart.invalidate();

                        pd.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is only dismissed inside this check, together with the toast.
                if (error != null) {
                    Toast.makeText(getContext(), "Something went wrong.", Toast.LENGTH_LONG).show();
                    pd.dismiss();
                }


            }
        });

        // Nothing is sent until the request is added to the queue from MySingleton. Volley then
        // calls one of the two listeners above.
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    @Override
    public void onDestroyView() {
        // The dialog belongs to the activity window, so it is closed here in case the view is torn
        // down before a response arrives.
        if (pd != null) {
            pd.dismiss();
        }
        super.onDestroyView();
    }


}
