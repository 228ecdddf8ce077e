/*
 * Stand-in for Meizu Flyme push's RegisterStatus (com.meizu.cloud.pushsdk.platform.message): the answer to a
 * request to the push service, which the app's receiver only logs.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
}
