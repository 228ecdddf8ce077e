/*
 * Declares an empty class with no members.
 */
package com.belvalix.mobile.module.alarm.view;

public class Alarm {
}
