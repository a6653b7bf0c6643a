/*
 * Builds the object graph that fills presenters into activities and fragments. A Builder takes an
 * ApplicationComponent, build() checks that it was set, and the private constructor runs
 * initialize once to wire everything. initialize first wraps the application component's HttpApi
 * getter in a provider, then passes that provider to each presenter factory, and passes each
 * presenter provider to the members injector of one or more screens. Later, a screen calls its
 * inject overload, which writes its injected fields from those providers. The fields are assigned
 * only inside initialize and are not reassigned afterwards, so the wiring is fixed once the
 * component exists.
 */
package com.zd.bim.scene.di.component;

import com.zd.bim.scene.http.HttpApi;
import com.zd.bim.scene.mvp.presenter.ContactInfoPresenter;
import com.zd.bim.scene.mvp.presenter.ContactInfoPresenter_Factory;
import com.zd.bim.scene.mvp.presenter.LoginPresenter;
import com.zd.bim.scene.mvp.presenter.LoginPresenter_Factory;
import com.zd.bim.scene.mvp.presenter.MainActivityPresenter;
import com.zd.bim.scene.mvp.presenter.MainActivityPresenter_Factory;
import com.zd.bim.scene.mvp.presenter.RegisterPresenter;
import com.zd.bim.scene.mvp.presenter.RegisterPresenter_Factory;
import com.zd.bim.scene.mvp.presenter.SearchPresenter;
import com.zd.bim.scene.mvp.presenter.SearchPresenter_Factory;
import com.zd.bim.scene.ui.MainActivity;
import com.zd.bim.scene.ui.MainActivity_MembersInjector;
import com.zd.bim.scene.ui.activity.AddContactActivity;
import com.zd.bim.scene.ui.activity.AddContactActivity_MembersInjector;
import com.zd.bim.scene.ui.activity.ContactInfoActivity;
import com.zd.bim.scene.ui.activity.ContactInfoActivity_MembersInjector;
import com.zd.bim.scene.ui.activity.LoginActivity;
import com.zd.bim.scene.ui.activity.LoginActivity_MembersInjector;
import com.zd.bim.scene.ui.activity.RegisterActivity;
import com.zd.bim.scene.ui.activity.RegisterActivity_MembersInjector;
import com.zd.bim.scene.ui.camera.CameraDetailActivity;
import com.zd.bim.scene.ui.camera.CameraDetailActivity_MembersInjector;
import com.zd.bim.scene.ui.camera.CameraListActivity;
import com.zd.bim.scene.ui.camera.CameraListActivity_MembersInjector;
import com.zd.bim.scene.ui.camera.fragment.DuanShiPinFragment;
import com.zd.bim.scene.ui.camera.fragment.DuanShiPinFragment_MembersInjector;
import com.zd.bim.scene.ui.camera.fragment.KuaiZhaoFragment;
import com.zd.bim.scene.ui.camera.fragment.KuaiZhaoFragment_MembersInjector;
import com.zd.bim.scene.ui.camera.fragment.ZhiBoFragment;
import com.zd.bim.scene.ui.camera.fragment.ZhiBoFragment_MembersInjector;
import com.zd.bim.scene.ui.camera.presenter.CameraListPresenter;
import com.zd.bim.scene.ui.camera.presenter.CameraListPresenter_Factory;
import com.zd.bim.scene.ui.camera.presenter.DuanShiPinPresenter;
import com.zd.bim.scene.ui.camera.presenter.DuanShiPinPresenter_Factory;
import com.zd.bim.scene.ui.camera.presenter.KuaiZhaoPresenter;
import com.zd.bim.scene.ui.camera.presenter.KuaiZhaoPresenter_Factory;
import com.zd.bim.scene.ui.camera.presenter.ZhiBoPresenter;
import com.zd.bim.scene.ui.camera.presenter.ZhiBoPresenter_Factory;
import com.zd.bim.scene.ui.car.CarAddActivity;
import com.zd.bim.scene.ui.car.CarAddActivity_MembersInjector;
import com.zd.bim.scene.ui.car.CarEditActivity;
import com.zd.bim.scene.ui.car.CarEditActivity_MembersInjector;
import com.zd.bim.scene.ui.car.fragment.CarChartFragment;
import com.zd.bim.scene.ui.car.fragment.CarChartFragment_MembersInjector;
import com.zd.bim.scene.ui.car.fragment.CarListFragment;
import com.zd.bim.scene.ui.car.fragment.CarListFragment_MembersInjector;
import com.zd.bim.scene.ui.car.fragment.OilMileFragment;
import com.zd.bim.scene.ui.car.fragment.OilMileFragment_MembersInjector;
import com.zd.bim.scene.ui.car.presenter.CarAddPresenter;
import com.zd.bim.scene.ui.car.presenter.CarAddPresenter_Factory;
import com.zd.bim.scene.ui.car.presenter.CarChartPresenter;
import com.zd.bim.scene.ui.car.presenter.CarChartPresenter_Factory;
import com.zd.bim.scene.ui.car.presenter.CarEditPresenter;
import com.zd.bim.scene.ui.car.presenter.CarEditPresenter_Factory;
import com.zd.bim.scene.ui.car.presenter.CarListPresenter;
import com.zd.bim.scene.ui.car.presenter.CarListPresenter_Factory;
import com.zd.bim.scene.ui.car.presenter.CarOilMilePresenter;
import com.zd.bim.scene.ui.car.presenter.CarOilMilePresenter_Factory;
import com.zd.bim.scene.ui.friend.FriendFragment;
import com.zd.bim.scene.ui.friend.FriendFragment_MembersInjector;
import com.zd.bim.scene.ui.friend.FriendPresenter;
import com.zd.bim.scene.ui.friend.FriendPresenter_Factory;
import com.zd.bim.scene.ui.journal.fragment.AuditedFragment;
import com.zd.bim.scene.ui.journal.fragment.AuditedFragment_MembersInjector;
import com.zd.bim.scene.ui.journal.fragment.MyJournalFragment;
import com.zd.bim.scene.ui.journal.fragment.MyJournalFragment_MembersInjector;
import com.zd.bim.scene.ui.journal.fragment.OpenFragment;
import com.zd.bim.scene.ui.journal.fragment.OpenFragment_MembersInjector;
import com.zd.bim.scene.ui.journal.presenter.LogPresenter;
import com.zd.bim.scene.ui.journal.presenter.LogPresenter_Factory;
import com.zd.bim.scene.ui.message.MessageDetailActivity;
import com.zd.bim.scene.ui.message.MessageDetailActivity_MembersInjector;
import com.zd.bim.scene.ui.message.presenter.MessagePresenter;
import com.zd.bim.scene.ui.message.presenter.MessagePresenter_Factory;
import com.zd.bim.scene.ui.project.ProjectDetailActivity;
import com.zd.bim.scene.ui.project.ProjectDetailActivity_MembersInjector;
import com.zd.bim.scene.ui.project.fragment.ProjectCreatFragment;
import com.zd.bim.scene.ui.project.fragment.ProjectCreatFragment_MembersInjector;
import com.zd.bim.scene.ui.project.fragment.ProjectPartFragment;
import com.zd.bim.scene.ui.project.fragment.ProjectPartFragment_MembersInjector;
import com.zd.bim.scene.ui.project.presenter.ProjectDetailPresentter;
import com.zd.bim.scene.ui.project.presenter.ProjectDetailPresentter_Factory;
import com.zd.bim.scene.ui.project.presenter.ProjectPresenter;
import com.zd.bim.scene.ui.project.presenter.ProjectPresenter_Factory;
import com.zd.bim.scene.ui.project.proproAttendInfo.AttendPresenter;
import com.zd.bim.scene.ui.project.proproAttendInfo.AttendPresenter_Factory;
import com.zd.bim.scene.ui.project.proproAttendInfo.ProPeoAttendActivity;
import com.zd.bim.scene.ui.project.proproAttendInfo.ProPeoAttendActivity_MembersInjector;
import com.zd.bim.scene.ui.search.SearchAct;
import com.zd.bim.scene.ui.search.SearchAct_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements HttpComponent through one inject overload per screen type; instances come only from
 * Builder.build(), because the constructor is private.
 */
