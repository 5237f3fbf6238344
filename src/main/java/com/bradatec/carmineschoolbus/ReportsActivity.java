/*
 * Keeps one list that the adapter shows directly; getReports clears it, redraws, and refills it
 * from the reports service for the day held in selectedDay. The date picker updates selectedDay
 * and calls getReports again, so the button text, the rows and the empty label follow the most
 * recently chosen day. A request is sent only when a stored student, a stored user and a network
 * are all available, and a modal spinner blocks the screen until it finishes.
 */
package com.bradatec.carmineschoolbus;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The active student's bus events of one day (reports), today first; the date button picks another
 * day. Rows look like the notice board's.
 */
public class ReportsActivity extends AppCompatActivity {

    private UserLocalStore userLocalStore;
    /**
     * Final and shared with the adapter, so it is cleared and refilled in place, never replaced.
     */
    private final ArrayList<NoticeBoardMessage> reports = new ArrayList<>();
    private NoticeBoardAdapter adapter;
    private Button dateButton;
    private TextView noReportsLabel;
    private ProgressDialog progressDialog;
    /**
     * Starts at the current time, so the first load is for today; the picker changes only the date
     * and keeps the time of day.
     */
    private final Calendar selectedDay = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        setTitle("Reports");

        userLocalStore = new UserLocalStore(this);
        progressDialog = new ProgressDialog(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.reports_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are inflated with the application context.
        adapter = new NoticeBoardAdapter(getApplicationContext(), reports);
        recyclerView.setAdapter(adapter);
        noReportsLabel = (TextView) findViewById(R.id.reports_empty_label);

        dateButton = (Button) findViewById(R.id.reports_date);
        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(ReportsActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // The month is zero-based in both the dialog and Calendar, so it is passed
                        // straight through.
                        selectedDay.set(year, month, day);
                        getReports();
                    }
                }, selectedDay.get(Calendar.YEAR), selectedDay.get(Calendar.MONTH),
                        selectedDay.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        getReports();
    }

    private void getReports() {
        // Milliseconds are divided by Constants.MILLS_TO_SECONDS to get the epoch seconds that
        // Utils.getReportDate formats; the same string is the button label and the query date.
        String date = Utils.getReportDate(selectedDay.getTimeInMillis() / Constants.MILLS_TO_SECONDS);
        dateButton.setText(date);
        // The old day's rows are cleared first, so a failed or empty reply never leaves another
        // day's events on screen.
        reports.clear();
        adapter.notifyDataSetChanged();
        noReportsLabel.setVisibility(View.GONE);

        Students student = userLocalStore.getJsonStringStudent() != null ? userLocalStore.getActiveStudent() : null;
        User user = userLocalStore.getLoggedInUser();
        // Without a stored student or user there is nothing to ask for, so the empty label shows
        // at once.
        if (student == null || user == null) {
            noReportsLabel.setVisibility(View.VISIBLE);
            return;
        }
        // With no network the list stays empty and the empty label stays hidden; only a toast
        // appears.
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.setTitle(getResources().getString(R.string.loading_label));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so another date cannot be picked while a request is pending.
        progressDialog.setCancelable(false);
        progressDialog.show();

        Utils.getInterfaceService().getReports(user.mobile, student.gps_user_email, date)
                .enqueue(new Callback<List<NoticeBoardMessage>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<NoticeBoardMessage>> call,
                                           @NonNull Response<List<NoticeBoardMessage>> response) {
                        progressDialog.dismiss();
                        List<NoticeBoardMessage> body = response.body();
                        // An empty list, an error status or a null body all show the empty label.
                        if (response.isSuccessful() && body != null && body.size() > 0) {
                            reports.addAll(body);
                            adapter.notifyDataSetChanged();
                        } else {
                            noReportsLabel.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<NoticeBoardMessage>> call, @NonNull Throwable t) {
                        call.cancel();
                        // A transport failure dismisses the spinner and shows a toast, but does
                        // not show the empty label.
                        progressDialog.dismiss();
                        Toast.makeText(ReportsActivity.this, "Failed to get reports!", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
