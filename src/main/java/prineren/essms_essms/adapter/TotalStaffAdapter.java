/*
 * Renders TotalStaffModel items in a RecyclerView as two row kinds picked by each model's type:
 * type 0 is a title row from item_event_occur showing the name, and type 1 is a staff row from
 * item_eventoccur showing name, description, number and employee code. getItemViewType reports the
 * model's type, RecyclerView feeds it to onCreateViewHolder to choose layout and holder, and
 * onBindViewHolder switches on the type again to cast the holder. Types other than 0 and 1 are not
 * handled.
 */
package prineren.essms_essms.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

import prineren.essms_essms.R;
import prineren.essms_essms.model.TotalStaffModel;

public class TotalStaffAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TotalStaffModel> mList;

    public TotalStaffAdapter(List<TotalStaffModel> modelsList) {
        mList = modelsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returned as null when viewType matches neither case.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_occur, parent, false);
                viewHolder = new CityViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eventoccur, parent, false);
                viewHolder = new EventViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TotalStaffModel model = mList.get(position);
        // A null entry is not bound; getItemViewType gives it type 0, so it appears as a title row
        // with unset text.
        if (model != null) {
            // The cast holds because the same type chose the holder in onCreateViewHolder; for
            // example, a type 1 entry at position 4 was given an EventViewHolder.
            switch (model.getType()) {
                case 0:
                    ((CityViewHolder) holder).mTitle.setText(model.getName());
                    break;
                case 1:
                    ((EventViewHolder) holder).employename.setText(model.getName());
                    ((EventViewHolder) holder).mDescription.setText(model.getDescription());
                    ((EventViewHolder) holder).sno.setText(model.getnumber());

                    ((EventViewHolder) holder).employecode.setText(model.getempcode());

                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no position is ever bound from it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mList != null) {
            TotalStaffModel model = mList.get(position);
            if (model != null) {
                return model.getType();
            }
        }
        // Fallback for a null list or null entry, selecting the title layout.
        return 0;
    }

    public static class CityViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;

        public CityViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.titleTextView);
        }
    }

    /**
     * Holder for type 1 rows; binding writes to the name, description, sno and employee code
     * views.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle,sno;
        private TextView mDescription,employecode,employename,imagesss;
        CircularImageView  circularImageView;

        public EventViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.titleTextView);
            sno = (TextView) itemView.findViewById(R.id.sno);
            mDescription = (TextView) itemView.findViewById(R.id.descriptionTextView);

            employecode = (TextView) itemView.findViewById(R.id.employecode);
            employename = (TextView) itemView.findViewById(R.id.employename);
        }
    }
}
