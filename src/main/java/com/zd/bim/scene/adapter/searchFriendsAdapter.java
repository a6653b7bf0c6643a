/*
 * Shows friend search results in a RecyclerView, each row with an avatar, the account name and one
 * action chosen by the item's mark. The adapter is itself the click listener for the add and
 * search buttons. Each bind tags those buttons with the row position; onClick reads the tag back
 * and forwards it, chosen by button id, to the listener set through setOnItemClickListener. Rows
 * are read from mData by reference, so the caller must notify the adapter after changing that
 * list.
 */
package com.zd.bim.scene.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.MyFriends;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class searchFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<MyFriends> mData;

    public searchFriendsAdapter(Context mContext, List<MyFriends> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.search_friend_item, parent, false);
        RecyclerView.ViewHolder holder = new ItemViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.itemView.setTag(position);
        MyFriends myFriends = mData.get(position);
        String account =myFriends.getAccount();
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading_xz)
                .error(R.mipmap.test_head)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // Glide shows loading_xz while the avatar loads and test_head if loading fails; the
        // application context ties the request to the app rather than to a screen.
        Glide.with(mContext.getApplicationContext()).load(myFriends.getImg()).apply(options).into(viewHolder.iv_head);

        // mark "0" shows the add button, "1" shows bt_unrig, and any other value, null included,
        // shows the search button. A recycled row hides what its last item showed first.
        viewHolder.bt_add.setVisibility(View.GONE);
        viewHolder.bt_unrig.setVisibility(View.GONE);
        viewHolder.bt_search.setVisibility(View.GONE);
        if("0".equals(myFriends.getMark())){
            viewHolder.bt_add.setVisibility(View.VISIBLE);
        }else if("1".equals(myFriends.getMark())){
            viewHolder.bt_unrig.setVisibility(View.VISIBLE);
        }else {
            viewHolder.bt_search.setVisibility(View.VISIBLE);
        }
        // The row shows the account, not a name or remark.
        viewHolder.tv_name.setText(account);

        // each button carries the position of its own row
        viewHolder.bt_add.setTag(position);
        viewHolder.bt_search.setTag(position);
        viewHolder.bt_add.setOnClickListener(this);
        viewHolder.bt_search.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // mData must not be null, because the constructor stores it without a check.
        return mData.size();
    }

    /**
     * Receives the position of the row whose add or search button was pressed.
     */
    public interface onItemListener {
        void onAddFriends(int position);
        void onSearchPro(int position);
    }
    private searchFriendsAdapter.onItemListener mOnItemListener;
    /**
     * Must be set before any add or search button is pressed, because onClick calls the listener
     * without a null check.
     */
    public void setOnItemClickListener(searchFriendsAdapter.onItemListener listener) {
        this.mOnItemListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set in onBindViewHolder. A view id other than the two buttons
        // reads the tag and then does nothing.
        int position = (Integer) v.getTag();
        switch (v.getId()){
            case R.id.bt_add:
                mOnItemListener.onAddFriends(position);
                break;
            case R.id.bt_search:
                mOnItemListener.onSearchPro(position);
                break;
        }
    }

    /**
     * bt_unrig is a TextView with no click listener, so in rows with mark "1" it only labels the
     * row.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
 
        CircleImageView iv_head;
        TextView tv_name;
        Button bt_add,bt_search;
        TextView bt_unrig;
        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            bt_add = (Button) itemView.findViewById(R.id.bt_add);
            iv_head = (CircleImageView) itemView.findViewById(R.id.iv_head);
            bt_search = (Button) itemView.findViewById(R.id.bt_search);
            bt_unrig = (TextView) itemView.findViewById(R.id.bt_unrig);
        }
    }
}
