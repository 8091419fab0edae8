/*
 * Drives a photo-picker grid where position 0 is a camera tile and every later position shows
 * data[position - 1]. Picked images live in selectData, keyed by image id and kept in the order
 * they were picked. Tapping a picture toggles it in that map, up to num entries. After each change
 * the adapter redraws every item and passes the ordered selection to the activity through
 * showCheckImg. Each bound picture view carries two tags: its ImageVO as the plain tag, and its
 * selected entry (or null) under select_pic_id. The click listener reads these tags to decide
 * whether to add or remove.
 */
package com.lorrevel.business.picselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.miss.common.util.GlideUtil;
import com.lorrevel.business.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片展示Adapter
 */
public class PicShowAdapter extends RecyclerView.Adapter<PicShowAdapter.ItemViewHolder> {

    /**
     * Gallery images. Adapter position p maps to index p - 1, and while this is null only the
     * camera tile is shown.
     */
    private List<ImageVO> data;
    private PicSelectActivity mActivity;
    private SelectPicOnClickListener mSelectPicOnClickListener;
    private PhotoOnClickListener mPhotoOnClickListener;
    /**
     * Selection limit, defaulting to 1. The click listener admits a new pick only while the
     * selection size is at most num - 1.
     */
    private int num = 1;

    /**
     * Keyed by ImageVO id and ordered by insertion, so picks come back in the order they were
     * made. Re-putting an existing id replaces the value but keeps the entry's position.
     */
    private LinkedHashMap<Integer,ImageVO> selectData = new LinkedHashMap<>();


    /**
     * Returns a fresh copy of the selected images in pick order, not the gallery list passed to
     * setData.
     */
    public List<ImageVO> getData(){
        List<ImageVO>  list = new ArrayList<>();
        Iterator<Map.Entry<Integer,ImageVO>> it = selectData.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer,ImageVO> entry = it.next();
            list.add(entry.getValue());
        }
        return list;
    }


    /**
     * Only later additions are checked against this value; entries already in selectData stay.
     */
    public void setNum(int num){
        this.num = num;
    }

    /**
     * Replaces the whole selection. If two items share an id, the later value is kept at the
     * position of the first. No notify call is made here, so the caller has to refresh the view.
     */
    public void setSelectData(List<ImageVO>data){
        selectData.clear();
        for (int i=0;i<data.size();i++){
            selectData.put(data.get(i).getId(),data.get(i));
        }
    }

    /**
     * Does not notify the adapter; the caller triggers the redraw.
     */
    public void setData(List<ImageVO> data) {
        this.data = data;
    }

    public PicShowAdapter(PicSelectActivity mActivity) {
        this.mActivity = mActivity;
        this.mSelectPicOnClickListener = new SelectPicOnClickListener();
        this.mPhotoOnClickListener = new PhotoOnClickListener();
    }

    @Override
    public PicShowAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View   v    = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_pic_show_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Holders are recycled between the camera tile and pictures, so each branch resets scale
        // type, badge visibility and colour filter explicitly.
        if (position == 0) {
            holder.ivContent.setImageResource(R.mipmap.photo_iv);
            holder.itemView.setOnClickListener(mPhotoOnClickListener);
            holder.pickOrNot.setVisibility(View.GONE);
            holder.ivContent.setScaleType(ImageView.ScaleType.CENTER);
            holder.ivContent.setColorFilter(0);
        } else {
            // Subtracts one to skip the camera tile; with 10 images, position 10 reads data[9].
            ImageVO item = data.get(position - 1);
            GlideUtil.loadRoundImage(mActivity, item.getPath(), holder.ivContent);

            holder.pickOrNot.setVisibility(View.VISIBLE);
            holder.ivContent.setScaleType(ImageView.ScaleType.CENTER_CROP);


            //设置响应事件
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(mSelectPicOnClickListener);

            // Matching is by id, so a selection restored through setSelectData marks the gallery
            // item that has the same id.
            ImageVO imageVO = selectData.get(item.getId());
            // This tag is null for unpicked items and tells SelectPicOnClickListener whether a tap
            // adds or removes. The tag goes stale after a change until the next bind.
            holder.itemView.setTag(R.id.select_pic_id,imageVO);



            //展示checked样式
            if (imageVO != null) {
                holder.pickOrNot.setImageResource(R.mipmap.picked_check);
                // The 0x33000000 ARGB filter lays a translucent black over picked images; 0 clears
                // it.
                holder.ivContent.setColorFilter(0x33000000);
            } else {
                holder.pickOrNot.setImageResource(R.mipmap.image_no_chek);
                holder.ivContent.setColorFilter(0);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Adds one slot for the camera tile, e.g. 10 images give 11 items.
        if (data != null){
            return 1+data.size();
        }else {
            return 1;
        }
    }


    /**
     * Builds the same ordered copy as getData, and is used to report the selection to the
     * activity.
     */
    private List<ImageVO> getSelectList(){

        List<ImageVO>  list = new ArrayList<>();
        Iterator<Map.Entry<Integer,ImageVO>> it = selectData.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer,ImageVO> entry = it.next();
            list.add(entry.getValue());
        }
        return list;
    }

    /**
     * Drops the entry by id without notifying, so the grid keeps its old check marks until the
     * next refresh.
     */
    public void updateSelectData(ImageVO vo){
        selectData.remove(vo.getId());
    }


    private class SelectPicOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            //判断点击图片被选中状态更新 1.设置列表图片checked样式 2.展示顶部选中的图片
            ImageVO item         = (ImageVO) v.getTag();
            // Set during bind; non-null means this picture is currently picked.
            ImageVO imageVO = (ImageVO) v.getTag(R.id.select_pic_id);
            if (imageVO != null) {
                selectData.remove(item.getId());
                // A full refresh is needed because the select_pic_id tags on every visible view
                // must be rebound to match the map.
                notifyDataSetChanged();
                mActivity.showCheckImg(getSelectList());
            } else {
                // With num = 3, a pick is allowed at sizes 0, 1 and 2; at size 3 the toast is
                // shown instead.
                if (selectData.size() <= num-1) {
                    selectData.put(item.getId(), item);
                    notifyDataSetChanged();
                    mActivity.showCheckImg(getSelectList());
                }else {
                    mActivity.showToast("最多选择"+num+"张图片");
                }
            }
        }
    }

    private class PhotoOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            mActivity.takePic();
        }
    }

    /**
     * Each item is forced to a square one quarter of the display width, e.g. 1080 px gives 270 x
     * 270. The class is non-static because it reads mActivity.
     */
    protected class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivContent;
        private ImageView pickOrNot;

        public ItemViewHolder(View itemView) {
            super(itemView);
            pickOrNot = itemView.findViewById(R.id.iv_pick_or_not);
            ivContent = itemView.findViewById(R.id.iv_content);
            WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            int            widthPerItem         = windowManager.getDefaultDisplay().getWidth() / 4;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPerItem, widthPerItem);
            itemView.setLayoutParams(params);
        }
    }
}
