package com.mobile.wiget.util;

public class NetworkUtils {
}
