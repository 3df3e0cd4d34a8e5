// Stand-in for the JPush SDK's common service (see cn.jpush.android.api.JPushInterface), which the app
// subclasses so the SDK can keep its connection; here it only binds.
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
