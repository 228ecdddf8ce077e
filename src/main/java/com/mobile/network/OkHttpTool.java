package com.mobile.network;

public class OkHttpTool {
}
