/*
 * Backs a swipeable contact list in which each row shows a friend's remark or name, phone number
 * and round avatar, with edit and delete actions revealed behind the row. Every row is read from
 * mDatas, which updateListView and updateList replace wholesale before redrawing. Edit opens
 * ContactInfoActivity with the pair of account ids. Delete opens a bottom dialog whose confirm
 * button removes the row from mDatas at once and then posts the same pair of ids to the
 * friend-deletion endpoint, whose reply is only logged.
 */
package com.zd.bim.scene.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.MyFriends;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.ui.activity.ContactInfoActivity;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.StringUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.BottomMenuDialog;
import com.zd.bim.scene.view.MyItemLayout;
import com.zd.bim.scene.view.pinyin.SortModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyAdapterList extends BaseAdapter {
    /**
     * Held by reference, not copied, so a removal made in the delete dialog also changes the list
     * the caller passed in.
     */
    private List<MyFriends> mDatas;
    private Activity mContext;
    private List<SortModel> mList;

    public MyAdapterList(List<MyFriends> mDatas, Activity mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    /**
     * A null list becomes an empty one, so getCount returns 0 and no row is bound; any other list
     * is used by reference.
     */
    public void updateListView(List<MyFriends> list) {
        if (list == null) {
            mDatas = new ArrayList<>();
        } else {
            mDatas = list;
        }
        notifyDataSetChanged();
    }


    public void update(List<SortModel> list) {
        if (list == null) {
            mList = new ArrayList<>();
        } else {
            mList = list;
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Unlike updateListView, this stores a null list as is; getCount then returns 0 and getItem
     * returns null, so no row is drawn.
     */
    public void updateList(List list) {
        this.mDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return mDatas != null ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
        // run only for freshly inflated rows.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.recycler_item, parent, false);
            holder.imageView = (CircleImageView) convertView.findViewById(R.id.profile_image);
            holder.phone_name = (TextView) convertView.findViewById(R.id.phone_name);
            holder.phone_number = (TextView) convertView.findViewById(R.id.phone_number);
            holder.tv_update = (TextView) convertView.findViewById(R.id.tv_update);
            holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holder); //将Holder存储到convertView中
        } else {
            //Get holder back...much faster than inflate
            holder = (ViewHolder) convertView.getTag();
        }
        final MyFriends myFriends = (MyFriends) getItem(position);
        // A non-empty remark takes the place of the friend's name in the row.
        if (StringUtils.isEmpty(myFriends.getRemark())) {
            holder.phone_name.setText(myFriends.getName());
        } else {
            holder.phone_name.setText(myFriends.getRemark());
        }
        holder.phone_number.setText(myFriends.getTelephone());
        String headUrl = mDatas.get(position).getImg();
        // Glide shows loading_xz while the avatar loads and test_head if loading fails; the
        // application context ties the request to the app rather than to this screen.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading_xz)
                .error(R.mipmap.test_head)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(mContext.getApplicationContext()).load(headUrl).apply(options).into(holder.imageView);

        // The cast requires recycler_item's root view to be a MyItemLayout; both actions close its
        // open menu after acting.
        final MyItemLayout finalContentView = (MyItemLayout) convertView;
        holder.tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ContactInfoActivity.class);
                intent.putExtra("my_account",myFriends.getMy_account());
                intent.putExtra("my_friend",myFriends.getMy_friend());
                intent.putExtra("flag","1");
                mContext.startActivity(intent);
                finalContentView.smoothCloseMenu();
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the dialog opens here; the row leaves the list when the dialog's delete
                // button is pressed.
                showPop(myFriends,position);
                finalContentView.smoothCloseMenu();
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * posiotion is the row index captured when the row was last bound, and it indexes mDatas
     * directly.
     */
    private void showPop(final MyFriends mData, final int posiotion) {
        final BottomMenuDialog dialog = new BottomMenuDialog(mContext, R.layout.del_friend);
        dialog.setOnDialogEvent(new BottomMenuDialog.OnDialogEvent() {
            @Override
            public void initDialogViews(View layout) {
                Button del = (Button) layout.findViewById(R.id.btn_del);
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The local row is removed and the list redrawn before the request is
                        // sent, and the toast appears without waiting for the server's reply.
                        mDatas.remove(posiotion);
                        MyAdapterList.this.notifyDataSetChanged();
                        delFriend(mData);
                        dialog.dismiss();
                        UIUtils.showToast("已删除");
                    }
                });
                Button cancel = (Button) layout.findViewById(R.id.btn_cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Sends the two account ids as a JSON body; of the replies, only a ret of "1" is acted on, and
     * only by writing a log line.
     */
    private void delFriend(MyFriends mData) {
        JSONObject obj = new JSONObject();
        obj.put("my_account", mData.getMy_account());
        obj.put("my_friend", mData.getMy_friend());
        String params = obj.toJSONString();
        ZHttp.AsyncPost(
                BimURL.URL_HTTP_DELFRIEND,
                params, new ZHttp.OnPostResultCallBack() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        JSONObject jb = JSONObject.parseObject(result);
                        if (jb.getString("ret").equals("1")) {
                            LogUtils.e("jcy+成功");
                        }
                    }

                    @Override
                    public void onError(Response response) {
                    }
                });
    }

    /**
     * Caches a row's child views so that binding a recycled row needs no lookups.
     */
    private static class ViewHolder {
        CircleImageView imageView;
        TextView phone_name;
        TextView phone_number;
        TextView tv_update;
        TextView tv_delete;
    }
}
