/*
 * Sends a phone-bind request with the mobile number and password, then reports the result to the
 * view.
 */
package com.pelmezo.ktv;

import com.pelmezo.network.response.BaseResponse;

public class RequestPresenter<T extends RequestView> extends RxPresenter<T> {
    public void submitRequest(String mobile,String pwd){
        // The view is read once per request, and both callbacks skip it if it was null at that
        // moment.
        final  T view=getView();
        subscribe(ApiManager.getInstance().create(KtvApi.class).getPhoneBind(mobile, pwd), new ResponseCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if(view!=null){
                    view.showError(code,msg);
                }
            }
            @Override
            public void onSuccess(BaseResponse result) {
                if(view!=null){
                    view.showSuccess();
                }
            }
        });
    }
}
