/*
 * Shows PresentStaffModel rows in a RecyclerView as two kinds of row, chosen by each model's
 * getType value. getItemViewType reports that type, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder casts the holder back using the same type and fills its
 * text. Type 0 rows show only the name as a title. Type 1 rows show name, description, number and
 * employee code.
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
import prineren.essms_essms.model.PresentStaffModel;

public class PresentStaffAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Holds the caller's list by reference. Later edits to it appear only after the caller
     * notifies the adapter.
     */
    private List<PresentStaffModel> mList;

    public PresentStaffAdapter(List<PresentStaffModel> pList) {
        mList = pList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View v1 = null;
        // viewType comes from getItemViewType, so the cases 0 and 1 here must stay in step with
        // the values PresentStaffModel.getType returns.
        switch (viewType) {
            case 0:
                v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_occur, parent, false);
                vh = new CityViewHolder(v1);
                break;
            case 1:
                v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eventoccur, parent, false);
                vh = new EventViewHolder(v1);
                break;

            default:
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cases below use the same getType value that picked the holder class, which is why
        // each cast matches. A null entry sets nothing, so a recycled holder keeps its earlier
        // text.
        PresentStaffModel obj = mList.get(position);
        if (obj != null) {
            switch (obj.getType()) {
                case 0:
                    ((CityViewHolder) holder).mTitle.setText(obj.getName());
                    break;
                case 1:
                    ((EventViewHolder) holder).employename.setText(obj.getName());
                    ((EventViewHolder) holder).mDescription.setText(obj.getDescription());
                    ((EventViewHolder) holder).sno.setText(obj.getnumber());
                    ((EventViewHolder) holder).employecode.setText(obj.getempcode());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows instead of an exception.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a null entry falls back to type 0. For example, a null item at position 3
        // gets a CityViewHolder, and binding then skips it.
        if (mList != null) {
            PresentStaffModel object = mList.get(position);
            if (object != null) {
                return object.getType();
            }
        }
        return 0;
    }

    /**
     * Holder for type 1 rows. It finds its views by id once, so binding only sets text.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle, mDescription, employecode, employename, imagesss, sno;
        CircularImageView circularImageView;

        public EventViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.titleTextView);
            sno = (TextView) itemView.findViewById(R.id.sno);
            mDescription = (TextView) itemView.findViewById(R.id.descriptionTextView);
            employecode = (TextView) itemView.findViewById(R.id.employecode);
            employename = (TextView) itemView.findViewById(R.id.employename);
        }
    }

    /**
     * Holder for type 0 rows, which carry just the title view.
     */
    public static class CityViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;

        public CityViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.titleTextView);
        }
    }

}
