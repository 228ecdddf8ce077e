package com.belvalix.mobile.libcommon.bean;

/**
 * The type Message event.
 *
 */
public class MessageEvent implements Cloneable{
    /**
     * The Id.
     */
    public int id;
    /**
     * The Arg 1.
     */
    public int arg1;
    /**
     * The Arg 2.
     */
    public int arg2;
    /**
     * The Object.
     */
    public Object object;
    /**
     * Instantiates a new Message event.
     *
     * @param id     the id
     * @param arg1   the arg 1
     * @param arg2   the arg 2
     * @param object the object
     */
    public MessageEvent(int id, int arg1, int arg2, Object object) {
        // Arguments are stored as given; object may be null and its type depends on the message
        // id.
        this.id = id;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.object = object;
    }

    /**
     * Instantiates a new Message event.
     */
    public MessageEvent() {
    }
}
