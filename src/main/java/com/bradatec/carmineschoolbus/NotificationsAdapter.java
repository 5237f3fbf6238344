/*
 * Binds each notification to a noticeboard_row with its type, message and formatted date. Rows
 * always come from mFilteredList, which starts as the same list object as mNotificationList. The
 * Filter's performFiltering runs on a worker thread over the full list; publishResults then swaps
 * the displayed list on the main thread and redraws.
 */
package com.bradatec.carmineschoolbus;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows stored notifications (type, message, date) and filters them by message text. Like
 * NoticeBoardAdapter, it keeps the caller's own list, which the caller refills and then only
 * notifies; a non-empty query swaps in a separate filtered list.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> implements Filterable {

    private ArrayList<Notificaiton> mNotificationList;
    /**
     * Holds either the full list itself (empty query) or a new list built by the filter; the
     * adapter never changes the contents of either list.
     */
    private ArrayList<Notificaiton> mFilteredList;
    private Context mContext;

    public NotificationsAdapter(Context context, ArrayList<Notificaiton> notificationList) {
        mContext = context;
        mNotificationList = notificationList;
        mFilteredList = notificationList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_msgtype;
        private TextView tv_message;
        private TextView tv_created_at;

        public ViewHolder(View view) {
            super(view);
            tv_msgtype = view.findViewById(R.id.msgtype);
            tv_message = view.findViewById(R.id.tv_message);
            tv_created_at = view.findViewById(R.id.tv_created_at);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.noticeboard_row, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Notificaiton notificaiton = mFilteredList.get(position);
        holder.tv_msgtype.setText(notificaiton.getMessageType());
        holder.tv_message.setText(notificaiton.getMessage());
        // created_at is passed to Utils.getDateTime for display.
        holder.tv_created_at.setText(Utils.getDateTime(notificaiton.getCreated_at()));
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of throwing.
        return mFilteredList == null ? 0 : mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Lowercased once so that matching ignores case; for example, "PICK" finds "Pickup
                // at 7:30".
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Notificaiton> result;
                if (charString.isEmpty()) {
                    // An empty query returns the original list object, so rows the caller adds
                    // later appear after notifyDataSetChanged.
                    result = mNotificationList;
                } else {
                    result = new ArrayList<>();
                    for (Notificaiton notificaiton : mNotificationList) {
                        String message = notificaiton.getMessage();
                        // A notification with a null message never matches a non-empty query.
                        if (message != null && message.toLowerCase().contains(charString)) {
                            result.add(notificaiton);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The list built on the worker thread replaces the shown list here, before the
                // redraw.
                mFilteredList = (ArrayList<Notificaiton>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
