/*
 * Describes local motion detection settings exchanged with a device as MotionDetection XML. It
 * holds the enable flags, a region type, the grid size, and a layout holding the grid map and a
 * sensitivity level. Grid, Layout and MotionDetectionLayout are inner, non-static classes, so each
 * instance keeps a reference to an enclosing CGIMotionDetectionBean and must be created as
 * outer.new Grid() and so on. The gridMap string is kept as received. Its length is never checked
 * against the grid's row and column counts here.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 本地移动侦测参数
 */

@XStreamAlias("MotionDetection")
public class CGIMotionDetectionBean {
    private boolean enabled;
    private String regionType;
    private boolean carEnabled;
    /**
     * Aliased to the capitalised Grid element; a missing element leaves this field null.
     */
    @XStreamAlias("Grid")
    private Grid grid;

    /**
     * Aliased to MotionDetectionLayout; a missing element leaves it null, so check before reading
     * its layout or sensitivity.
     */
    @XStreamAlias("MotionDetectionLayout")
    private MotionDetectionLayout motionDetectionLayout;

    public Grid getGrid() {
        return grid;
    }

    public MotionDetectionLayout getMotionDetectionLayout() {
        return motionDetectionLayout;
    }

    public String getRegionType() {
        return regionType;
    }

    public boolean isCarEnabled() {
        return carEnabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCarEnabled(boolean carEnabled) {
        this.carEnabled = carEnabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public void setGrid(Grid grid) {
        this.grid = grid;
    }

    public void setMotionDetectionLayout(MotionDetectionLayout motionDetectionLayout) {
        this.motionDetectionLayout = motionDetectionLayout;
    }

    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }

    /**
     * Holds the row and column counts of the detection grid as plain ints, with no lower or upper
     * bound enforced.
     */
    public class Grid {
        private int rowGranularity;
        private int columnGranularity;

        public int getColumnGranularity() {
            return columnGranularity;
        }

        public int getRowGranularity() {
            return rowGranularity;
        }

        public void setColumnGranularity(int columnGranularity) {
            this.columnGranularity = columnGranularity;
        }

        public void setRowGranularity(int rowGranularity) {
            this.rowGranularity = rowGranularity;
        }
    }

    /**
     * Wraps the grid map string without decoding it; any reading of cells from it happens outside
     * this class.
     */
    public class Layout {
        private String gridMap;

        public String getGridMap() {
            return gridMap;
        }

        public void setGridMap(String gridMap) {
            this.gridMap = gridMap;
        }
    }

    /**
     * Carries no aliases, so its elements are named layout and sensitivityLevel after the fields.
     */
    public class MotionDetectionLayout {

        private Layout layout;
        private int sensitivityLevel;

        public Layout getLayout() {
            return layout;
        }

        public int getSensitivityLevel() {
            return sensitivityLevel;
        }

        public void setLayout(Layout layout) {
            this.layout = layout;
        }

        public void setSensitivityLevel(int sensitivityLevel) {
            this.sensitivityLevel = sensitivityLevel;
        }
    }


}
