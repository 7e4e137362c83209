/*
 * Subscriber base class for RxJava responses wrapped in BaseResponseShiWu. onNext sorts each
 * response by its code. Success paths record the server timestamp and hand the payload to
 * onSuccess, and failures reach subclasses through dealSpecialCode or _onError. Subclasses must
 * implement onSuccess and dealSpecialCode, and the two underscore hooks are optional overrides.
 */
package com.lormetix.kbase.paizhaonetWork.request;

import com.lormetix.kbase.paizhaonetWork.request.response.BaseResponseShiWu;
import com.lormetix.kbase.paizhaonetWork.request.utils.HostUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Unwraps BaseResponseShiWu. Codes 0, 200 and -1 pass the data to onSuccess, and most other codes
 * go to dealSpecialCode.
 */
public abstract class BaseObserver<T> implements Observer<BaseResponseShiWu<T>> {
    /**
     * 成功
     */
    private final int SUCCESS_CODE_ZERO = 0;
    private final int SUCCESS_CODE = 200;
    /**
     * 无效的token
     */
    private final int UNAUTHORIZED_CODE = 401;
    /**
     * 请求参数无效
     */
    private final int BAD_REQUEST_CODE = 400;

    /**
     * 成功回调，当返回成功的时候自动回调该方法，在里面处理自己的业务逻辑
     */
    protected abstract void onSuccess(T t);

    /**
     * 处理特定错误状态码
     */
    protected abstract void dealSpecialCode(int code, String msg);

    /**
     * 错误回调，在这里可以处理自己的方法
     */
    protected void _onErrorWithCode(int code, String msg) {
    }

    /**
     * 错误回调，在这里可以处理自己的方法
     */
    protected void _onError(String error) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponseShiWu<T> response) {
        // A null response is dropped with no callback at all.
        if (response == null) {
            return;
        }
        // This is checked ahead of the switch, and -1 here counts as success. onError also reports
        // -1 to dealSpecialCode, so subclasses tell the two apart by which callback fires.
        if (response.getCode() == -1) {
            handleSuccess(response);
            return;
        }
        switch (response.getCode()) {
            case SUCCESS_CODE_ZERO:
            case SUCCESS_CODE:
                handleSuccess(response);
                break;
            // A 401 goes to the private dealCode, not to dealSpecialCode.
            case UNAUTHORIZED_CODE:
                handleUnauthorized(response);
                break;
            case BAD_REQUEST_CODE:
                handleBadRequest(response);
                break;
            default:
                handleOtherCode(response);
                break;
        }
    }

    private void handleSuccess(BaseResponseShiWu<T> response) {
        // The timestamp is stored before onSuccess runs, so code in onSuccess that reads
        // HostUtil.serverTime sees this response's timestamp.
        HostUtil.serverTime = response.getTimestamp();
        onSuccess(response.getData());
    }

    private void handleUnauthorized(BaseResponseShiWu<T> response) {
        dealCode(response.getCode());
    }

    private void handleBadRequest(BaseResponseShiWu<T> response) {
        dealSpecialCode(response.getCode(), response.getMessage());

    }

    private void handleOtherCode(BaseResponseShiWu<T> response) {
        dealSpecialCode(response.getCode(), response.getMessage());
    }


    @Override
    public void onError(Throwable e) {
        // Any non-null throwable, whether a network or a parse failure, is reported as code -1.
        if (e == null) {
            _onError("网络出小差了，请检查网络后重试!");
            return;
        } else {
            dealSpecialCode(-1, "解析错误");
        }
    }

    private void dealCode(int errorcode) {

    }

    @Override
    public void onComplete() {

    }
}
