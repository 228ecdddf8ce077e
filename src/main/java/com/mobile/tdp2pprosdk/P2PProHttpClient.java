package com.mobile.tdp2pprosdk;

public class P2PProHttpClient {
}
