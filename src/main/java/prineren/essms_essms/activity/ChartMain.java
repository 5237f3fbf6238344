/*
 * Fetches attendance figures with a Volley GET request, queued on the shared MySingleton queue,
 * and draws them as a single bar data set. onCreate shows a progress dialog and calls
 * load_data_from_server, which first resets the axis lists. The response listener parses the
 * TotalAtt array into labelled bars, sets the chart data and dismisses the dialog. The error
 * listener shows a toast and dismisses the dialog.
 */
package prineren.essms_essms.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.R;
import prineren.essms_essms.fragment.MySingleton;

public class ChartMain extends AppCompatActivity {

    BarChart chart;
    ArrayList<BarDataSet> yAxis;
    ArrayList<BarEntry> yValues;
    BarData data;
    BarEntry values;
    ArrayList<String> xAxis1;
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_main);

        pd = new ProgressDialog(this);
        pd.setMessage("loading");

        chart=(BarChart)findViewById(R.id.chart);
        load_data_from_server();
    }

    public void load_data_from_server()
    {
        pd.show();
        // The label and entry lists are recreated on every call, so repeated loads do not pile up
        // bars from an earlier response.
        xAxis1=new ArrayList<>();
        yAxis=null;
        yValues = new ArrayList<>();
        // The host comes from the system property essms.portal.host, with a default if it is
        // unset. The student, session, date range and month are fixed in the query string.
        String urlLatest = System.getProperty("essms.portal.host", "http://beta-portal.example") + "/api/StudentInfo/getAttendanceDetails?StudentId=10000000001&Session=2019"+"&FromDate="+"2019-04-01"+"&ToDate="+"2019-09-01"+"&Month="+"may";
        Log.e("asdssdad", urlLatest);
        StringRequest stringRequest=new StringRequest(Request.Method.GET , urlLatest,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        Log.d("string",s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONArray jsonmaster = jsonObject.getJSONArray("TotalAtt");
                            Log.e("contactschart",String.valueOf(jsonmaster));
                            // Each item i yields one label and one bar at x-index i. For example,
                            // {"MOnno":" 12 ","Attendance":"A"} is trimmed to label "A" and bar
                            // height 12.0 at index 0.
                            for (int i=0;i<jsonmaster.length();i++) {
                                JSONObject object = jsonmaster.getJSONObject(i);
                                String horse = object.getString("MOnno").trim();
                                String time = object.getString("Attendance").trim();
                                xAxis1.add(time);
                                // Float.valueOf throws NumberFormatException on non-numeric text.
                                // The catch below handles it, which stops the loop while keeping
                                // the bars added so far.
                                values = new BarEntry(Float.valueOf(horse), i);
                                yValues.add(values);
                            }
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Built after the try/catch, so the chart is still drawn when parsing
                        // stops partway, using whatever bars were collected, possibly none.
                        BarDataSet barDataSet1 = new BarDataSet(yValues,"Graphic Report");
                        barDataSet1.setColor(Color.rgb(0,82,159));
                        yAxis=new ArrayList<>();
                        yAxis.add(barDataSet1);
                        String[] xaxis=xAxis1.toArray(new String[xAxis1.size()]);
                        // BarData pairs the label array with the data sets, so label i sits under
                        // the entry whose x-index is i.
                        data=new BarData(xaxis,yAxis);
                        chart.setData(data);
                        chart.setDescription("");

                        // Animates both axes over 2000 ms each, and invalidate requests a redraw
                        // with the new data.
                        chart.animateXY(2000, 2000);
                        chart.invalidate();

                        pd.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // The dialog is dismissed only inside this null check, so it stays up if
                        // the error object is null.
                        if (volleyError != null) {
                            Toast.makeText(getApplicationContext(), "Something went wrong.", Toast.LENGTH_LONG).show();
                            pd.dismiss();
                        }
                    }
                });

        // The request runs asynchronously, and both listeners are called back later after this
        // method has returned.
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);

    }
}
