// Stand-in for RxPermissions 3 (com.tbruyelle.rxpermissions3, not served by any registry): asks for runtime
// permissions through the Android permission API from a headless fragment and emits true when all of them
// are granted, false otherwise.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Fragment host;

    public RxPermissions(Fragment fragment) {
        this.host = fragment;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> {
            boolean granted = true;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(host.requireContext(), permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            // An empty permission list finds nothing denied and emits true here, while
            // RxPermissions throws IllegalArgumentException when no permission is given.
            if (granted) {
                return Observable.just(true);
            }
            return requestFragment().request(permissions);
        });
    }

    private PermissionsFragment requestFragment() {
        FragmentManager manager = host.getChildFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** A fragment without a view that asks for the permissions and hands back the answer. */
    public static class PermissionsFragment extends Fragment {

        private static final int REQUEST_CODE = 42;

        private PublishSubject<Boolean> pending;

        Observable<Boolean> request(String[] permissions) {
            PublishSubject<Boolean> subject = PublishSubject.create();
            // Only one pending answer is kept, so a second request before the first result
            // replaces it and the first subscriber never hears back; RxPermissions keeps one
            // subject per permission.
            pending = subject;
            requestPermissions(permissions, REQUEST_CODE);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            PublishSubject<Boolean> subject = pending;
            pending = null;
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
