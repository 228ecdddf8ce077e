package com.belvalix.mobile.libcommon.view.bottomnavigationbar.notification;

/**
 * A helper class to fetch the view {@link Notification} params
 */
public final class NotificationHelper {

    private NotificationHelper() {
        // Class can't be instantiated
    }

    /**
     * Return the defined text color from a {@link Notification}
     * in case it is not defined then it will return the default color
     * passed by params
     *
     * @param notification view params
     * @param defaultColor to return if view params not defined
     * @return text color defined
     */
    public static int getTextColor(final Notification notification, final int defaultColor) {
        final int textColor = notification.getTextColor();
        // A colour of 0 counts as "not set", so fully transparent black can never be chosen here
        // and always yields defaultColor.
        return textColor == 0 ? defaultColor : textColor;
    }

    /**
     * Return the defined background color from a {@link Notification}
     * in case it is not defined then it will return the default color
     * passed by params
     *
     * @param notification view params
     * @param defaultColor to return if view params not defined
     * @return background color defined
     */
    public static int getBackgroundColor(final Notification notification, final int defaultColor) {
        final int backgroundColor = notification.getBackgroundColor();
        // As with the text colour, 0 is the unset marker; a transparent background resolves to
        // defaultColor instead.
        return backgroundColor == 0 ? defaultColor : backgroundColor;
    }

}
