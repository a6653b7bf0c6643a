/*
 * Declares the Dagger component that fills the @Inject fields of the app's activities, fragments
 * and search screen. It lists no modules of its own, so every binding these screens receive must
 * be exposed by a provision method on ApplicationComponent. That component must be built first and
 * passed to the generated builder. Each screen calls its inject overload before touching any
 * injected field.
 */
package com.zd.bim.scene.di.component;

import com.zd.bim.scene.ui.MainActivity;
import com.zd.bim.scene.ui.activity.AddContactActivity;
import com.zd.bim.scene.ui.activity.ContactInfoActivity;
import com.zd.bim.scene.ui.activity.LoginActivity;
import com.zd.bim.scene.ui.activity.RegisterActivity;
import com.zd.bim.scene.ui.camera.CameraDetailActivity;
import com.zd.bim.scene.ui.camera.CameraListActivity;
import com.zd.bim.scene.ui.camera.fragment.DuanShiPinFragment;
import com.zd.bim.scene.ui.camera.fragment.KuaiZhaoFragment;
import com.zd.bim.scene.ui.camera.fragment.ZhiBoFragment;
import com.zd.bim.scene.ui.car.CarAddActivity;
import com.zd.bim.scene.ui.car.CarEditActivity;
import com.zd.bim.scene.ui.car.fragment.CarChartFragment;
import com.zd.bim.scene.ui.car.fragment.CarListFragment;
import com.zd.bim.scene.ui.car.fragment.OilMileFragment;
import com.zd.bim.scene.ui.friend.FriendFragment;
import com.zd.bim.scene.ui.journal.fragment.AuditedFragment;
import com.zd.bim.scene.ui.journal.fragment.MyJournalFragment;
import com.zd.bim.scene.ui.journal.fragment.OpenFragment;
import com.zd.bim.scene.ui.message.MessageDetailActivity;
import com.zd.bim.scene.ui.project.ProjectDetailActivity;
import com.zd.bim.scene.ui.project.fragment.ProjectCreatFragment;
import com.zd.bim.scene.ui.project.fragment.ProjectPartFragment;
import com.zd.bim.scene.ui.project.proproAttendInfo.ProPeoAttendActivity;
import com.zd.bim.scene.ui.search.SearchAct;

import dagger.Component;

@Component(dependencies = {ApplicationComponent.class})
public interface HttpComponent {
    // Dagger picks the overload by the argument's static type and injects only the fields visible
    // from that type. A subclass passed here gets none of its own @Inject fields, so each new
    // screen needs its own overload.
    void inject(MainActivity mainActivity);

    void inject(AddContactActivity addContactActivity);

    void inject(ContactInfoActivity contactInfoActivity);

    void inject(LoginActivity loginActivity);

    void inject(RegisterActivity registerActivity);

    void inject(CameraDetailActivity cameraDetailActivity);

    void inject(CameraListActivity cameraListActivity);

    void inject(DuanShiPinFragment duanShiPinFragment);

    void inject(KuaiZhaoFragment kuaiZhaoFragment);

    void inject(ZhiBoFragment zhiBoFragment);

    void inject(CarAddActivity carAddActivity);

    void inject(CarEditActivity carEditActivity);

    void inject(CarChartFragment carChartFragment);

    void inject(CarListFragment carListFragment);

    void inject(OilMileFragment oilMileFragment);

    void inject(FriendFragment friendFragment);

    void inject(AuditedFragment auditedFragment);

    void inject(MyJournalFragment myJournalFragment);

    void inject(OpenFragment openFragment);

    void inject(MessageDetailActivity messageDetailActivity);


    void inject(ProjectDetailActivity projectDetailActivity);

    void inject(ProjectCreatFragment projectCreatFragment);

    void inject(ProjectPartFragment projectPartFragment);

    void inject(ProPeoAttendActivity proPeoAttendActivity);

    // Adding or removing a screen means editing this list. A screen with @Inject fields but no
    // overload here is never injected, and its fields stay null.
    void inject(SearchAct searchAct);
}
