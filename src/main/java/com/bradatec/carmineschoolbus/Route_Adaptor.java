/*
 * ListView adapter that reads the caller's list on every call, so the count and the rows follow
 * whatever the list holds at the next redraw. A row view passed back by the list is reused, and
 * its three labels are rewritten each time.
 */
package com.bradatec.carmineschoolbus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row per bus route of the caller's list (kept, not copied, since ActivityBusRoute refills it):
 * route name, vehicle name and the start-end time.
 */
public class Route_Adaptor extends BaseAdapter {

    private ArrayList<BusRoute> routes;
    private Context context;

    public Route_Adaptor(ArrayList<BusRoute> routes, Context context) {
        this.routes = routes;
        this.context = context;
    }

    @Override
    public int getCount() {
        return routes.size();
    }

    @Override
    public Object getItem(int position) {
        return routes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay stable when the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bus_route_row, parent, false);
        }
        // The time label joins start and end, for example "07:00 to 08:15".
        BusRoute route = routes.get(position);
        ((TextView) convertView.findViewById(R.id.tv_route_name)).setText(route.getName());
        ((TextView) convertView.findViewById(R.id.tv_route_vehicle)).setText(route.getVehicleName());
        ((TextView) convertView.findViewById(R.id.tv_route_time)).setText(route.getStartTime() + " to " + route.getEndTime());
        return convertView;
    }
}
