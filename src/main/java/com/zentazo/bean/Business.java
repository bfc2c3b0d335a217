/*
 * Empty class with no fields or methods; parsing fills nothing in.
 */
package com.zentazo.bean;

public class Business {
}
