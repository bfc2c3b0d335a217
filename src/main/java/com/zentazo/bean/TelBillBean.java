package com.zentazo.bean;

import java.io.Serializable;

//话费购买
public class TelBillBean implements Serializable{
}
