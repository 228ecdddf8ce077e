/*
 * Empty class with no fields or methods, holding no state.
 */
package com.belvalix.mobile.module.media.view;

public class Call {
}
