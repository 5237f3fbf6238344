/*
 * Lists calendar events in an ArrayAdapter, each row showing the event's text and its date text
 * with the last 23 characters cut off. addItems swaps the contents of the list the adapter was
 * built on and refreshes the view.
 */
package prineren.essms_essms.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import prineren.essms_essms.R;

public class MyAdapterCalendar extends ArrayAdapter<Event> {

    private LayoutInflater mInflater;
    private List<Event> list;
    String dates_rep;

    public MyAdapterCalendar(Context context, List<Event> list) {
        super(context, R.layout.activity_calendar_event, list);
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * Works in place on the list passed to the constructor. The argument must be a different list
     * object, or clear empties it before addAll runs.
     */
    public void addItems(List<Event> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // row is just a recycling View, not a real row
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_calendar_event, parent, false);
            holder = new ViewHolder();
            holder.text = convertView.findViewById(R.id.label);
            holder.dates = convertView.findViewById(R.id.dates);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setText(list.get(position).getEvents());

        Log.e("assa", list.get(position).getDate().toString());

        dates_rep = list.get(position).getDate().toString();
        dates_rep = dates_rep.replace(" ", " ");
        Log.e("removespace", String.valueOf(dates_rep));

        // Throws StringIndexOutOfBoundsException when the date text has fewer than 16 characters;
        // the character is otherwise unused.
        char part1 = dates_rep.charAt(15);

        // strip the trailing 23 characters of the date text
        String dateset = dates_rep.substring(dates_rep.length() - 23);

        // replace removes every occurrence of the tail, normally just the tail itself, so a
        // 30-character date keeps its first 7 characters. Text shorter than 23 characters makes
        // the substring above throw.
        String replace1 = dates_rep.replace(dateset, "");

        Log.e("part1 = ", String.valueOf(replace1));

        holder.dates.setText(replace1);

        return convertView;
    }

    static class ViewHolder {
        TextView text, dates;
    }
}
