/*
 * Shows PresentStaffModel entries in a RecyclerView using two row layouts chosen by each model's
 * type. getItemViewType returns the type, onCreateViewHolder inflates item_event_occur for 0 or
 * item_eventoccurenquiry for 1, and onBindViewHolder switches on the type to fill the matching
 * holder. Type 0 rows show the name alone. Type 1 rows show name, description and employee code,
 * but no number. A null list counts as empty, and a null entry is treated as type 0 and left
 * unbound.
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

public class EnquiryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, held by reference. It may be null, which gives zero items.
     */
    private List<PresentStaffModel> mList;

    public EnquiryAdapter(List<PresentStaffModel> mList) {
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is the model's type from getItemViewType. Type 1 inflates
        // item_eventoccurenquiry into an EventViewHolder.
        switch (viewType) {

            case 0:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_occur, parent, false);
                return new CityViewHolder(v2);
            case 1:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eventoccurenquiry, parent, false);
                return new EventViewHolder(view1);
        } return  null ;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PresentStaffModel staffModel = mList.get(position);
        if (staffModel != null) {
            int type = staffModel.getType();

            // The casts below hold only while this type matches the one used to create the holder.
            switch (type) {

                case 0:
                    ((CityViewHolder) holder).mTitle.setText(staffModel.getName());

                    break;
                case 1:
                    ((EventViewHolder) holder).employename.setText(staffModel.getName());
                    ((EventViewHolder) holder).mDescription.setText(staffModel.getDescription());

                    ((EventViewHolder) holder).employecode.setText(staffModel.getempcode());

                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mList == null)
            return 0;
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mList != null) {
            // A null entry defaults to type 0, producing a CityViewHolder that binding skips.
            PresentStaffModel model = mList.get(position);
            if (model != null)
                return model.getType();
        }
        return 0;
    }

    public static class EventViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitle;
        private TextView sno;
        private TextView mDescription;
        private TextView employecode;
        private TextView employename;
        private TextView imagesss;

        CircularImageView circularImageView;
        /**
         * The view ids end in z (descriptionTextViewz, employecodez, employenamez), matching the
         * item_eventoccurenquiry layout rather than the ids the other adapters use.
         */
        public EventViewHolder(View view) {
            super(view);
            mTitle = (TextView) view.findViewById(R.id.titleTextView);
            sno = (TextView) view.findViewById(R.id.sno);
            mDescription = (TextView) view.findViewById(R.id.descriptionTextViewz);
            employecode = (TextView) view.findViewById(R.id.employecodez);
            employename = (TextView) view.findViewById(R.id.employenamez);

        }
    }


    /**
     * Row holder for type 0 items. Its title view shows the model's name.
     */
    public static class CityViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        public CityViewHolder(View v2) {
            super(v2);

            mTitle = (TextView) v2.findViewById(R.id.titleTextView);


        }
    }
}
