package com.zentazo.net;

public class Constant {
    // face SDK licence; no key is issued here, so the licence check refuses
    public static final String licenseID = "none";
    public static final String licenseFileName = "face.license";
}
