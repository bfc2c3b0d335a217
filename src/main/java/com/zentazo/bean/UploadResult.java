package com.zentazo.bean;

public class UploadResult extends ResponseBase{
    /**
     * 返回值 0,1,2
     * "code": 1,
     * "msg": "请求成功",
     * "type": 2,
     * "data": {
     *         "file_id": 10,
     *         "src": "/uploads/abs.jpg",
     *         "url": "http://192.168.10.1/uploads/reas.jpg"
     *           }
     */

    public Data data;


    /**
     * Only url is mapped. file_id and src from the response are ignored.
     */
    public static class Data {
        public String url;
    }
}
