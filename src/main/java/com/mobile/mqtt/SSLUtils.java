package com.mobile.mqtt;

public class SSLUtils {
}
