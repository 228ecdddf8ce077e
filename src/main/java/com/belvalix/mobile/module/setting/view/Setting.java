/*
 * Declares a class with no fields or methods.
 */
package com.belvalix.mobile.module.setting.view;

public class Setting {
}
