/*
 * Shows each ProjectBean as a swipe-menu row with its name, date, device, car and member counts
 * and a thumbnail, and sends taps to edit, delete, camera, car and people screens. getView
 * registers the adapter as the host activity's confirm listener. A delete tap stores the row
 * position in flag and opens the activity's dialog, and confirming it calls doNext, which checks
 * permission and runs deleProject. deleProject sends an async delete request and, when the server
 * answers "1", removes that project on the UI thread and posts an event. The camera, car and
 * people taps first write a cached "isManager" flag and then start their screen.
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
 * 项目，条目适配器
 */
public class ProjectPaetAdapter extends BaseAdapter implements BaseActivity.OnConfirmClickedListener {

    /**
     * Backing rows. updateListView can replace the whole list, and a successful delete removes
     * from it.
     */
    private List<ProjectBean> mDatas;
    private BaseActivity mContext;
    /**
     * Set on every bind to the row being drawn. The click listeners read mDatas.get(position)
     * instead, because by the time they fire this field may point at a different row.
     */
    private ProjectBean bean;
    /**
     * Position of the row whose delete was last requested. doNext and deleProject read it after
     * the dialog closes.
     */
    private int flag;

    /**
     * Keeps the caller's list reference, so the adapter and the caller share one list. The
     * activity inflates rows, shows the confirm dialog and starts the target screens.
     */
    public ProjectPaetAdapter(List<ProjectBean> mDatas, BaseActivity mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list rather than throwing.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * The list is raw, but getView casts every element to ProjectBean, so callers must pass only
     * ProjectBean items.
     */
    public void updateListView(List data) {
        mDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Only a null list is guarded; a position outside the list still throws from List.get.
        return mDatas != null ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Registering on every bind keeps this adapter as the activity's confirm listener, so the
        // delete dialog's confirmation reaches doNext.
        mContext.setConfirmClickedListener(this);

        ViewHolder holder = null;
        // A fresh row inflates the layout once and caches its views in a ViewHolder; a recycled
        // row takes the holder back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.adapter_list_project, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_menu);
            holder.tv_prj_name = convertView.findViewById(R.id.tv_prj_name);
            holder.tv_prj_time = convertView.findViewById(R.id.tv_prj_time);
            holder.tv_camera = convertView.findViewById(R.id.tv_camera);
            holder.tv_car = convertView.findViewById(R.id.tv_car);
            holder.tv_people = convertView.findViewById(R.id.tv_people);
            holder.tv_update = (TextView) convertView.findViewById(R.id.tv_update);
            holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bean = (ProjectBean) getItem(position);
        holder.tv_prj_name.setText(bean.getName());
        holder.tv_prj_time.setText(StringUtils.dealTimeYMD(bean.getTime()));
        holder.tv_camera.setText(bean.getDevice_count1() + "个监控");
        holder.tv_car.setText(bean.getDevice_count2() + "辆车");
        holder.tv_people.setText(bean.getTrain_count() + "个成员");

        String headUrl = bean.getImg();

        RequestOptions options1 = new RequestOptions()
                .placeholder(R.drawable.loading_xz)
                .error(R.mipmap.test_head)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // The thumbnail URL is the image path with "thumb.jpg" appended, e.g. ".../p1/" becomes
        // ".../p1/thumb.jpg". The loading drawable shows meanwhile, and test_head shows on error.
        Glide.with(mContext.getApplicationContext()).load(headUrl + "thumb.jpg").apply(options1).into(holder.imageView);

        // The cast requires the layout root to be a MyItemLayout. The listeners use it to slide
        // the swipe menu shut after a tap.
        final MyItemLayout finalContentView = (MyItemLayout) convertView;
        holder.tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = (String) ZCache.getInstance().get("username", "");
                String ifManager = mDatas.get(position).getIfmanager();  //管理员
                String create_user = mDatas.get(position).getCreate_user(); //创建人
                // Edit rule: when ifmanager is "0", only the creator may edit; otherwise the user
                // matching either ifmanager or create_user may. E.g. ifmanager "0", create_user
                // "li", user "li" opens the editor, but user "wang" sees the no-permission toast.
                // The menu closes either way.
                if ("0".equals(ifManager)) {
                    if (name.equals(create_user)) {
                        updataPrj(position);
                        finalContentView.smoothCloseMenu();
                    } else {
                        UIUtils.showToast("没有编辑权限");
                        finalContentView.smoothCloseMenu();
                    }
                } else {
                    if (name.equals(ifManager) || name.equals(create_user)) {
                        updataPrj(position);
                        finalContentView.smoothCloseMenu();
                    } else {
                        UIUtils.showToast("没有编辑权限");
                        finalContentView.smoothCloseMenu();
                    }
                }
            }
        });

        final ViewHolder finalHolder = holder;
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is stored before the dialog opens because the confirm callback,
                // doNext, receives only a View and reads the target row from flag.
                finalContentView.smoothCloseMenu();
                notifyDataSetChanged();
                flag = position;
                mContext.showAlertDialog("确定删除该项目", finalHolder.tv_delete);
            }
        });

        holder.tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ifManager = mDatas.get(position).getIfmanager();  //管理员
                String create_user = mDatas.get(position).getCreate_user(); //创建人
                String account = (String) ZCache.getInstance().get("username", "");
                // Unlike the edit rule, "0" in ifmanager gets no special handling here. A match on
                // either field writes true, anything else writes false, and this happens before
                // the screen starts.
                if (account.equals(create_user) || account.equals(ifManager)) {
                    ZCache.getInstance().put("isManager", true);
                } else {
                    ZCache.getInstance().put("isManager", false);
                }
                Intent intent = new Intent();
                intent.putExtra("projectid", mDatas.get(position).getProjectid());
                intent.putExtra("projectname", mDatas.get(position).getName());
                intent.setClass(mContext, CameraListActivity.class);
                mContext.startActivity(intent);
            }
        });

        holder.tv_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ifManager = mDatas.get(position).getIfmanager();  //管理员
                String create_user = mDatas.get(position).getCreate_user(); //创建人
                String account = (String) ZCache.getInstance().get("username", "");
                if (account.equals(create_user) || account.equals(ifManager)) {
                    ZCache.getInstance().put("isManager", true);
                } else {
                    ZCache.getInstance().put("isManager", false);
                }
                // The car and people screens get only the project id; the camera screen also gets
                // the project name.
                Intent intentCar = new Intent(mContext, CarBoardActivity.class);
                intentCar.putExtra("projectid", mDatas.get(position).getProjectid());
                mContext.startActivity(intentCar);

            }
        });

        holder.tv_people.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ifManager = mDatas.get(position).getIfmanager();  //管理员
                String create_user = mDatas.get(position).getCreate_user(); //创建人
                String account = (String) ZCache.getInstance().get("username", "");
                if (account.equals(create_user) || account.equals(ifManager)) {
                    ZCache.getInstance().put("isManager", true);
                } else {
                    ZCache.getInstance().put("isManager", false);
                }
                Intent ll_people = new Intent(new Intent(mContext, ProjectPeopleActivity.class));
                ll_people.putExtra("projectid", mDatas.get(position).getProjectid());
                mContext.startActivity(ll_people);
            }
        });
        return convertView;
    }

    // 修改项目
    private void updataPrj(int position) {
        // Passes the whole row as a Parcelable under "mData", so ProjectBean must be Parcelable
        // for this call to compile.
        Intent intent = new Intent(mContext, EditProjectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("mData", mDatas.get(position));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Runs when the delete dialog is confirmed. It applies the same rule as editing to the row in
     * flag; e.g. ifmanager "admin" with user "admin" deletes even when another user created the
     * project.
     */
    @Override
    public void doNext(View v) {
        String name = (String) ZCache.getInstance().get("username", "");
        String ifManager = mDatas.get(flag).getIfmanager();  //管理员
        String create_user = mDatas.get(flag).getCreate_user(); //创建人
        if ("0".equals(ifManager)) {
            if (name.equals(create_user)) {
                deleProject();
            } else {
                UIUtils.showToast("没有删除权限");

            }
        } else {
            if (name.equals(ifManager) || name.equals(create_user)) {
                deleProject();
            } else {
                UIUtils.showToast("没有删除权限");
            }
        }
    }

    //删除项目
    private void deleProject() {
        // The project object is captured now, so a later delete tap that changes flag cannot
        // change which row is removed. The request body is {"id": projectid}.
        final JSONObject json = new JSONObject();
        final ProjectBean project = mDatas.get(flag);
        json.put("id", project.getProjectid());
        //发送请求
        ZHttp.AsyDelete(BimURL.URL_HTTP_DEL_PROJECT, json.toJSONString(),
                new ZHttp.OnPostResultCallBack() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onSuccess(String result) {
                        // Only a ret of "1" counts as success. Any other value leaves the list
                        // untouched and shows nothing.
                        JSONObject resultObj = JSONObject.parseObject(result);
                        String ret = resultObj.getString("ret");
                        if ("1".equals(ret)){
                            //主线程运行
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    UIUtils.showToast("删除成功");
                                    // The "deleteproject" event with an empty payload lets other
                                    // EventBus subscribers react to the removal.
                                    EventBus.getDefault().post(new EventMsg("deleteproject", ""));
                                    // Removes the project this request deleted, whatever row
                                    // was tapped since.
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
     * Static holder kept in each row's tag, so rebinding skips findViewById lookups.
     */
    private static class ViewHolder {

        ImageView imageView;
        TextView tv_prj_name, tv_prj_time, tv_camera, tv_car, tv_people, tv_update, tv_delete;
    }
}
