package com.mobile.wiget.util;

public class CommonUtil {
}
