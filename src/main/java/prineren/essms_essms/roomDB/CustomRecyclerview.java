/*
 * Shows a list of GroupAdapter chat rows in a RecyclerView, choosing one of two bubble layouts for
 * each row from isFromMe. getItemViewType picks the type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills in name, time and message and forwards taps to the optional
 * listener. The adapter keeps the list it was given rather than a copy, so insertItem, updateItems
 * and setItems act on that caller-owned list.
 */
package prineren.essms_essms.roomDB;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import prineren.essms_essms.R;

public class CustomRecyclerview extends RecyclerView.Adapter<CustomRecyclerview.ViewHolder> {
  Context context;
  List<GroupAdapter> arrayList;
  private OnItemClickListener mOnItemClickListener;
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder; any value
     * other than CHAT_ME falls through to the "you" layout.
     */
    private final int CHAT_ME = 100;
    private final int CHAT_YOU = 200;

  public CustomRecyclerview(Context context, List<GroupAdapter> arrayList) {
    this.context = context;
    this.arrayList = arrayList;
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.mOnItemClickListener = onItemClickListener;
  }

  @NonNull
  @Override
  public  ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
      ViewHolder ch=null;
      View view;
      if (viewType == CHAT_ME) {
          view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_whatsapp_me, viewGroup, false);
          ch=new ViewHolder(view);
      } else {
          view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_whatsapp_telegram_you, viewGroup, false);
          ch=new ViewHolder(view);
      }

      return ch;

  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

    final GroupAdapter repo = arrayList.get(position);
    viewHolder.name.setText(repo.getUserName());
    viewHolder.text_time.setText(repo.getEntryDate());
    viewHolder.description.setText(repo.getMessage());

    viewHolder.getItemId();
    viewHolder.lyt_parent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Taps are ignored until setOnItemClickListener has been called.
        if (mOnItemClickListener != null) {
          mOnItemClickListener.onItemClick(v, repo, position);
        }
      }
    });

  }

  @Override
  public int getItemCount() {
    return arrayList.size();
  }
    @Override
    public int getItemViewType(int position) {
        // Example: a row whose StudentId equals its UserId returns 100 and gets the
        // item_chat_whatsapp_me layout.
        if(arrayList.get(position).isFromMe()){
            return CHAT_ME;
        }
        else{
            return CHAT_YOU;
        }
    }

  /**
   * Looks up every view once per holder; ids missing from the inflated layout leave null fields,
   * and onBindViewHolder only uses name, text_time, description and lyt_parent.
   */
  public class ViewHolder extends RecyclerView.ViewHolder  {
    public TextView name,text_time;
    public TextView description;
    public TextView price;
    public ImageView thumbnail;
    public TextView timestamp;
    public View lyt_parent;

    public ViewHolder(View itemView) {
      super(itemView);
        name = itemView.findViewById(R.id.name);
        text_time = itemView.findViewById(R.id.text_time);
        description = itemView.findViewById(R.id.description);
        price = itemView.findViewById(R.id.price);
        thumbnail = itemView.findViewById(R.id.thumbnail);
        timestamp = itemView.findViewById(R.id.timestamp);
        lyt_parent = itemView.findViewById(R.id.lyt_parent);
    }


  }
  public void insertItem(GroupAdapter repo) {
    arrayList.add(repo);
    // The new row is at the end, so if there were three rows before the add, position 3 is
    // announced.
    notifyItemInserted(getItemCount() - 1);
  }

  public void setItems(List<GroupAdapter> Item) {
    this.arrayList = Item;
  }

  public interface OnItemClickListener {
    void onItemClick(View view, GroupAdapter obj, int pos);
  }

  public void updateItems(List<GroupAdapter> response){
    // A null response leaves the rows unchanged but still triggers a full redraw.
    if (response != null) {
      arrayList.clear();
      arrayList.addAll(response);
    }
    notifyDataSetChanged();
  }
}
