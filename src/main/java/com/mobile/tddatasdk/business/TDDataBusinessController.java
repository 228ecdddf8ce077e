package com.mobile.tddatasdk.business;

public class TDDataBusinessController {
}
