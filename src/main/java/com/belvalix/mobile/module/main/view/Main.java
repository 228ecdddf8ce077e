/*
 * Declares an empty public class with no fields or methods.
 */
package com.belvalix.mobile.module.main.view;

public class Main {}
