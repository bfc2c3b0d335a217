package com.zentazo.bean;

public class ShareBean {
    /**
     * type : 图片
     * filePath : /storage/emulated/0/DCIM/test/88869_0.jpg
     * imageUrl : 测试，图片消息，不要理我啦
     * title : 图片：支持svg、png、jpg、gif格式
     * thumbImage : /storage/emulated/0/DCIM/test/88869_0.jpg
     * content : 测试，图片消息，不要理我啦
     * fileExtension : jpg
     */

    public String type;
    public String filePath;
    public String imageUrl;
    public String title;
    public String thumbImage;
    /**
     * webpageUrl, videoUrl and musicUrl are absent from the sample above, so they stay null there.
     */
    public String webpageUrl;
    public String videoUrl;
    public String musicUrl;
    public String content;
    public String fileExtension;
}
