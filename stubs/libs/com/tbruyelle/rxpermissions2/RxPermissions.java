// Stand-in for RxPermissions 0.9.x: emits true when every permission is already granted, otherwise asks the system
// through a headless fragment and emits the user's answer (true when all are granted).
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final int REQUEST_CODE = 42;
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                RxPermissionsFragment fragment = new RxPermissionsFragment();
                mActivity.getFragmentManager().beginTransaction().add(fragment, RxPermissionsFragment.class.getName()).commitNow();
                fragment.requestPermissions(permissions, REQUEST_CODE);
                return fragment.answer;
            }
        }
        return Observable.just(true);
    }

    /** Receives the system's answer to the request it made. */
    public static class RxPermissionsFragment extends Fragment {
        final PublishSubject<Boolean> answer = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
            getFragmentManager().beginTransaction().remove(this).commit();
            answer.onNext(granted);
            answer.onComplete();
        }
    }
}
