/*
 * Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (the RxPermissions library), which Maven
 * Central does not serve. A plain replacement, not the real library: written from this app's
 * callers only (new RxPermissions(Activity), request(String...)).
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /**
     * Emits true when all the permissions are granted. Missing ones are asked for first, and the
     * answer is emitted once the user has replied.
     */
    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        return getFragment().request(missing.toArray(new String[missing.size()]));
    }

    private PermissionsFragment getFragment() {
        FragmentManager fm = mActivity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commit();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    /**
     * Headless fragment that asks for the permissions and hands the answer to the waiting subject.
     */
    public static class PermissionsFragment extends Fragment {
        private SparseArray<PublishSubject<Boolean>> mSubjects = new SparseArray<>();
        private int mNextCode = 1;

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        Observable<Boolean> request(String[] permissions) {
            PublishSubject<Boolean> subject = PublishSubject.create();
            int requestCode = mNextCode++;
            mSubjects.put(requestCode, subject);
            requestPermissions(permissions, requestCode);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            PublishSubject<Boolean> subject = mSubjects.get(requestCode);
            if (subject == null) {
                return;
            }
            mSubjects.remove(requestCode);
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
