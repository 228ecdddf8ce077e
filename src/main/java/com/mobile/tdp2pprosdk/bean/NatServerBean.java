/*
 * Declares an empty class: no fields and no methods, so an instance carries no data.
 */
package com.mobile.tdp2pprosdk.bean;

public class NatServerBean {
}
