/*
 * Shows one contact's details from the MyFriends object passed in the intent under "mData": name,
 * account, and an avatar loaded from its image URL. The contact's project list goes into a
 * vertical RecyclerView with dividers.
 */
package com.zd.bim.scene.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zd.bim.scene.R;
import com.zd.bim.scene.adapter.ProAdapter;
import com.zd.bim.scene.bean.MyFriends;
import com.zd.bim.scene.view.NormalTopBar;

public class SearchConActivity extends AppCompatActivity {

    ProAdapter mProAdapter;
    MyFriends myFriends;
    @BindView(R.id.top_bar)
    NormalTopBar topBar;
    @BindView(R.id.user_photo)
    ImageView user_photo;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.phone_number)
    TextView phone_number;
    @BindView(R.id.rc_view)
    RecyclerView rv_view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_con);
        Intent intent = getIntent();
        // Binding must happen before initView, which uses the bound fields.
        ButterKnife.bind(this);
        // Read as a Parcelable; initView relies on this object to fill every field.
        myFriends = intent.getParcelableExtra("mData");
        initView();
        }

    private void initView(){
        topBar.setTitle("联系人详情");
        topBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        user_name.setText(myFriends.getName());
        phone_number.setText(myFriends.getAccount());
        String headUrl = myFriends.getImg();
        // Shows a loading drawable while fetching and a default head image if loading fails; Glide
        // chooses the disk caching automatically.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading_xz)
                .error(R.mipmap.test_head)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // Uses the application context, so the request is not tied to this activity's lifecycle.
        Glide.with(getApplicationContext())
                .load(headUrl)
                .apply(options)
                .into(user_photo);

        rv_view.setLayoutManager(new LinearLayoutManager(this));

        rv_view.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // With no project list the RecyclerView gets no adapter and stays empty.
        if (myFriends.getProject_arr()!= null) {
            mProAdapter = new ProAdapter(myFriends.getProject_arr(), this);
            rv_view.setAdapter(mProAdapter);
        }
    }

}