public final class DaggerHttpComponent implements HttpComponent {
    private Provider<AttendPresenter> attendPresenterProvider;

    private MembersInjector<AuditedFragment> auditedFragmentMembersInjector;

    /**
     * Read by two injectors, CameraListActivity's and CameraDetailActivity's, so changing this
     * presenter affects both screens.
     */
    private Provider<CameraListPresenter> cameraListPresenterProvider;

    private Provider<CarAddPresenter> carAddPresenterProvider;

    private Provider<CarChartPresenter> carChartPresenterProvider;

    private Provider<CarEditPresenter> carEditPresenterProvider;

    private Provider<CarListPresenter> carListPresenterProvider;

    private Provider<CarOilMilePresenter> carOilMilePresenterProvider;

    private Provider<ContactInfoPresenter> contactInfoPresenterProvider;

    private Provider<DuanShiPinPresenter> duanShiPinPresenterProvider;

    private Provider<FriendPresenter> friendPresenterProvider;

    /**
     * The only source of HttpApi in this component; it caches nothing, so each get() asks the
     * application component again.
     */
    private Provider<HttpApi> getNetHttpApiProvider;

    private Provider<KuaiZhaoPresenter> kuaiZhaoPresenterProvider;

    /**
     * Shared by the AuditedFragment, OpenFragment and MyJournalFragment injectors.
     */
    private Provider<LogPresenter> logPresenterProvider;

