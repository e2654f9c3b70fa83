// Stand-in for JPush's JCommonService (cn.jpush.android, not served by any registry): the service the push
// SDK runs in. The push service is absent, so nothing binds to it.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
