/*
 * Lists PresentStudentModel entries in a RecyclerView using two row layouts, keyed by the model's
 * getType. The type returned by getItemViewType decides which holder onCreateViewHolder builds.
 * onBindViewHolder switches on that same type before casting the holder and setting its text.
 * Header-like type 0 rows show a name only. Type 1 rows use item_present_student and show name,
 * description, number and code.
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
import prineren.essms_essms.model.PresentStudentModel;

public class PresentStudentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * The list is kept as passed in, not copied.
     */
    private List<PresentStudentModel> mList;
    public PresentStudentAdapter(List<PresentStudentModel> pList) {
        mList = pList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View v1 = null;
        // Case 0 reuses the item_event_occur title layout. Case 1 uses the student row layout.
        switch (viewType) {
            case 0:
                v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_occur, parent, false);
                vh = new CityViewHolder(v1);
                break;
            case 1:
                v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_present_student, parent, false);
                vh = new EventViewHolder(v1);
                break;

            default:
                break;
        }
        return vh;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast in each case is valid only because onCreateViewHolder created the holder class
        // from this same type value. Null entries are left unbound.
        PresentStudentModel obj = mList.get(position);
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
        // Null-tolerant: no list means no rows.
        return mList == null ? 0 : mList.size();
    }
    @Override
    public int getItemViewType(int position) {
        if (mList != null) {
            // Null entries are reported as type 0 and therefore get a title-only holder.
            PresentStudentModel object = mList.get(position);
            if (object != null) {
                return object.getType();
            }
        }
        return 0;
    }
    /**
     * Type 1 holder. Its view lookups run once per inflated row, not on each bind.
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
     * Type 0 holder with a single title view.
     */
    public static class CityViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;

        public CityViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.titleTextView);
        }
    }
}
