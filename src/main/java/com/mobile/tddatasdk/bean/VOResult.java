package com.mobile.tddatasdk.bean;

public class VOResult {
}
