/*
 * Stand-in for ShareSDK's KakaoTalk platform (cn.sharesdk.kakao.talk): its name, for ShareSDK.getPlatform.
 */
package cn.sharesdk.kakao.talk;

public final class KakaoTalk {
    public static final String NAME = "KakaoTalk";
}
