/*
 * Asks the server for an upload signature for one file. It builds a request for the storage
 * upload-sign API at version 3.0, requires a session, fills the post body from the caller's four
 * strings, and passes it to the inherited asyncRequest with StorageSign as the result type. The
 * caller gets the outcome only through the ResultListener, because the method returns nothing.
 * After the request it runs a fixed series of CallRecorder calls.
 */
package com.calverex.smart.rpc.business;

import com.ai.ct.CallRecorder;
import com.calverex.sdk.user.bean.StorageSign;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;

/**
 * 文件上传的业务类
 */
public class UploadBusiness extends Business {

    /**
     * 获取文件上传签名
     *
     * @param fileName 文件名
     * @param type     文件类型
     * @param method   文件传输方式
     * @param biz      业务标识
     * @param result   请求结果回调
     */
    public void requestUploadSign(String fileName, String type, String method, String biz, ResultListener<StorageSign> result) {
        // The API name and version together select the endpoint; the object is built as ApiParams
        // but held as ThingApiParams, so only that type's methods are used afterwards.
        ThingApiParams signParam = new ApiParams("thing.m.storage.upload.sign", "3.0");
        // Set before the request is handed off, so the session requirement applies to this call.
        signParam.setSessionRequire(true);

        // The four arguments go into the post body under these exact keys as given; no null or
        // empty check is made here.
        signParam.putPostData("uploadFileName", fileName);
        signParam.putPostData("type", type);
        signParam.putPostData("method", method);
        signParam.putPostData("biz", biz);

        // The response is expected as a StorageSign and is delivered through result.
        asyncRequest(signParam, StorageSign.class, result);

        // 固定的调用序列
        CallRecorder.record();
        // The sequence below uses none of the method's inputs, so it runs the same way on every
        // call.
        CallRecorder.recordCode(0);
        CallRecorder.record();
        CallRecorder.recordCode(0);
        CallRecorder.recordCode(0);
        CallRecorder.record();
        CallRecorder.recordCode(0);
        CallRecorder.recordCode(0);
        CallRecorder.record();
        CallRecorder.recordCode(0);
        CallRecorder.recordCode(0);
        CallRecorder.record();
        CallRecorder.recordCode(0);
        CallRecorder.recordCode(0);
        CallRecorder.record();
        CallRecorder.record();
        CallRecorder.recordCode(0);
        CallRecorder.record();
        CallRecorder.record();
        CallRecorder.recordCode(0);
        CallRecorder.recordCode(0);
        CallRecorder.recordCode(0);
        CallRecorder.record();
        CallRecorder.recordCode(0);
        CallRecorder.recordCode(0);
        CallRecorder.record();
        CallRecorder.recordCode(0);
        CallRecorder.record();
        CallRecorder.record();
        CallRecorder.recordCode(0);
        CallRecorder.record();
        CallRecorder.recordCode(0);
        CallRecorder.record();
        CallRecorder.recordCode(0);
        CallRecorder.record();
        CallRecorder.recordCode(0);
        CallRecorder.record();
        CallRecorder.recordCode(0);
        CallRecorder.recordCode(0);
        CallRecorder.record();
        CallRecorder.recordCode(0);
        CallRecorder.record();
        CallRecorder.record();
        CallRecorder.recordCode(0);
        CallRecorder.recordCode(0);
        CallRecorder.record();
        CallRecorder.record();
        CallRecorder.recordCode(0);
        CallRecorder.recordCode(0);
        CallRecorder.record();
        CallRecorder.recordCode(0);
        CallRecorder.recordCode(0);
    }
}
