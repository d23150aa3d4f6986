package com.nordavio.clock.live.wallpaper4dclock.wallpaper.wall4c;

import java.util.List;

/**
 * A 4D wallpaper package's config.json: tilt speed and range, the image layers bottom to top, and
 * the clock, drawn before the layer at clockIndex (0: no clock).
 */
public class Wall4dConfigNew {
    private int speed;
    private int range;
    private List<LayerConfig> layerConfigs;
    private int clockIndex;
    private WallClockConfig clockConfig;

    public int getSpeed() {
        return speed;
    }

    public int getRange() {
        return range;
    }

    public List<LayerConfig> getLayerConfigs() {
        return layerConfigs;
    }

    public int getClockIndex() {
        return clockIndex;
    }

    public WallClockConfig getClockConfig() {
        return clockConfig;
    }

    /**
     * One layer image; a tilt moves it by the tilt times xs·xr across and ys·yr up.
     */
    public static class LayerConfig {
        private String name;
        private float xs, xr, ys, yr;

        public String getName() {
            return name;
        }

        public float getXs() {
            return xs;
        }

        public float getXr() {
            return xr;
        }

        public float getYs() {
            return ys;
        }

        public float getYr() {
            return yr;
        }
    }

    /**
     * The clock: a dial (bp), hour (sz), minute (fz) and second (mz) hands pointing up, each turning
     * about a point its offset in pixels above its bottom edge, and an optional centre cap (zz).
     * size is the clock's half-width in screen units (1 is half the screen's width) and centerY its
     * centre from the top (0) to the bottom (1).
     */
    public static class WallClockConfig {
        private String bp_img, sz_img, fz_img, mz_img, zz_img;
        private float sz_offset, fz_offset, mz_offset;
        private float size, centerY;

        public String getBp_img() {
            return bp_img;
        }

        public String getSz_img() {
            return sz_img;
        }

        public String getFz_img() {
            return fz_img;
        }

        public String getMz_img() {
            return mz_img;
        }

        public String getZz_img() {
            return zz_img;
        }

        public float getSz_offset() {
            return sz_offset;
        }

        public float getFz_offset() {
            return fz_offset;
        }

        public float getMz_offset() {
            return mz_offset;
        }

        public float getSize() {
            return size;
        }

        public float getCenterY() {
            return centerY;
        }
    }
}
