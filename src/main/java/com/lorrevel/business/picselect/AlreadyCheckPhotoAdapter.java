/*
 * Shows the images already picked as a strip of thumbnails. Tapping a thumbnail removes that image
 * from the list and redraws the strip. It then asks PicSelectActivity to unmark the image in the
 * album grid and refresh the done counter.
 */
package com.lorrevel.business.picselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.miss.common.util.GlideUtil;
import com.lorrevel.business.R;

import java.util.List;

/**
 * 用于显示已经选择的图片集合
 * 主要处理已选择图片删除的操作
 */
public class AlreadyCheckPhotoAdapter extends RecyclerView.Adapter<AlreadyCheckPhotoAdapter.ItemViewHolder>  {

    /**
     * The list is supplied by setData; while it is null the strip shows zero items.
     */
    private List<ImageVO> data;

    private Context context;

    private PicSelectActivity mActivity;
    /**
     * Keeps the activity so that a tap can call back into its grid and counter methods.
     */
    public AlreadyCheckPhotoAdapter(PicSelectActivity picCheckActivity,Context context){
        mActivity = picCheckActivity;
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_photo_already_check_item, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, final int position) {
        //选中的图片展示
        final ImageVO vo = data.get(position);
        GlideUtil.loadImg(context,vo.getPath(),itemViewHolder.ivPhotoCheck);
        // The listener captures the position from this bind; notifyDataSetChanged rebinds every
        // row, so later taps see fresh positions.
        itemViewHolder.ivPhotoCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // remove(Object) drops the first equal element; ImageVO does not override equals,
                // so this matches the same object.
                data.remove(data.get(position));
                notifyDataSetChanged();
                mActivity.notifyShowAdapterUpdateData(vo);
                mActivity.updateTextNum(data.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Does not notify the adapter, so a caller replacing the list afterwards must call
     * notifyDataSetChanged itself.
     */
    public void setData(List<ImageVO> data){
        this.data = data;
    }

    protected class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPhotoCheck;

        private ImageView ivPhotoDelete;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ivPhotoCheck = itemView.findViewById(R.id.iv_photo_check);
            ivPhotoDelete = itemView.findViewById(R.id.iv_photo_delete);
        }
    }
}
