/*
 * Mutable set of seven int video adjustment values: an iCon and iOp pair alongside brightness,
 * chroma, contrast, mode and saturability. The setters store values without range checks, and
 * unlike several neighbouring beans this class does not implement Serializable.
 */
package com.mobile.basesdk.bean;

/**
 * 视频调节参数
 * 
 */
public class VideoParam {

	private int iCon;

	private int iOp;

	private int iVideoBrightness;

	private int iVideoChroma;

	private int iVideoConrtast;

	private int iVideoMode;

	private int iVideoSaturability;

	public int getiCon() {
		return iCon;
	}

	public int getiOp() {
		return iOp;
	}

	public int getiVideoBrightness() {
		return iVideoBrightness;
	}

	public int getiVideoChroma() {
		return iVideoChroma;
	}

	/**
	 * The accessor pair is named getiVideoConrtas/setiVideoConrtas while the field is
	 * iVideoConrtast, so callers and bean tooling must use these exact method names.
	 */
	public int getiVideoConrtas() {
		return iVideoConrtast;
	}

	public int getiVideoMode() {
		return iVideoMode;
	}

	public int getiVideoSaturability() {
		return iVideoSaturability;
	}

	public void setiCon(int iCon) {
		this.iCon = iCon;
	}

	public void setiOp(int iOp) {
		this.iOp = iOp;
	}

	public void setiVideoBrightness(int iVideoBrightness) {
		this.iVideoBrightness = iVideoBrightness;
	}

	public void setiVideoChroma(int iVideoChroma) {
		this.iVideoChroma = iVideoChroma;
	}

	public void setiVideoConrtas(int iVideoConrtast) {
		this.iVideoConrtast = iVideoConrtast;
	}

	public void setiVideoMode(int iVideoMode) {
		this.iVideoMode = iVideoMode;
	}

	public void setiVideoSaturability(int iVideoSaturability) {
		this.iVideoSaturability = iVideoSaturability;
	}

}
