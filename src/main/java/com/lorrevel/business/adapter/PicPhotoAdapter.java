/*
 * RecyclerView adapter for a photo grid. It shows one image cell per ImageVO in mList, followed by
 * one trailing add cell, so the count is the list size plus one. A null or empty list still shows
 * the add cell. getItemViewType marks only the last position as the add type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder dispatches by holder class. Tapping the add
 * cell passes maxNum, type and the current list to the OnChooseClickListener; setmList and
 * addMoreItem replace or extend the list and redraw everything.
 */
package com.lorrevel.business.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorrevel.business.R;
import com.lorrevel.business.base.BaseActivity;
import com.lorrevel.business.picselect.ImageVO;

import java.util.ArrayList;

public class PicPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private BaseActivity context;
    private ArrayList<ImageVO> mList;
    private int maxNum;
    private final LayoutInflater inflater;
    private static final int ITEM_TYPE_ONE = 1;
    private static final int ITEM_TYPE_TWO = 2;
    private int type;
    private OnChooseClickListener onChooseClickListener;
    public PicPhotoAdapter(BaseActivity context, ArrayList<ImageVO> mList, int maxNum,
                           int type,OnChooseClickListener onChooseClickListener) {
        this.context = context;
        this.mList = mList;
        this.maxNum = maxNum;
        inflater = LayoutInflater.from(context);
        this.type=type;
        this.onChooseClickListener = onChooseClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Sets 20 pixels of horizontal padding on the parent RecyclerView each time a holder is
        // created.
        viewGroup.setPadding(20,0,20,0);
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEM_TYPE_ONE:
                holder = new MyHolder(inflater.inflate(R.layout.release_message_item, viewGroup, false));
                break;
            case ITEM_TYPE_TWO:
                holder = new MyTWOHolder(inflater.inflate(R.layout.release_message_two_item, viewGroup, false));
                break;
            // getItemViewType only yields 1 or 2, so this branch and its null holder are not
            // reached.
            default:
                break;
        }

        return holder;

    }

    public interface OnChooseClickListener{
        /**
         * Receives maxNum, the adapter's type and the adapter's own list reference, so the
         * listener can see the photos already chosen.
         */
        void onChooseClick(int maxNum, int type, ArrayList<ImageVO> list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            bindItemMyHolder((MyHolder) holder, position);
        } else if (holder instanceof MyTWOHolder) {
            bindItemTWOMyHolder((MyTWOHolder) holder, position);
        }
    }

    private void bindItemTWOMyHolder(MyTWOHolder holder, int position) {
        // Hides the add cell once maxNum photos are present. For example, with maxNum 9 and 9
        // photos, the cell is hidden; with fewer it shows again.
        if(listSize()>=maxNum){
            holder.imageview2.setVisibility(View.GONE);
        }else{
            holder.imageview2.setVisibility(View.VISIBLE);
        }
        holder.imageview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener was given, a tap on the add cell does nothing.
                if(onChooseClickListener!=null){
                    onChooseClickListener.onChooseClick(maxNum,type,mList);
                }
            }
        });
    }

    private void bindItemMyHolder(MyHolder holder, int position) {
        // position indexes mList directly. This works because image cells take positions 0 to
        // size−1 and the add cell sits at size; with 3 photos, positions 0, 1 and 2 are images and
        // 3 is the add cell.
        Glide.with(context).load(mList.get(position).getPath()).centerCrop().into(holder.imageview);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Example: with 2 photos getItemCount is 3, so position 2 is the add cell and positions 0
        // and 1 are images.
        if ((position + 1) == getItemCount()) {
            viewType = ITEM_TYPE_TWO;
        } else {
            viewType = ITEM_TYPE_ONE;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, leaving the add cell as the only item.
        return mList != null ? (1 + mList.size()) : 1;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private final ImageView imageview;

        public MyHolder(View itemView) {
            super(itemView);
            imageview = itemView.findViewById(R.id.imageview);
        }
    }

    class MyTWOHolder extends RecyclerView.ViewHolder {
        private final ImageView imageview2;

        public MyTWOHolder(View itemView) {
            super(itemView);
            imageview2 = itemView.findViewById(R.id.imageview2);
        }
    }

    /**
     * Returns the adapter's own list. Changes made through it appear only after a notify call.
     */
    public ArrayList<ImageVO> getmList() {
        return mList;
    }

    /**
     * Stores the given list itself and redraws. A null list is allowed and leaves only the add
     * cell.
     */
    public void setmList(ArrayList<ImageVO> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void addMoreItem(ArrayList<ImageVO> mList) {
        // Creates the list on the first add so that a null list can be extended. The argument must
        // not be null, because addAll throws NullPointerException on null.
        if (this.mList == null) {
            this.mList = new ArrayList<>();
        }
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Counts photos only, without the add cell; this is the count bindItemTWOMyHolder compares
     * with maxNum.
     */
    public int listSize() {
        return mList == null ? 0 : mList.size();
    }
}
