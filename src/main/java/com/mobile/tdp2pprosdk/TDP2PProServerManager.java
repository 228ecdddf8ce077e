package com.mobile.tdp2pprosdk;

public class TDP2PProServerManager {
}
