package com.belvalix.mobile.libcommon.data.bean;

/**
 * The reply of the face-status request (IntercomRemoteRepository.requestGetFaceStatus); its
 * content is read by no screen yet.
 */
public class FaceStatusBean {
}
