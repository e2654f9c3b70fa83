/*
 * Fetches approval message info from a caller-supplied URL and index, adding the current user's
 * uid as a string. The result comes back as a Single.
 */
package sysmsg.approve;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.msg.sys.ApproveMsgInfo;
import com.dratavan.xchat_android_core.msg.sys.ErbanSysMsgModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

import network.ServiceFactory;
import scheduler.SchedulerProvider;

public class ApproveMsgRepository {
    /**
     * One API proxy is created per repository instance and reused for every fetch.
     */
    private ErbanSysMsgModel.Api api = ServiceFactory.create(ErbanSysMsgModel.Api.class);

    public Single<ApproveMsgInfo> fetchApproveMsg(String url, int index, Map<String, String> params) {
        // The response is unwrapped by RxHelper.handleBeanData, the request runs on the io
        // scheduler, and the result is delivered on the main thread, so subscribers can update UI
        // directly.
        return this.api.requestUrl(url, index, String.valueOf(AuthModel.get().getCurrentUid()), params).compose(RxHelper.handleBeanData()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(SchedulerProvider.mainThread());
    }
}