    private Provider<LoginPresenter> loginPresenterProvider;

    private Provider<MainActivityPresenter> mainActivityPresenterProvider;

    private Provider<MessagePresenter> messagePresenterProvider;

    private MembersInjector<MyJournalFragment> myJournalFragmentMembersInjector;

    private MembersInjector<OpenFragment> openFragmentMembersInjector;

    private Provider<ProjectDetailPresentter> projectDetailPresentterProvider;

    /**
     * Shared by the ProjectCreatFragment and ProjectPartFragment injectors.
     */
    private Provider<ProjectPresenter> projectPresenterProvider;

    private Provider<RegisterPresenter> registerPresenterProvider;

    /**
     * Provides the imported com.zd.bim.scene.mvp.presenter.SearchPresenter, and only
     * AddContactActivity's injector reads it; it is a different type from
     * searchPresenterProvider2.
     */
    private Provider<SearchPresenter> searchPresenterProvider;

    private MembersInjector<SearchAct> searchActMembersInjector;

    /**
     * The fully qualified type keeps this com.zd.bim.scene.ui.search.SearchPresenter apart from
     * the imported class of the same simple name; only SearchAct's injector reads it.
     */
    private Provider<com.zd.bim.scene.ui.search.SearchPresenter> searchPresenterProvider2;

    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private MembersInjector<FriendFragment> friendFragmentMembersInjector;

    private MembersInjector<ContactInfoActivity> contactInfoActivityMembersInjector;

    private MembersInjector<AddContactActivity> addContactActivityMembersInjector;

    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    private MembersInjector<RegisterActivity> registerActivityMembersInjector;

    private MembersInjector<ProjectCreatFragment> projectCreatFragmentMembersInjector;

    private MembersInjector<ProjectPartFragment> projectPartFragmentMembersInjector;

    private MembersInjector<ProjectDetailActivity> projectDetailActivityMembersInjector;

    private MembersInjector<CameraListActivity> cameraListActivityMembersInjector;

    private MembersInjector<CarListFragment> carListFragmentMembersInjector;

    private MembersInjector<CarChartFragment> carChartFragmentMembersInjector;

    private MembersInjector<ProPeoAttendActivity> proPeoAttendActivityMembersInjector;

