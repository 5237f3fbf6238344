/*
 * Shows a list of AbsentStaffModel entries in a RecyclerView using two row layouts chosen by each
 * model's type. getItemViewType returns the model's type, RecyclerView passes that value to
 * onCreateViewHolder to pick the layout and holder class, and onBindViewHolder switches on the
 * same type to cast the holder and fill its text views. Type 0 rows show only the name. Type 1
 * rows show name, description, number and employee code. A null list counts as empty, and a null
 * entry is treated as type 0 and left unbound.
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
import prineren.essms_essms.model.AbsentStaffModel;

public class AbsentStaffAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, held by reference. It may be null, and getItemCount and getItemViewType both
     * check for that.
     */
    private List<AbsentStaffModel> mList;

    public AbsentStaffAdapter(List<AbsentStaffModel> mList) {
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is whatever getItemViewType returned, which is the model's type. For example, a
        // model with type 1 inflates item_eventoccur into an EventViewHolder.
        switch (viewType) {

            case 0:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_occur, parent, false);
                return new CityViewHolder(v2);
            case 1:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eventoccur, parent, false);
                return new EventViewHolder(view1);
        } return  null ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AbsentStaffModel staffModel = mList.get(position);
        if (staffModel != null) {
            int type = staffModel.getType();

            // The casts below depend on this type matching the one getItemViewType reported when
            // the holder was created.
            switch (type) {

                case 0:
                    ((CityViewHolder) holder).mTitle.setText(staffModel.getName());

                    break;
                case 1:
                    ((EventViewHolder) holder).employename.setText(staffModel.getName());
                    ((EventViewHolder) holder).mDescription.setText(staffModel.getDescription());
                    ((EventViewHolder) holder).sno.setText(staffModel.getnumber());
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
        // A null entry falls through to type 0, so it gets a CityViewHolder that onBindViewHolder
        // then skips because the model is null.
        if (mList != null) {
            AbsentStaffModel model = mList.get(position);
            if (model != null)
                return model.getType();
        }
        return 0;
    }

    /**
     * Row holder for type 1 items. Only sno, mDescription, employecode and employename are filled
     * during binding.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitle;
        private TextView sno;
        private TextView mDescription;
        private TextView employecode;
        private TextView employename;
        private TextView imagesss;

        CircularImageView circularImageView;
        public EventViewHolder(View view) {
            super(view);

            mTitle = (TextView) view.findViewById(R.id.titleTextView);
            sno = (TextView) view.findViewById(R.id.sno);
            mDescription = (TextView) view.findViewById(R.id.descriptionTextView);
            employecode = (TextView) view.findViewById(R.id.employecode);
            employename = (TextView) view.findViewById(R.id.employename);

        }
    }


    /**
     * Row holder for type 0 items. Its single title view receives the model's name.
     */
    public static class CityViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        public CityViewHolder(View v2) {
            super(v2);

            mTitle = (TextView) v2.findViewById(R.id.titleTextView);


        }
    }
}
