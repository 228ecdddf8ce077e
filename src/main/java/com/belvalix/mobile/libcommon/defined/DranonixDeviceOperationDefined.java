package com.belvalix.mobile.libcommon.defined;

/**
 * Describe: 天地伟业设备操作命令定义
 */
public class DranonixDeviceOperationDefined {
    /**
     * 天地伟业设备操作命令：获取天地伟业设备列表
     */
    public static final String DRANONIX_DEVICE_GET_LIST = "getList";
    /**
     * 天地伟业设备操作命令：获取设备信息
     */
    public static final String DRANONIX_DEVICE_GET_INFO = "getInfo";
    /**
     * 天地伟业设备操作命令：增加设备
     */
    public static final String DRANONIX_DEVICE_ADD = "add";
    /**
     * 天地伟业设备操作命令：编辑设备
     */
    public static final String DRANONIX_DEVICE_EDIT = "edit";
    /**
     * 天地伟业设备操作命令：删除设备
     */
    public static final String DRANONIX_DEVICE_DELETE = "delete";
}
