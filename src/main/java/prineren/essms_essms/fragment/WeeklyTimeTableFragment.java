package prineren.essms_essms.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import prineren.essms_essms.R;
import prineren.essms_essms.adapter.OtherRecycleViewAdapterSentmessage;

/**
 * The weekly time table in item_sendmessage rows. No server call in the app serves a time table,
 * so the list stays empty and the layout's "No Time Table" shows.
 */
public class WeeklyTimeTableFragment extends Fragment {

    private final ArrayList<MyPojo> arrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_weekly_time_table, container, false);
        RecyclerView otherRecyclerView = (RecyclerView) rootView.findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        otherRecyclerView.setAdapter(new OtherRecycleViewAdapterSentmessage(getActivity(), arrayList));
        return rootView;
    }

    /** One time-table row (the row adapter reads nothing from it yet). */
    public static class MyPojo {
    }
}
