// Stand-in for the face liveness SDK's liveness actions: the ones the callers name.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye, Mouth, HeadLeftOrRight
}
