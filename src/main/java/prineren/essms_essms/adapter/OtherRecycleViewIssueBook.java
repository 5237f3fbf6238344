/*
 * Adapter that lists records in a RecyclerView, one per row, using the issuebookgrid layout. Each
 * row shows an issue date, a book title passed through CharecterEncode.decodeChar, and a due date.
 * The row also has a fine section that is shown or hidden depending on the fine amount the item
 * carries. RecyclerviewHolder finds the row's views once, and onBindViewHolder fills them from the
 * MyPojo at each position. The shared field is_Date is overwritten on every bind.
 */
package prineren.essms_essms.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;

import prineren.essms_essms.R;
import prineren.essms_essms.fragment.IssueBook;
import prineren.essms_essms.utils.CharecterEncode;

public class OtherRecycleViewIssueBook extends RecyclerView.Adapter<OtherRecycleViewIssueBook.RecyclerviewHolder>{

    Context context;
    LayoutInflater inflater;
    RecyclerviewHolder recyclerviewHolder;
    ArrayList<IssueBook.MyPojo> arrayList;
    /**
     * Holds the fine amount of the row bound most recently, not of any particular row.
     */
    String is_Date = "";



    public OtherRecycleViewIssueBook(Context applicationContext, ArrayList<IssueBook.MyPojo> myPojos) {

        this.context = applicationContext;
        this.arrayList = myPojos;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.issuebookgrid, parent, false);
        RecyclerviewHolder viewHolder = new RecyclerviewHolder(view, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerviewHolder holder, int position) {

        final IssueBook.MyPojo gridItem = arrayList.get(position);

        try {

            holder.IssueDate.setText(gridItem.getIssueDate());
            holder.BookTitle.setText( CharecterEncode.decodeChar( gridItem.getBookTitle()));
            holder.DueDate.setText(gridItem.getDueDate());

            // The fine value is stored in the adapter-wide field, so after binding it reflects
            // only this item.
            is_Date = gridItem.getFineTypeAmount();

            Log.e("is_Date",is_Date);

            // the server sends the text "null" when there is no fine
            if (is_Date.equals("null")){
                holder.fine_layouts.setVisibility(View.GONE);
            }else {
                holder.fine_layouts.setVisibility(View.VISIBLE);
                holder.fines.setText(gridItem.getFineTypeAmount());
            }



        } catch (Exception e) {
            Log.e("image other", "-- " + e.getMessage());
        }

    }



    @Override
    public int getItemCount() {
        return arrayList.size();
    }



    /**
     * Caches the row's text views, the fine layout, and an image view, looked up once when the row
     * is created.
     */
    public static class RecyclerviewHolder extends RecyclerView.ViewHolder  {


        TextView IssueDate,status_pend,Totalsss,BookTitle,DueDate,fines;
        int viewType;
        ImageView imageView;
        RelativeLayout childGridLeftLayout;
        LinearLayout fine_layouts;

        CircularImageView birthday_image;
        private final Context context;

        public RecyclerviewHolder(View itemView, final int viewType) {
            super(itemView);
            itemView.setClickable(true);
            context = itemView.getContext();

            childGridLeftLayout = itemView.findViewById(R.id.issuebookgrid);

            IssueDate = itemView.findViewById(R.id.IssueDate);
            BookTitle = itemView.findViewById(R.id.BookTitle);
            status_pend = itemView.findViewById(R.id.status_pend);
            DueDate = itemView.findViewById(R.id.DueDate);
            fine_layouts = itemView.findViewById(R.id.fine_layouts);
            fines = itemView.findViewById(R.id.fines);
            birthday_image = itemView.findViewById(R.id.birthday_image);

        }


    }

}
