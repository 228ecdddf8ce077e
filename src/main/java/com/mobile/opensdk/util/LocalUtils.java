package com.mobile.opensdk.util;

public class LocalUtils {
}
