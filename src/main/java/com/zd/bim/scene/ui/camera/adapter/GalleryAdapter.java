/*
 * Shows snapshot images in a day-grouped grid from one mixed list: String items become full-width
 * date headers and every other item is cast to Image and loaded into a cell by Glide. The first
 * page goes in through updateList and later pages are appended through loadMoreData. lastKey is
 * only stored and returned here, so a caller can remember the last day group between pages.
 * Headers span the whole row only when the RecyclerView already has a GridLayoutManager at attach
 * time.
 */
package com.zd.bim.scene.ui.camera.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.Image;

import java.util.ArrayList;

/**
 * Snapshot gallery: String items are day headers spanning the whole row, Image items are cells.
 */
public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_IMAGE = 1;

    /**
     * This is the adapter's own copy, so later edits to the list passed in do not reach it.
     */
    private ArrayList<Object> mData;
    /**
     * Day key of the last group shown, so the next page can join it.
     */
    private String lastKey;

    public GalleryAdapter(ArrayList<Object> data) {
        mData = new ArrayList<Object>(data);
    }

    public String getLastKey() {
        return lastKey;
    }

    public void setLastKey(String lastKey) {
        this.lastKey = lastKey;
    }

    /**
     * Replaces every item with the new ones and redraws all rows.
     */
    public void updateList(ArrayList<Object> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current end and announces only the new range, so existing rows stay in
     * place. For example, with 12 items held and 5 added, positions 12 to 16 are inserted.
     */
    public void loadMoreData(ArrayList<Object> data) {
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only for a GridLayoutManager. That manager must be set
        // before the adapter, since this runs on attach; any other layout manager gives headers no
        // special width.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A header takes every column and an image takes one. With 3 spans, a header
                    // fills its row and images sit three to a row.
                    return getItemViewType(position) == TYPE_HEADER ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item's class alone, so headers must be Strings and anything else
        // must be an Image, or binding throws ClassCastException.
        return mData.get(position) instanceof String ? TYPE_HEADER : TYPE_IMAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.adapter_gallery_header, parent, false));
        }
        return new ImageHolder(inflater.inflate(R.layout.adapter_gallery_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = mData.get(position);
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).tv_date.setText((String) item);
        } else {
            ImageView iv = ((ImageHolder) holder).iv_image;
            // The placeholder shows while loading and the error image if the load fails; AUTOMATIC
            // lets Glide choose what to keep in its disk cache.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.loading_xz)
                    .error(R.mipmap.bg_project_detail)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            // Loading into the same recycled ImageView replaces Glide's earlier request for it, so
            // a reused cell does not show the previous image.
            Glide.with(iv.getContext()).load(((Image) item).getUrl()).apply(options).into(iv);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        TextView tv_date;

        HeaderHolder(View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;

        ImageHolder(View itemView) {
            super(itemView);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
        }
    }
}
