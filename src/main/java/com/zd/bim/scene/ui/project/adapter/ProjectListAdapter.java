/*
 * Supplies a ListView with project rows. Each row is a swipe-menu MyItemLayout with edit and
 * delete actions, plus camera, car and member buttons that open those screens. Before the camera,
 * car or member screen starts, the button stores an "isManager" flag in ZCache that compares the
 * cached username with the project's creator and ifmanager fields. Delete is a two-step flow: the
 * tap records the row in flag and asks the host activity for a confirm dialog. getView registers
 * this adapter as the confirm listener, so confirming calls doNext, which sends the delete request
 * and removes the project when the server succeeds.
 */
package com.zd.bim.scene.ui.project.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.bean.ProjectBean;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.ui.camera.CameraListActivity;
import com.zd.bim.scene.ui.car.CarBoardActivity;
import com.zd.bim.scene.ui.face.ProjectPeopleActivity;
import com.zd.bim.scene.ui.project.EditProjectActivity;
import com.zd.bim.scene.utils.StringUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.MyItemLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：项目列表Adapter
 */
public class ProjectListAdapter extends BaseAdapter implements BaseActivity.OnConfirmClickedListener {

    /**
     * The host activity inflates rows, starts the other screens, shows the confirm dialog and runs
     * list updates on the UI thread.
     */
    private BaseActivity mContext;

    private List<ProjectBean> mDatas;
    /**
     * Holds only the row bound most recently; the click handlers read mDatas.get(position) and do
     * not use this field.
     */
    private ProjectBean bean;
    /**
     * The position of the most recent delete tap. doNext reads it, and it keeps its value until
     * the next delete tap.
     */
    private int flag;

