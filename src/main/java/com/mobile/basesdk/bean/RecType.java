/*
 * An empty type: no fields or methods, hence no state.
 */
package com.mobile.basesdk.bean;

public class RecType {
}
