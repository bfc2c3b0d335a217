// Stand-in for the face liveness SDK's settings: holds what the callers set; nothing runs on them, as the SDK's licence check refuses.
package com.baidu.idl.face.platform;

import java.util.List;

public class FaceConfig {
    List<LivenessTypeEnum> livenessTypeList;
    boolean livenessRandom, checkFaceQuality;
    float blurness, brightness, notFace, occlusion;
    int cropFace, headPitch, headRoll, headYaw, minFaceSize, decodeThreads;

    public void setLivenessTypeList(List<LivenessTypeEnum> list) {
        livenessTypeList = list;
    }

    public void setLivenessRandom(boolean random) {
        livenessRandom = random;
    }

    public void setBlurnessValue(float value) {
        blurness = value;
    }

    public void setBrightnessValue(float value) {
        brightness = value;
    }

    public void setCropFaceValue(int value) {
        cropFace = value;
    }

    public void setHeadPitchValue(int value) {
        headPitch = value;
    }

    public void setHeadRollValue(int value) {
        headRoll = value;
    }

    public void setHeadYawValue(int value) {
        headYaw = value;
    }

    public void setMinFaceSize(int value) {
        minFaceSize = value;
    }

    public void setNotFaceValue(float value) {
        notFace = value;
    }

    public void setOcclusionValue(float value) {
        occlusion = value;
    }

    public void setCheckFaceQuality(boolean check) {
        checkFaceQuality = check;
    }

    public void setFaceDecodeNumberOfThreads(int threads) {
        decodeThreads = threads;
    }
}