    private MembersInjector<DuanShiPinFragment> duanShiPinFragmentMembersInjector;

    private MembersInjector<KuaiZhaoFragment> kuaiZhaoFragmentMembersInjector;

    private MembersInjector<MessageDetailActivity> messageDetailActivityMembersInjector;

    private Provider<ZhiBoPresenter> zhiBoPresenterProvider;

    private MembersInjector<ZhiBoFragment> zhiBoFragmentMembersInjector;

    private MembersInjector<CarAddActivity> carAddActivityMembersInjector;

    private MembersInjector<CarEditActivity> carEditActivityMembersInjector;

    private MembersInjector<OilMileFragment> oilMileFragmentMembersInjector;

    private MembersInjector<CameraDetailActivity> cameraDetailActivityMembersInjector;

    /**
     * Reached only from Builder.build, which has already rejected a missing application component;
     * the assert runs only when Java assertions are enabled.
     */
    private DaggerHttpComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Returns a new, empty Builder; the caller must set applicationComponent before build, or
     * build throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. getNetHttpApiProvider is assigned first because each presenter factory
     * receives it as an argument at create time. Each presenter provider is assigned before the
     * injector that receives it. If these lines were moved, a field that is still null would be
     * passed into a factory or injector.
     */
    private void initialize(final Builder builder) {
        // Adapts the application component's getNetHttpApi() into a Factory, so presenter
        // factories can depend on a Provider<HttpApi> instead of on the component.
        this.getNetHttpApiProvider =
                new Factory<HttpApi>() {
                    // Read from the builder once, when this factory is created; a later call to
                    // applicationComponent(...) on the same builder does not change this
                    // component.
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public HttpApi get() {
                        // A null HttpApi from the application component throws
                        // NullPointerException with this message here, instead of reaching a
                        // presenter.
                        return Preconditions.checkNotNull(
                                applicationComponent.getNetHttpApi(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The no-op members injector means no extra field injection is done on the presenter after
        // the factory builds it; the factory's other input is the shared HttpApi provider.
        this.projectPresenterProvider =
                ProjectPresenter_Factory.create(MembersInjectors.<ProjectPresenter>noOp(), getNetHttpApiProvider);

        // No scoping wrapper is applied to projectPresenterProvider, so sharing the provider with
        // ProjectPartFragment does not by itself mean the two fragments share one presenter
        // instance.
        this.projectCreatFragmentMembersInjector =
                ProjectCreatFragment_MembersInjector.create(projectPresenterProvider);

        this.projectPartFragmentMembersInjector =
                ProjectPartFragment_MembersInjector.create(projectPresenterProvider);

        // Same pattern as the other presenters: a no-op members injector plus the shared HttpApi
        // provider.
        this.loginPresenterProvider =
                LoginPresenter_Factory.create(MembersInjectors.<LoginPresenter>noOp(), getNetHttpApiProvider);

        // Built after loginPresenterProvider so that it receives a non-null provider.
        this.loginActivityMembersInjector =
                LoginActivity_MembersInjector.create(loginPresenterProvider);

        this.registerPresenterProvider =
                RegisterPresenter_Factory.create(MembersInjectors.<RegisterPresenter>noOp(), getNetHttpApiProvider);

        this.registerActivityMembersInjector =
                RegisterActivity_MembersInjector.create(registerPresenterProvider);

        // Built from the same HttpApi provider as every other presenter here, so each presenter
        // talks to whatever HttpApi the application component returns.
        this.mainActivityPresenterProvider =
                MainActivityPresenter_Factory.create(MembersInjectors.<MainActivityPresenter>noOp(), getNetHttpApiProvider);

        this.mainActivityMembersInjector =
                MainActivity_MembersInjector.create(mainActivityPresenterProvider);

        this.friendPresenterProvider =
                FriendPresenter_Factory.create(MembersInjectors.<FriendPresenter>noOp(), getNetHttpApiProvider);

        this.friendFragmentMembersInjector =
                FriendFragment_MembersInjector.create(friendPresenterProvider);

        // Feeds only ContactInfoActivity's injector.
        this.contactInfoPresenterProvider =
                ContactInfoPresenter_Factory.create(MembersInjectors.<ContactInfoPresenter>noOp(), getNetHttpApiProvider);

        this.contactInfoActivityMembersInjector =
                ContactInfoActivity_MembersInjector.create(contactInfoPresenterProvider);



        // The imported mvp.presenter SearchPresenter; AddContactActivity's injector is built from
        // it, not SearchAct's.
        this.searchPresenterProvider =
                SearchPresenter_Factory.create(MembersInjectors.<SearchPresenter>noOp(), getNetHttpApiProvider);

        // AddContactActivity has no presenter type of its own here and takes the search presenter
        // provider created just above.
        this.addContactActivityMembersInjector =
                AddContactActivity_MembersInjector.create(searchPresenterProvider);

        // The class name ProjectDetailPresentter is spelled as declared; it feeds only
        // ProjectDetailActivity.
        this.projectDetailPresentterProvider =
                ProjectDetailPresentter_Factory.create(MembersInjectors.<ProjectDetailPresentter>noOp(), getNetHttpApiProvider);

        this.projectDetailActivityMembersInjector =
                ProjectDetailActivity_MembersInjector.create(projectDetailPresentterProvider);

        this.cameraListPresenterProvider =
                CameraListPresenter_Factory.create(MembersInjectors.<CameraListPresenter>noOp(), getNetHttpApiProvider);

        this.cameraListActivityMembersInjector =
                CameraListActivity_MembersInjector.create(cameraListPresenterProvider);

        this.carListPresenterProvider =
                CarListPresenter_Factory.create(MembersInjectors.<CarListPresenter>noOp(), getNetHttpApiProvider);

        this.carListFragmentMembersInjector =
                CarListFragment_MembersInjector.create(carListPresenterProvider);

        this.carChartPresenterProvider =
                CarChartPresenter_Factory.create(MembersInjectors.<CarChartPresenter>noOp(), getNetHttpApiProvider);

        this.carChartFragmentMembersInjector =
                CarChartFragment_MembersInjector.create(carChartPresenterProvider);

        // Feeds only ProPeoAttendActivity.
        this.attendPresenterProvider =
                AttendPresenter_Factory.create(MembersInjectors.<AttendPresenter>noOp(), getNetHttpApiProvider);

        this.proPeoAttendActivityMembersInjector =
                ProPeoAttendActivity_MembersInjector.create(attendPresenterProvider);

        this.duanShiPinPresenterProvider =
                DuanShiPinPresenter_Factory.create(MembersInjectors.<DuanShiPinPresenter>noOp(), getNetHttpApiProvider);

        this.duanShiPinFragmentMembersInjector =
                DuanShiPinFragment_MembersInjector.create(duanShiPinPresenterProvider);

        // One provider for three journal fragments, so each of the three injectors below must come
        // after this assignment.
        this.logPresenterProvider =
                LogPresenter_Factory.create(MembersInjectors.<LogPresenter>noOp(), getNetHttpApiProvider);

        // AuditedFragment, OpenFragment and MyJournalFragment all receive LogPresenter from the
        // same provider.
        this.auditedFragmentMembersInjector =
                AuditedFragment_MembersInjector.create(logPresenterProvider);

        this.openFragmentMembersInjector =
                OpenFragment_MembersInjector.create(logPresenterProvider);

        this.myJournalFragmentMembersInjector =
                MyJournalFragment_MembersInjector.create(logPresenterProvider);

        this.kuaiZhaoPresenterProvider =
                KuaiZhaoPresenter_Factory.create(MembersInjectors.<KuaiZhaoPresenter>noOp(), getNetHttpApiProvider);

        this.kuaiZhaoFragmentMembersInjector =
                KuaiZhaoFragment_MembersInjector.create(kuaiZhaoPresenterProvider);

        this.messagePresenterProvider =
                MessagePresenter_Factory.create(MembersInjectors.<MessagePresenter>noOp(), getNetHttpApiProvider);

        this.messageDetailActivityMembersInjector =
                MessageDetailActivity_MembersInjector.create(messagePresenterProvider);

        // ZhiBoPresenter gets its own provider, separate from the other camera-fragment presenters
        // (DuanShiPin and KuaiZhao).
        this.zhiBoPresenterProvider =
                ZhiBoPresenter_Factory.create(MembersInjectors.<ZhiBoPresenter>noOp(), getNetHttpApiProvider);

        this.zhiBoFragmentMembersInjector =
                ZhiBoFragment_MembersInjector.create(zhiBoPresenterProvider);

        this.carAddPresenterProvider =
                CarAddPresenter_Factory.create(MembersInjectors.<CarAddPresenter>noOp(), getNetHttpApiProvider);

        this.carAddActivityMembersInjector =
                CarAddActivity_MembersInjector.create(carAddPresenterProvider);

        this.carEditPresenterProvider =
                CarEditPresenter_Factory.create(MembersInjectors.<CarEditPresenter>noOp(), getNetHttpApiProvider);

        this.carEditActivityMembersInjector =
                CarEditActivity_MembersInjector.create(carEditPresenterProvider);

        // The field name CarOilMilePresenter differs from the screen name OilMileFragment, but
        // they are paired on the next line.
        this.carOilMilePresenterProvider =
                CarOilMilePresenter_Factory.create(MembersInjectors.<CarOilMilePresenter>noOp(), getNetHttpApiProvider);

        this.oilMileFragmentMembersInjector =
                OilMileFragment_MembersInjector.create(carOilMilePresenterProvider);

        // Reuses cameraListPresenterProvider instead of a detail presenter, so
        // CameraDetailActivity receives a CameraListPresenter.
        this.cameraDetailActivityMembersInjector =
                CameraDetailActivity_MembersInjector.create(cameraListPresenterProvider);

        // Fully qualified because the imported SearchPresenter_Factory belongs to the
        // mvp.presenter class; it still depends on getNetHttpApiProvider, so it must stay after
        // that assignment.
        this.searchPresenterProvider2 =
                com.zd.bim.scene.ui.search.SearchPresenter_Factory.create(MembersInjectors.<com.zd.bim.scene.ui.search.SearchPresenter>noOp(), getNetHttpApiProvider);

        // SearchAct is the only screen wired to the ui.search presenter.
        this.searchActMembersInjector =
                SearchAct_MembersInjector.create(searchPresenterProvider2);
    }

    /**
     * Writes the fragment's injected fields from projectPresenterProvider; it must run before the
     * fragment first uses its presenter, or that field is still unset.
     */
    @Override
    public void inject(ProjectCreatFragment projectCreatFragment) {
        projectCreatFragmentMembersInjector.injectMembers(projectCreatFragment);
    }

    @Override
    public void inject(ProjectPartFragment projectPartFragment) {
        projectPartFragmentMembersInjector.injectMembers(projectPartFragment);
    }

    /**
     * Fills LoginActivity's injected fields from loginPresenterProvider.
     */
    @Override
    public void inject(LoginActivity loginActivity) {
        loginActivityMembersInjector.injectMembers(loginActivity);
    }

    @Override
    public void inject(RegisterActivity registerActivity) {
        registerActivityMembersInjector.injectMembers(registerActivity);
    }

    /**
     * Fills MainActivity's injected fields from mainActivityPresenterProvider.
     */
    @Override
    public void inject(MainActivity mainActivity) {
        mainActivityMembersInjector.injectMembers(mainActivity);
    }

    @Override
    public void inject(FriendFragment friendFragment) {
        friendFragmentMembersInjector.injectMembers(friendFragment);
    }

    /**
     * Fills ContactInfoActivity's injected fields from contactInfoPresenterProvider.
     */
    @Override
    public void inject(ContactInfoActivity contactInfoAct) {
        contactInfoActivityMembersInjector.injectMembers(contactInfoAct);
    }

    @Override
    public void inject(AddContactActivity addContactAct) {
        addContactActivityMembersInjector.injectMembers(addContactAct);
    }

    @Override
    public void inject(ProjectDetailActivity projectDetailActivity) {
        projectDetailActivityMembersInjector.injectMembers(projectDetailActivity);
    }

    @Override
    public void inject(CameraListActivity cameraActivity) {
        cameraListActivityMembersInjector.injectMembers(cameraActivity);
    }

    @Override
    public void inject(CarListFragment carListFragment) {
        carListFragmentMembersInjector.injectMembers(carListFragment);
    }

    @Override
    public void inject(CarChartFragment carChartFragment) {
        carChartFragmentMembersInjector.injectMembers(carChartFragment);
    }

    @Override
    public void inject(ProPeoAttendActivity proPeoAttendActivity) {
        proPeoAttendActivityMembersInjector.injectMembers(proPeoAttendActivity);
    }

    @Override
    public void inject(DuanShiPinFragment duanShiPinFragment) {
        duanShiPinFragmentMembersInjector.injectMembers(duanShiPinFragment);
    }

    /**
     * This overload and the OpenFragment and MyJournalFragment overloads below all end up with
     * LogPresenter instances from one provider.
     */
    @Override
    public void inject(AuditedFragment auditedFragment) {
        auditedFragmentMembersInjector.injectMembers(auditedFragment);
    }

    @Override
    public void inject(OpenFragment openFragment) {
        openFragmentMembersInjector.injectMembers(openFragment);
    }

    @Override
    public void inject(MyJournalFragment myJournalFragment) {
        myJournalFragmentMembersInjector.injectMembers(myJournalFragment);
    }

    @Override
    public void inject(KuaiZhaoFragment kuaiZhaoFragment) {
        kuaiZhaoFragmentMembersInjector.injectMembers(kuaiZhaoFragment);
    }

    /**
     * Fills MessageDetailActivity's injected fields from messagePresenterProvider.
     */
    @Override
    public void inject(MessageDetailActivity messageDetailActivity) {
        messageDetailActivityMembersInjector.injectMembers(messageDetailActivity);
    }

    @Override
    public void inject(ZhiBoFragment zhiBoFragment) {
        zhiBoFragmentMembersInjector.injectMembers(zhiBoFragment);
    }

    @Override
    public void inject(CarAddActivity carAddActivity) {
        carAddActivityMembersInjector.injectMembers(carAddActivity);
    }

    @Override
    public void inject(CarEditActivity carEditActivity) {
        carEditActivityMembersInjector.injectMembers(carEditActivity);
    }

    /**
     * Fills OilMileFragment's injected fields from carOilMilePresenterProvider.
     */
    @Override
    public void inject(OilMileFragment oilMileFragment) {
        oilMileFragmentMembersInjector.injectMembers(oilMileFragment);
    }

    @Override
    public void inject(CameraDetailActivity cameraDetailActivity) {
        cameraDetailActivityMembersInjector.injectMembers(cameraDetailActivity);
    }

    /**
     * Receives the ui.search SearchPresenter through searchPresenterProvider2.
     */
    @Override
    public void inject(SearchAct searchAct) {
        searchActMembersInjector.injectMembers(searchAct);
    }

    /**
     * Holds the single required dependency until build; its private constructor means it is
     * obtained only through DaggerHttpComponent.builder().
     */
    public static final class Builder {
        /**
         * Stays null until applicationComponent(...) is called; build() checks for that.
         */
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming ApplicationComponent when the dependency was never
         * set; otherwise each call creates a new component whose providers and injectors are wired
         * afresh.
         */
        public HttpComponent build() {
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerHttpComponent(this);
        }

        /**
         * Rejects null at once with a NullPointerException from checkNotNull, and returns this so
         * calls can be chained; calling it again replaces the earlier value for later builds.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