    public ProjectListAdapter(List<ProjectBean> mDates, BaseActivity context) {
        this.mDatas = mDates;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, and getItem then returns null.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Swaps the list reference and redraws. The raw List must hold ProjectBean items, because
     * getView casts each item.
     */
    public void updateListView(List list) {
        this.mDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return mDatas != null ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Registering on each getView call routes the activity's confirm button to doNext;
        // repeating it sets the same listener again.
        mContext.setConfirmClickedListener(this);

        ViewHolder holder;
        // A new row is inflated only when the ListView has no view to recycle, and its holder is
        // kept in the tag for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_list_project, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_menu);
            holder.tv_prj_name = (TextView) convertView.findViewById(R.id.tv_prj_name);
            holder.tv_prj_time = (TextView) convertView.findViewById(R.id.tv_prj_time);
            holder.tv_camera = (TextView) convertView.findViewById(R.id.tv_camera);
            holder.tv_car = (TextView) convertView.findViewById(R.id.tv_car);
            holder.tv_people = (TextView) convertView.findViewById(R.id.tv_people);
            holder.tv_update = (TextView) convertView.findViewById(R.id.tv_update);
            holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bean = (ProjectBean) getItem(position);
        holder.tv_prj_name.setText(bean.getName());
        holder.tv_prj_time.setText(StringUtils.dealTimeYMD(bean.getTime()));
        // The count is joined to the unit text; for example, a count of 3 shows "3个监控".
        holder.tv_camera.setText(bean.getDevice_count1() + "个监控");
        holder.tv_car.setText(bean.getDevice_count2() + "辆车");
        holder.tv_people.setText(bean.getTrain_count() + "个成员");

        String headUrl = bean.getImg();
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.loading_xz)
                .error(R.mipmap.bg_project_detail)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        // Img is used as a prefix: a value ending in "p1/" loads "p1/thumb.jpg". If the load
        // fails, bg_project_detail is shown.
        Glide.with(mContext.getApplicationContext())
                .load(headUrl + "thumb.jpg")
                .apply(requestOptions)
                .into(holder.imageView);

        // The cast requires the root of adapter_list_project to be a MyItemLayout; any other root
        // throws ClassCastException.
        final MyItemLayout finalContentView = (MyItemLayout) convertView;
        final ViewHolder finalHolder = holder;
        holder.tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EditProjectActivity.class);
                Bundle bundle = new Bundle();
                // position is captured when the row is bound, and the whole bean is passed as a
                // Parcelable under "mData".
                bundle.putParcelable("mData", mDatas.get(position));
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                // Closes the swipe menu so the row is back in its normal state when the user
                // returns.
                finalContentView.smoothCloseMenu();
            }
        });

        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the menu and refreshes first; the flag set next tells doNext which row to
                // delete once the dialog is confirmed.
                finalContentView.smoothCloseMenu();
                notifyDataSetChanged();
                flag = position;
                mContext.showAlertDialog("确定删除该项目",finalHolder.tv_delete);
            }
        });

       holder.tv_camera.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // 是否管理员
               String ifManager =mDatas.get(position).getIfmanager();
               String create_user =mDatas.get(position).getCreate_user();
               String account = (String) ZCache.getInstance().get("username","");
               if (account.equals(create_user)||account.equals(ifManager)){
                   ZCache.getInstance().put("isManager",true);
               }else {
                   ZCache.getInstance().put("isManager",false);
               }
               Intent intent0 = new Intent();
               intent0.putExtra("projectid",mDatas.get(position).getProjectid());
               intent0.putExtra("projectname", mDatas.get(position).getName());
               intent0.setClass(mContext, CameraListActivity.class);
               mContext.startActivity(intent0);
           }
       });

       holder.tv_car.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // 是否管理员
               String ifManager =mDatas.get(position).getIfmanager();
               String create_user =mDatas.get(position).getCreate_user();
               String account = (String) ZCache.getInstance().get("username","");
               if (account.equals(create_user)||account.equals(ifManager)){
                   ZCache.getInstance().put("isManager",true);
               }else {
                   ZCache.getInstance().put("isManager",false);
               }

               Intent intentCar = new Intent(mContext, CarBoardActivity.class);
               intentCar.putExtra("projectid", mDatas.get(position).getProjectid());
               mContext.startActivity(intentCar);
           }
       });

       holder.tv_people.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               String ifManager =mDatas.get(position).getIfmanager();
               String create_user =mDatas.get(position).getCreate_user();
               String account = (String) ZCache.getInstance().get("username","");
               if (account.equals(create_user)||account.equals(ifManager)){
                   ZCache.getInstance().put("isManager",true);
               }else {
                   ZCache.getInstance().put("isManager",false);
               }
               // Wraps a copy of a new Intent; only projectid is added as an extra.
               Intent ll_people = new Intent(new Intent(mContext, ProjectPeopleActivity.class));
               ll_people.putExtra("projectid",mDatas.get(position).getProjectid());
               mContext.startActivity(ll_people);
           }
       });
        return convertView;
    }

    @Override
    public void doNext(View v) {
        // Called by BaseActivity when the delete dialog is confirmed, and builds the body {"id":
        // projectid}.
        JSONObject idobj = new JSONObject();
        // The project at the position recorded at the last delete tap; the response removes this one.
        final ProjectBean project = mDatas.get(flag);
        idobj.put("id", project.getProjectid());
        // The request is asynchronous, so the list can change before the response arrives.
        ZHttp.AsyDelete(BimURL.URL_HTTP_DEL_PROJECT, idobj.toJSONString(), new ZHttp.OnPostResultCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onSuccess(String response) {

                String ret = JSONObject.parseObject(response).getString("ret");
                // Only ret "1" counts as success. Any other ret, failure or error leaves the list
                // unchanged and shows no message.
                if ("1".equals(ret)) {
                    // The toast, the event and the list change all run on the UI thread through
                    // the host activity.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast("删除成功");
                            EventBus.getDefault().post(new EventMsg("deleteproject",""));
                            // The project is removed by object, not by flag, so a position that
                            // changed during the request cannot delete the wrong row.
                            mDatas.remove(project);
                            notifyDataSetChanged();
                        }
                    });

                }
            }

            @Override
            public void onError(Response response) {

            }
        });
    }


    /**
     * Keeps each row's views so that a recycled row is rebound without calling findViewById again.
     */
    private static class ViewHolder {
        ImageView imageView;
        TextView tv_delete, tv_update, tv_prj_name, tv_prj_time, tv_camera, tv_car, tv_people;
    }
}
