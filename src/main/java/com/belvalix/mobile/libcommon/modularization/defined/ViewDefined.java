/*
 * Declares int constants for bottom navigation: two role codes, five bottom item ids and four
 * position indexes.
 */
package com.belvalix.mobile.libcommon.modularization.defined;

public interface ViewDefined {
    interface BottomView{
        int ROLE_ADMIN =0;
        int ROLE_OTHER=1;
    }
    interface Bottom{
        /**
         * Custom and admin ids share one range, 0 to 4, without overlap.
         */
        int BOTTOM_CUSTOM_HOME =0;
        int BOTTOM_CUSTOM_ACTIVITIES =1;
        int BOTTOM_CUSTOM_ME =2;

        int BOTTOM_ADMIN_HOME =3;
        int BOTTOM_ADMIN_DEVICE =4;
    }

    interface BottomPosition{
        int POSITION_0 = 0;
        int POSITION_1 = 1;
        int POSITION_2 = 2;
        int POSITION_3 = 3;
    }
}
