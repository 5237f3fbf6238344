/*
 * Adapts a list of AbsentStudentModel entries to a RecyclerView with two row layouts keyed by each
 * model's type. getItemViewType returns that type, onCreateViewHolder inflates item_event_occur
 * for 0 or item_absent_student for 1, and onBindViewHolder switches on the type again to fill the
 * matching holder. Type 1 rows also get a click listener that opens the TodayRecord screen. A null
 * list counts as empty, and a null entry is treated as type 0 and left unbound.
 */
package prineren.essms_essms.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

import prineren.essms_essms.R;
import prineren.essms_essms.management.TodayRecord;
import prineren.essms_essms.model.AbsentStudentModel;

public class AbsentStudentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, held by reference. A null list is allowed and reports zero items.
     */
    private List<AbsentStudentModel> mList;

    Context context;

    public AbsentStudentAdapter(List<AbsentStudentModel> mList) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType comes from getItemViewType, which is the model's type. Type 0 builds a
        // CityViewHolder and type 1 builds an EventViewHolder.
        switch (viewType) {

            case 0:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_occur, parent, false);
                return new CityViewHolder(v2);
            case 1:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_absent_student, parent, false);
                return new EventViewHolder(view1);
        } return  null ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AbsentStudentModel staffModel = mList.get(position);
        if (staffModel != null) {
            int type = staffModel.getType();

            // The cast in each case relies on the holder having been created for this same type.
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

            // Only student rows have a clickable layout; header rows are CityViewHolders
            if (holder instanceof EventViewHolder) {
                ((EventViewHolder) holder).childGridLeftLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The intent carries no extras, so every student row opens the same
                        // TodayRecord screen whichever row was tapped. The listener is set again
                        // on each bind and replaces the one left by the row's previous item.
                        Intent i = new Intent(view.getContext(), TodayRecord.class);
                        view.getContext().startActivity(i);

                    }
                });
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
            // A null entry yields type 0, so its holder is a CityViewHolder and is never given a
            // click listener.
            AbsentStudentModel model = mList.get(position);
            if (model != null)
                return model.getType();
        }
        return 0;
    }

    /**
     * Row holder for type 1 items. It holds the text fields filled in onBindViewHolder and the
     * layout that takes the click.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitle;
        private TextView sno;
        private TextView mDescription;
        private TextView employecode;
        private TextView employename;
        private TextView imagesss;
        RelativeLayout childGridLeftLayout;

        CircularImageView circularImageView;
        public EventViewHolder(View view) {
            super(view);
            // The absent_student_item layout is the view that receives the click listener in
            // onBindViewHolder.
            childGridLeftLayout = (RelativeLayout) view.findViewById(R.id.absent_student_item);
            mTitle = (TextView) view.findViewById(R.id.titleTextView);
            sno = (TextView) view.findViewById(R.id.sno);
            mDescription = (TextView) view.findViewById(R.id.descriptionTextView);
            employecode = (TextView) view.findViewById(R.id.employecode);
            employename = (TextView) view.findViewById(R.id.employename);

        }
    }


    /**
     * Row holder for type 0 items. It holds only the title view that shows the model's name.
     */
    public static class CityViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        public CityViewHolder(View v2) {
            super(v2);

            mTitle = (TextView) v2.findViewById(R.id.titleTextView);


        }
    }
}
