package com.mobile.tddatasdk.util;

public class JsonUtil {
}
