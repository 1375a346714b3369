/*
 * Places a song order and looks up orders through native ThunderAuth calls, turning each outcome
 * into an OrderResultInfo. Native failures, HTTP-level failures and success all come back as the
 * same result type, so callers check only its code and msg. A single shared instance is reached
 * through getInstance.
 */
package com.pelmezo.ktv.player.mediaplayer.video;

import com.pelmezo.ktv.common.biz.bean.ThunderResponse;
import com.pelmezo.ktv.JsonMapper;
import com.pelmezo.ktv.player.download.HttpInfo;
import com.pelmezo.ktv.player.download.OrderResultInfo;

public class OrderManager {

    /**
     * The holder class is loaded, and the instance created, only on the first getInstance call;
     * class initialization makes that creation happen once.
     */
    private static class OrderManagerHolder {
        private static OrderManager instance = new OrderManager();

        private static OrderManager getInstance() {
            return OrderManagerHolder.instance;
        }
    }

    private OrderManager() {

    }

    public static OrderManager getInstance() {
        return OrderManagerHolder.getInstance();
    }

    private JsonMapper jsonMapper = new JsonMapper();


    /***
     *  点歌接口
     * @param info 点歌信息
     */
    public OrderResultInfo addOrder(String info) throws Exception{
        // The native call writes its JSON or error text into this zero-filled buffer; trim later
        // drops the unused NUL tail, since NUL sorts below a space.
        byte[] output_info = new byte[1024];
        OrderResultInfo result;
        int ret = ThunderAuth.nativeAddOrder(info,output_info);
        // A non-zero native return means the buffer holds a plain error message, not JSON.
        if (ret != 0){
            result = new OrderResultInfo();
            result.code = ret;
            result.msg = new String(output_info).trim();
        }else {
            HttpInfo httpInfo = jsonMapper.fromJsonBytes(output_info,HttpInfo.class);
            if (httpInfo.code!= 0){
                result = new OrderResultInfo();
                result.code = httpInfo.code;
                result.msg = httpInfo.msg;
            }else {
                // On success the envelope's msg is itself a JSON document holding the order
                // result, so it is parsed a second time.
                result = jsonMapper.fromJson(httpInfo.msg,OrderResultInfo.class);
            }
        }
        return result;
    }
    /**
     * 获取点歌设备标识
     */

    public String getOrderDevice(){
        return ThunderAuth.getInstance().deviceId;
    }

    /**
     * 查询点歌接口
     */
    public OrderResultInfo searchOrder() throws Exception{
        int[] request_status = new int[1];
        // Slot 0 carries the ThunderResponse status and slot 1 the JSON body, read only after the
        // status is LOCAL_OK.
        Object[] response = ThunderAuth.nativeSearchOrder(request_status);
        if (response[0] instanceof ThunderResponse){
            ThunderResponse responses= (ThunderResponse) response[0];
            if (!ThunderResponse.ThunderResponseCode.compareThunderResponse(responses,ThunderResponse.ThunderResponseCode.LOCAL_OK)){
                OrderResultInfo res = new OrderResultInfo();
                res.code = responses.getResponseCode();
                if (responses == null){
                    res.msg = "";
                }else {
                    res.msg = responses.getResponseMsg();
                }
                return res;
            }
            return jsonMapper.fromJson((String) response[1],OrderResultInfo.class);
        }else {
            OrderResultInfo result = new OrderResultInfo();
            // Fixed code for a reply whose first slot is not a ThunderResponse; msg stays unset.
            result.code = -30003;
            return result;
        }
    }
}
