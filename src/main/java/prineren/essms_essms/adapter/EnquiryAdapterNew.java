/*
 * Shows a list of EnquiryModel rows in a RecyclerView using two row layouts. Type 0 is a
 * title-only row and type 1 is a detail row with name, description, serial number, employee code
 * and present percentage. getItemViewType reads each model's type, and RecyclerView passes that
 * type to onCreateViewHolder to pick the layout and holder class. onBindViewHolder switches on the
 * same model type to cast the holder and fill its text views. The list is kept by reference, so
 * the caller owns it and must notify the adapter after changing it.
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
import prineren.essms_essms.model.EnquiryModel;

public class EnquiryAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<EnquiryModel> mList;

    /**
     * Constructor
     * @param list List of {@link EnquiryModel}
     */
    public EnquiryAdapterNew(List<EnquiryModel> list) {
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the value getItemViewType returned for the row, so these cases line up one
        // to one with the cases in onBindViewHolder.
        switch (viewType) {
            case 0 :
                View cityView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_occur, parent, false);
                return new CityViewHolder(cityView);
            case 1 :
                View eventView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enquiry, parent, false);
                return new EventViewHolder(eventView);

        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast below matches its holder because the holder was created for the same
        // model.getType() value. A null entry binds nothing, so its type-0 row keeps the layout
        // default or whatever text the holder last showed.
        EnquiryModel model = mList.get(position);
        if (model != null) {
            switch (model.getType()) {
                case 0 :
                    CityViewHolder cityViewHolder = (CityViewHolder) holder;
                    cityViewHolder.mTitle.setText(model.getName());
                    break;
                case 1 :
                    EventViewHolder eventViewHolder = (EventViewHolder)holder;
                    eventViewHolder.employename.setText(model.getName());
                     eventViewHolder.mDescription.setText(model.getDescription());
                     eventViewHolder.sno.setText(model.getnumber());
                     eventViewHolder.employecode.setText(model.getempcode());
                     eventViewHolder.presentprcentage.setText(model.getpresentper());
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks for a view type or a binding.
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the model's own type keeps layout choice and binding in step, and a null entry
        // falls back to 0. For example, entries [title, null, detail] give types 0, 0, 1.
        if (mList != null) {
            EnquiryModel model = mList.get(position);
            if (model != null) {
                return model.getType();
            }
        }
        return 0;
    }

    /**
     * Holder for type-1 rows; binding writes five of the views found in the constructor, and
     * mTitle is looked up but not written.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {
         private TextView sno;
         private TextView absent_percnt;
         private TextView mTitle;
         private TextView imagesss;
         private TextView mDescription;
         private TextView employename;
         private TextView employecode;
         private TextView presentprcentage;
        CircularImageView circularImageView;
        public EventViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.titleTextView);
            sno = (TextView) itemView.findViewById(R.id.sno);
            mDescription = (TextView) itemView.findViewById(R.id.descriptionTextView);
            employecode = (TextView) itemView.findViewById(R.id.employecode);
            employename = (TextView) itemView.findViewById(R.id.employename);
            presentprcentage = (TextView) itemView.findViewById(R.id.presentprcentage);


        }
    }

    public static class CityViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        public CityViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.titleTextView);
        }
    }
}
